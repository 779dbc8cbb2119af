/*
 * A plain ViewHandle for one view id, with no behaviour of its own.
 */
package unnamed;

public class BgImageHandle extends ViewHandle {

    public BgImageHandle(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
