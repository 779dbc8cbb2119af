package unnamed;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Runs after the GIF selection request returns a permission result.
 */
public final class PictureGifCallback implements RequestResultCallback {
    public final GifPicker picker;

    public PictureGifCallback(GifPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onSelectGif(boolean granted, List grantedList, List deniedList) {
        GifPicker host = this.picker;
        Objects.requireNonNull(host);
        if (granted) {
            // The path is the store root directory, then the platform separator, then "gif".
            String gifDir = CommonUtils.appendAndBuild(new StringBuilder().append(host.fileStore.getRootDir().getAbsolutePath()), File.separator, "gif");
            host.createSelection().isGif(true).isEnableCrop(false).queryMimeTypeConditions(PictureMimeType.ofGIF()).compressEngine(new GifCompressEngine(gifDir)).forResult(new GifResultListener(host));
        }
    }
}
