/*
 * A plain ViewElement for one view id, with no behaviour of its own.
 */
package unnamed;

public class BoxElement extends ViewElement {

    public BoxElement(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
