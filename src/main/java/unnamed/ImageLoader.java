/*
 * Holds a context; each asBitmap call gives a new ImageRequest on that context, so separate chains
 * don't share sources, sizes or transforms.
 */
package unnamed;

import android.content.Context;

/** Entry of the image loading chain: {@code ImageLoader.with(context).asBitmap()}. */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest asBitmap() {
        return new ImageRequest(context);
    }
}
