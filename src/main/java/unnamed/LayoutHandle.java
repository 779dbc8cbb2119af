/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class LayoutHandle extends ViewHandle {

    public LayoutHandle(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
