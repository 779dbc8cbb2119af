package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Picks a picture from the gallery; a copy in the app's files is set as the path setting.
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
        LinearLayout layout = column(context, context.getString(title));
        Button pick = new Button(context);
        pick.setText(R.string.design_pick_picture);
        pick.setOnClickListener(v -> {
            fragment.picking = this;
            fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        });
        Button clear = new Button(context);
        clear.setText(R.string.design_clear_picture);
        clear.setOnClickListener(v -> saveString(key, null));
        layout.addView(pick);
        layout.addView(clear);
        return layout;
    }

    public void onPicked(Uri uri) {
        File file = new File(fragment.getActivity().getFilesDir(), key + "_" + settings.widgetId);
        try (InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            LogUtils.d("picture not read: " + e);
            return;
        }
        saveString(key, file.getPath());
    }
}
