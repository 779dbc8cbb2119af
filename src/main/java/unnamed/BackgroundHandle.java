/*
 * Paints a widget background into a bitmap and sets it on the view. draw stacks layers in a fixed
 * order: the "bg_color" fill, the "bg_gradient" gradient, the "bg_image" picture (frosted when
 * asked), and an optional resource picture. It then cuts the whole stack to a rounded rectangle at
 * "bg_alpha". applyGradient stores the overlay settings in fields before drawing, so later
 * bindParams redraws keep the same overlay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * The picture of BlurBackgroundViews: the chosen colour, gradient and picture, at the chosen alpha,
 * with rounded corners.
 */
public class BackgroundHandle extends ViewHandle {

    public final boolean blur, round;
    /**
     * These three fields hold the overlay between draws; gradientAlpha stays at -1, meaning no
     * overlay, until applyGradient sets it.
     */
    public boolean fallback;
    public float gradientAlpha = -1;
    public int gradientRes;

    public BackgroundHandle(BaseRemoteViews remoteViews, int viewId, boolean blur, boolean round) {
        super(remoteViews, viewId);
        this.blur = blur;
        this.round = round;
    }

    /**
     * Lays the picture res over the background at alpha (0 to 1; none when negative); with fallback
     * only when the user chose no picture or gradient.
     */
    public void applyGradient(WidgetParams params, boolean fallback, float alpha, int res) {
        this.fallback = fallback;
        gradientAlpha = alpha;
        gradientRes = res;
        draw(params);
    }

    /** Draws again at the size of these params. */
    public void bindParams(WidgetParams params) {
        draw(params);
    }

    public void draw(WidgetParams params) {
        SettingsStore s = params.settings;
        // A zero or negative launcher size is clamped to 1 pixel, because Bitmap.createBitmap
        // rejects a size of 0.
        int w = Math.max(1, params.size.x), h = Math.max(1, params.size.y);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(s.get("bg_color", int.class, 0xFF303030));
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The stored index must lie within DesignPresets.gradients; index 0 holds null, which
        // skips the gradient layer.
        int[] gradient = DesignPresets.gradients[s.get("bg_gradient", int.class, 0)];
        if (gradient != null) {
            // The gradient runs diagonally from the top-left to the bottom-right corner and
            // spreads its colours evenly, since no positions are given.
            paint.setShader(new LinearGradient(0, 0, w, h, gradient, null, Shader.TileMode.CLAMP));
            canvas.drawPaint(paint);
            paint.setShader(null);
        }
        String image = s.get("bg_image", String.class, null);
        Bitmap picture = image == null ? null : BitmapFactory.decodeFile(image);
        if (picture != null) {
            float pw = picture.getWidth(), ph = picture.getHeight();
            // When "bg_blur" is unset, the constructor's blur flag decides. The shrink uses
            // integer division plus 1, so a 1600x900 picture becomes 101x57, and a picture under
            // 16 px still keeps 1 px.
            if (s.get("bg_blur", boolean.class, blur)) {
                // Frosted: shrunk, then drawn large with filtering.
                picture = Bitmap.createScaledBitmap(picture, (int) pw / 16 + 1, (int) ph / 16 + 1, true);
            }
            boolean fit = s.get("picture_scale", int.class, 0) == ImageView.ScaleType.FIT_CENTER.ordinal();
            // pw and ph are read before shrinking, so a frosted bitmap is stretched back over the
            // full-size rectangle. For a 400x200 widget and a 100x100 picture, fit gives scale 2
            // (200x200 at x 100..300). Cover gives scale 4 (400x400 at y -100..300), and the
            // canvas crops the overhang.
            float scale = fit ? Math.min(w / pw, h / ph) : Math.max(w / pw, h / ph);
            pw *= scale;
            ph *= scale;
            canvas.drawBitmap(picture, null, new RectF((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2), paint);
        }
        // With fallback set, the overlay is skipped once the user has a decodable picture or a
        // gradient; without fallback, it is drawn whenever gradientAlpha is 0 or more.
        if (gradientAlpha >= 0 && !(fallback && (picture != null || gradient != null))) {
            // The 0 to 1 alpha becomes 0 to 255; for example, 0.5 gives Math.round(127.5) = 128.
            paint.setAlpha(Math.round(gradientAlpha * 255));
            canvas.drawBitmap(BitmapFactory.decodeResource(params.context.getResources(), gradientRes), null, new RectF(0, 0, w, h), paint);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Using the finished bitmap as a shader cuts every layer to one rounded shape, and the
        // bg_alpha set next fades all the layers together.
        paint.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAlpha(s.get("bg_alpha", int.class, 255));
        // The radius is in dp and becomes pixels through density; for example, 8 dp at density 3
        // gives 24 px. When round is false, the corners stay square.
        float r = round ? RadiusStyle.getRadius(s, 8) * params.context.getResources().getDisplayMetrics().density : 0;
        new Canvas(result).drawRoundRect(0, 0, w, h, r, r, paint);
        setImageBitmap(result);
    }
}
