/*
 * Exercises ImageLoader's request chain under Robolectric, using solid-colour bitmaps built in
 * memory as sources so each result can be checked pixel by pixel. Each test loads a source,
 * applies cropping, rounding or rotation, and blocks on submit().get() for the finished bitmap. A
 * source that cannot be resolved is expected to fail only at get().
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.ExecutionException;

/**
 * NATIVE graphics mode runs real bitmap drawing, which the pixel and size assertions below depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    static Bitmap filled(int w, int h, int c) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(c);
        return b;
    }

    @Test
    public void centreCropToASquareKeepsTheMiddle() throws Exception {
        Bitmap src = filled(400, 200, Color.BLUE);
        // The source is blue with a red band at x 100..299. Centre-cropping 400x200 to a square
        // keeps exactly that middle 200x200, then scales it to 100x100, so both edges come out
        // red. A plain resize would leave blue at the edges.
        for (int x = 100; x < 300; x++) for (int y = 0; y < 200; y++) src.setPixel(x, y, Color.RED);
        Bitmap b = ImageLoader.with(ctx).asBitmap().load(src).centerCrop().override(100, 100).submit().get();
        assertEquals(100, b.getWidth());
        assertEquals(100, b.getHeight());
        assertEquals(Color.RED, b.getPixel(0, 50));
        assertEquals(Color.RED, b.getPixel(99, 50));
    }

    @Test
    public void roundedCornersClearOnlyTheCorners() throws Exception {
        ImageRequest r = ImageLoader.with(ctx).asBitmap().cacheStrategy(CachePolicy.NONE);
        Bitmap b = r.load(filled(100, 100, Color.RED))
                .transform(new CenterCropTransform(), new RoundedCornersTransform(20)).override(100, 100).submit().get();
        // With a radius of 20 on 100x100, the corner pixel lies outside the arc and becomes fully
        // transparent, while the centre keeps its red.
        assertEquals(0, Color.alpha(b.getPixel(0, 0)));
        assertEquals(Color.RED, b.getPixel(50, 50));
    }

    @Test
    public void rotationByNinetyTurnsTheSize() throws Exception {
        Bitmap b = ImageLoader.with(ctx).asBitmap().load(filled(40, 20, Color.RED))
                .transform(new RotateTransformation(90)).submit().get();
        // No override is set, so the output keeps the source's pixels, and a 90 degree turn swaps
        // 40x20 to 20x40.
        assertEquals(20, b.getWidth());
        assertEquals(40, b.getHeight());
    }

    @Test
    public void aMissingFileOrIdFailsInGet() throws Exception {
        // The sources are a path that does not exist and resource id 0. Neither may fail when
        // loaded or submitted; the error must come out of get() wrapped in ExecutionException. The
        // AssertionError from fail() is not caught, so a load that succeeds fails the test.
        for (ImageRequest r : new ImageRequest[]{ImageLoader.with(ctx).asBitmap().load("/no/such.png"),
                ImageLoader.with(ctx).asBitmap().load(0)}) {
            try {
                r.centerCrop().submit().get();
                fail();
            } catch (ExecutionException expected) {
            }
        }
    }
}
