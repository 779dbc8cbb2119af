/*
 * A ViewHandle subtype with no behavior of its own; it passes the remote views and view id on to
 * its base.
 */
package unnamed;

public class AppTitleItem extends ViewHandle {

    public AppTitleItem(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
