/*
 * Shows a button titled with the picture name. A tap makes this item the fragment's picking item
 * and opens an image content picker with request code 1; onPicked, given the chosen uri, copies
 * the content into the app's files and saves the copy's path under key. A long press saves null,
 * clearing the setting.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.example.raccoon.dialogwidget.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Picks a picture from the gallery and sets the path of a copy in the app's files; a long press
 * clears it.
 */
public class PictureItem extends DesignItem {

    public final int title;
    public final String key;

    public PictureItem(int title, String key) {
        this.title = title;
        this.key = key;
    }

    @Override
    public View onCreateView(Context context) {
        Button pick = new Button(context);
        pick.setText(context.getString(R.string.design_pick, context.getString(title)));
        pick.setOnClickListener(v -> {
            fragment.picking = this;
            fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        });
        pick.setOnLongClickListener(v -> {
            saveString(key, null);
            return true;
        });
        return pick;
    }

    public void onPicked(Uri uri) {
        // The name is key plus widget id, e.g. key "head" on widget 42 gives "head42", so widgets
        // keep separate copies.
        File file = new File(fragment.getActivity().getFilesDir(), key + settings.widgetId);
        try {
            // REPLACE_EXISTING lets a new pick overwrite that widget's earlier copy.
            Files.copy(fragment.getActivity().getContentResolver().openInputStream(uri), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            saveString(key, file.getPath());
        } catch (Exception e) {
            LogUtils.d("picture not read: " + e);
        }
    }
}
