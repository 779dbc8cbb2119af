/*
 * Paints the source through a clamped shader into a rounded rectangle of the source's size, so
 * pixels outside the corners stay transparent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/** Cuts the corners round with the given radius in pixels; they become transparent. */
public class RoundedCornersTransform implements ImageTransform {
    private final int radius;

    public RoundedCornersTransform(int radiusPx) {
        radius = radiusPx;
    }

    /**
     * w and h are not used; the output always has the source's size.
     */
    @Override
    public Bitmap transform(Bitmap src, int w, int h) {
        // ARGB_8888 keeps an alpha channel, so the cut corners can be transparent.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(0, 0, src.getWidth(), src.getHeight(), radius, radius, p);
        return out;
    }
}
