/*
 * Adds nothing to ViewElement; passes the remote views and view id up.
 */
package unnamed;

public class FrameElement extends ViewElement {

    public FrameElement(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
