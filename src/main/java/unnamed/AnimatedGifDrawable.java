package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * Plays a GIF into buffer, one frame after another on invalidationHandler, while isRunning.
 */
public class AnimatedGifDrawable {

    public final GifInfoHandle nativeInfoHandle;
    public final Bitmap buffer;
    public final Handler invalidationHandler;
    public boolean isRunning;

    public AnimatedGifDrawable(Resources res, int id) throws IOException {
        this(new GifInfoHandle(res.openRawResource(id)), null, null, true);
    }

    /** A null buffer or looper: a new bitmap, the main thread. */
    public AnimatedGifDrawable(GifInfoHandle handle, Bitmap buffer, Looper looper, boolean start) {
        nativeInfoHandle = handle;
        this.buffer = buffer != null ? buffer : Bitmap.createBitmap(handle.width, handle.height, Bitmap.Config.ARGB_8888);
        invalidationHandler = new Handler(looper != null ? looper : Looper.getMainLooper(), msg -> nextFrame());
        isRunning = start;
        nextFrame();
    }

    /** Draws the next frame; while running, message -1 brings the one after. */
    public boolean nextFrame() {
        long delay = nativeInfoHandle.renderFrame(buffer);
        if (isRunning) {
            invalidationHandler.sendEmptyMessageDelayed(-1, delay);
        }
        return true;
    }

    public int getDuration() {
        return nativeInfoHandle.duration;
    }

    public int getFrameCount() {
        return nativeInfoHandle.count;
    }
}
