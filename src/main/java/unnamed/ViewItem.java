/*
 * A plain ViewHandle, returned by four of the ViewFactory helpers.
 */
package unnamed;

public class ViewItem extends ViewHandle {

    public ViewItem(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
