package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One load: a source, a target size and transforms, run in order when submitted. */
public class ImageRequest {
    private final Context context;
    private Object source;
    private int width, height;
    private final List<ImageTransform> transforms = new ArrayList<>();

    ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest load(int drawableId) {
        source = drawableId;
        return this;
    }

    public ImageRequest load(Bitmap bitmap) {
        source = bitmap;
        return this;
    }

    public ImageRequest load(String path) {
        source = path;
        return this;
    }

    public ImageRequest centerCrop() {
        return transform(new CenterCropTransform());
    }

    /** Target size; without it the source's own size. */
    public ImageRequest override(int w, int h) {
        width = w;
        height = h;
        return this;
    }

    public ImageRequest transform(ImageTransform... t) {
        transforms.addAll(Arrays.asList(t));
        return this;
    }

    /** Nothing is cached, so every policy loads afresh. */
    public ImageRequest cacheStrategy(CachePolicy policy) {
        return this;
    }

    /** Loads at once; a failure is thrown by get() as an ExecutionException. */
    public BitmapFuture<Bitmap> submit() {
        BitmapFuture<Bitmap> f = new BitmapFuture<>(this::decode);
        f.run();
        return f;
    }

    private Bitmap decode() throws FileNotFoundException {
        Bitmap b = source instanceof Bitmap ? (Bitmap) source
                : source instanceof Integer ? BitmapFactory.decodeResource(context.getResources(), (Integer) source)
                : BitmapFactory.decodeFile((String) source);
        if (b == null) throw new FileNotFoundException("cannot load image " + source);
        for (ImageTransform t : transforms) {
            b = t.transform(b, width > 0 ? width : b.getWidth(), height > 0 ? height : b.getHeight());
        }
        return b;
    }
}
