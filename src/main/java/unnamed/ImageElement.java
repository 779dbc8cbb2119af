/*
 * Adds nothing to ViewElement; passes the remote views and view id up.
 */
package unnamed;

public class ImageElement extends ViewElement {

    public ImageElement(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
