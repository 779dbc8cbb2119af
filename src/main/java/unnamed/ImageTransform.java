package unnamed;

import android.graphics.Bitmap;

/** Shapes a loaded bitmap; w and h are the request's target size. */
public interface ImageTransform {
    Bitmap transform(Bitmap src, int w, int h);
}
