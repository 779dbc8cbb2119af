/*
 * Adds nothing to ViewHandle; passes the remote views and view id up.
 */
package unnamed;

public class ProgressHandle extends ViewHandle {

    public ProgressHandle(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
