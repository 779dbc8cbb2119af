/*
 * A ViewHandle for a text view; every setter comes from ViewHandle.
 */
package unnamed;

public class TextHandle extends ViewHandle {

    public TextHandle(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
