package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Turns the bitmap clockwise by the given degrees; the result grows to hold it. */
public class RotateTransformation implements ImageTransform {
    private final float degrees;

    public RotateTransformation(float degrees) {
        this.degrees = degrees;
    }

    @Override
    public Bitmap transform(Bitmap src, int w, int h) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }
}
