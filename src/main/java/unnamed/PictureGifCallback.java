/*
 * Runs after a permission request. When it is granted, it opens a GIF-only picker with cropping
 * off and a compress engine that writes into a gif folder under the picker's file store root.
 */
package unnamed;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.List;

public final class PictureGifCallback implements RequestResultCallback {
    public final GifPicker picker;

    public PictureGifCallback(GifPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onResult(boolean granted, List grantedList, List deniedList) {
        // If the request is denied, nothing happens and no picker opens.
        if (granted) {
            // Joins the root with the separator, so a root of /files gives /files/gif.
            String gifDir = picker.fileStore.getRootDir().getAbsolutePath() + File.separator + "gif";
            picker.createSelection().isGif(true).isEnableCrop(false).queryMimeTypeConditions(PictureMimeType.ofGIF()).compressEngine(new GifCompressEngine(gifDir)).forResult(new GifResultListener(picker));
        }
    }
}
