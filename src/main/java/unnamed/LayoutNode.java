/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class LayoutNode extends ViewHandle {

    public LayoutNode(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
