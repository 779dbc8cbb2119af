package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.xxxlin.core.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the GIF to show: asks for the read-images permission, and the callback goes on to the
 * gallery.
 */
public class GifPicker extends DesignItem {

    public final FileStore fileStore = new FileStore();
    public final RequestResultCallback callback = new PictureGifCallback(this);

    public static class FileStore {
        public File getRootDir() {
            return BaseApplication.instance.getFilesDir();
        }
    }

    @Override
    public View onCreateView(Context context) {
        Button button = new Button(context);
        button.setText(R.string.design_gif_pick);
        button.setOnClickListener(v -> request());
        return button;
    }

    public void request() {
        Activity activity = fragment.getActivity();
        String[] perms = {Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
        if (activity.checkSelfPermission(perms[0]) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsResult(perms, new int[]{PackageManager.PERMISSION_GRANTED});
        } else {
            ((DesignActivity) activity).permissionListener = this::onPermissionsResult;
            activity.requestPermissions(perms, 1);
        }
    }

    public void onPermissionsResult(String[] perms, int[] results) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
        }
        callback.onSelectGif(!granted.isEmpty() && denied.isEmpty(), granted, denied);
    }

    /** The gallery, on the design's activity. */
    public PictureSelectionModel createSelection() {
        return new PictureSelectionModel(fragment.getActivity());
    }
}
