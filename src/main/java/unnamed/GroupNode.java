/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class GroupNode extends ViewHandle {

    public GroupNode(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
