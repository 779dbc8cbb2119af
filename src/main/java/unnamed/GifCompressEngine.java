/*
 * Handles the picker's compress step by copying each picked file, unchanged, into dir and pointing
 * its compressPath at the copy.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** A GIF is not compressed: it is copied into the gif folder, under a new name each time. */
public class GifCompressEngine implements CompressEngine {

    public final String dir;

    public GifCompressEngine(String dir) {
        this.dir = dir;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list) {
        // Creates dir and any missing parents before the first copy; an existing folder is left as
        // it is.
        new File(dir).mkdirs();
        for (LocalMedia media : list) {
            File copy = new File(dir, System.currentTimeMillis() + ".gif");
            try {
                Files.copy(Paths.get(media.path), copy.toPath());
                // Set only after the copy succeeds; a failed copy is logged and leaves that item's
                // compressPath as it was.
                media.compressPath = copy.getPath();
            } catch (IOException e) {
                LogUtils.d("gif not copied: " + e);
            }
        }
    }
}
