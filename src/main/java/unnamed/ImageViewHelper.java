/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class ImageViewHelper extends ViewHandle {

    public ImageViewHelper(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
