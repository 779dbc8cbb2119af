package unnamed;

import android.graphics.Bitmap;

/**
 * One view of a widget's RemoteViews, by id.
 */
public class ViewHandle {

    public final BaseRemoteViews remoteViews;
    public final int viewId;

    public ViewHandle(BaseRemoteViews remoteViews, int viewId) {
        this.remoteViews = remoteViews;
        this.viewId = viewId;
    }

    public void setImageResource(int resId) {
        remoteViews.setImageViewResource(viewId, resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        remoteViews.setImageViewBitmap(viewId, bitmap);
    }

    public void setVisibility(int visibility) {
        remoteViews.setViewVisibility(viewId, visibility);
    }
}
