/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class LayoutHelper extends ViewHandle {

    public LayoutHelper(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
