/*
 * A plain ViewHandle for one view id, with no behaviour of its own.
 */
package unnamed;

public class ContainerHandle extends ViewHandle {

    public ContainerHandle(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
