/*
 * The base of TextElement; it adds nothing to ViewHandle.
 */
package unnamed;

public class ViewElement extends ViewHandle {

    public ViewElement(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
