/*
 * Wraps one view of a RemoteViews so that a PendingIntent can be set as its tap action.
 */
package unnamed;

import android.app.PendingIntent;

public class ClickNode extends ViewHandle {

    public ClickNode(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }

    public void setClickAction(PendingIntent intent) {
        remoteViews.setOnClickPendingIntent(viewId, intent);
    }
}
