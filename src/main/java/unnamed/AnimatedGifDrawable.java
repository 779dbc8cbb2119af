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

    /** A null buffer or looper means a new frame bitmap, the main thread. */
    public AnimatedGifDrawable(GifInfoHandle handle, Bitmap buffer, Looper looper, boolean start) {
        nativeInfoHandle = handle;
        this.buffer = buffer != null ? buffer : Bitmap.createBitmap(handle.getWidth(), handle.getHeight(), Bitmap.Config.ARGB_8888);
        invalidationHandler = new Handler(looper != null ? looper : Looper.getMainLooper(), msg -> nextFrame());
        isRunning = start;
        nextFrame();
    }

    /** Draws the next frame and schedules the one after (message -1) while running. */
    public boolean nextFrame() {
        long delay = nativeInfoHandle.renderFrame(buffer);
        if (isRunning) {
            invalidationHandler.sendEmptyMessageDelayed(-1, delay);
        }
        return true;
    }

    public int getDuration() {
        return nativeInfoHandle.getDuration();
    }

    public int getFrameCount() {
        return nativeInfoHandle.getNumberOfFrames();
    }
}
