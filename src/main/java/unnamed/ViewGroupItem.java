/*
 * A ViewHandle for a group view, made by ViewFactory.addChildItem.
 */
package unnamed;

public class ViewGroupItem extends ViewHandle {

    public ViewGroupItem(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
