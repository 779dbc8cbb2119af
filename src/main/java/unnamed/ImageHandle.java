/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class ImageHandle extends ViewHandle {

    public ImageHandle(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
