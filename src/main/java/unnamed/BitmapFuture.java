package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Result of {@link ImageRequest#submit()}; get() throws ExecutionException when the load failed. */
public class BitmapFuture<T> extends FutureTask<T> {
    public BitmapFuture(Callable<T> work) {
        super(work);
    }
}
