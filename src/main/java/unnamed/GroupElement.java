/*
 * Adds nothing to ViewElement; passes the remote views and view id up.
 */
package unnamed;

public class GroupElement extends ViewElement {

    public GroupElement(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
