/*
 * Shows a button that checks the read-images permission before the GIF flow goes on. A tap sets
 * onPermissionsResult as the design activity's permission listener, then calls it at once if the
 * permission is held, or asks the system otherwise. Either way the outcome reaches the
 * PictureGifCallback built with this picker.
 */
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
import java.util.Arrays;
import java.util.List;

/**
 * Picks the GIF: asks for the read-images permission; the callback goes on to the gallery.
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
        button.setOnClickListener(v -> {
            Activity activity = fragment.getActivity();
            // From TIRAMISU on, images are read with READ_MEDIA_IMAGES; older systems need
            // READ_EXTERNAL_STORAGE.
            String[] perms = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
            ((DesignActivity) activity).permissionListener = this::onPermissionsResult;
            // Already granted: no dialog is shown, and the grant is reported through
            // onPermissionsResult, the same method set as the listener above.
            if (activity.checkSelfPermission(perms[0]) == PackageManager.PERMISSION_GRANTED) {
                onPermissionsResult(perms, new int[]{PackageManager.PERMISSION_GRANTED});
            } else {
                activity.requestPermissions(perms, 1);
            }
        });
        return button;
    }

    public void onPermissionsResult(String[] perms, int[] results) {
        // Only one permission is asked, so only the first result counts; an empty array, which
        // Android gives when the request is interrupted, counts as denied.
        boolean granted = results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED;
        List<String> asked = Arrays.asList(perms);
        // Example: granted gives (true, [perm], []); denied gives (false, [], [perm]).
        callback.onResult(granted, granted ? asked : List.of(), granted ? List.of() : asked);
    }

    /** The gallery, on the design's activity. */
    public PictureSelectionModel createSelection() {
        return new PictureSelectionModel(fragment.getActivity());
    }
}
