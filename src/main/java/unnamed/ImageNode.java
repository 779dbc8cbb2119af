/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class ImageNode extends ViewHandle {

    public ImageNode(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
