/*
 * A ViewHandle that ViewHelpers.wrapChild takes as the previous handle.
 */
package unnamed;

public class WrapLayoutHelper extends ViewHandle {

    public WrapLayoutHelper(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
