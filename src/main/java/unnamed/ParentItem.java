/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class ParentItem extends ViewHandle {

    public ParentItem(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
