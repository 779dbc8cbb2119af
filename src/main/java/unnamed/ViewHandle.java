package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.util.TypedValue;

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

    public void setColor(int color) {
        remoteViews.setInt(viewId, "setColorFilter", color);
    }

    public void setAlpha(int alpha) {
        remoteViews.setInt(viewId, "setImageAlpha", alpha);
    }

    public void removeAllViews() {
        remoteViews.removeAllViews(viewId);
    }

    /** A frame of that many dp: the view's padding shows its own background. */
    public void setBorder(int dp) {
        int px = Math.round(dp * remoteViews.widget.context.getResources().getDisplayMetrics().density);
        remoteViews.setViewPadding(viewId, px, px, px, px);
    }

    public void setTint(int color) {
        setColor(color);
    }

    public void setText(String text) {
        remoteViews.setTextViewText(viewId, text);
    }

    public void setTextSize(int dp) {
        remoteViews.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public void setTextColor(int color) {
        remoteViews.setTextColor(viewId, color);
    }

    public void setOnClickPendingIntent(PendingIntent intent) {
        remoteViews.setOnClickPendingIntent(viewId, intent);
    }

    /** Mode 1 lays the children left to right, 0 right to left. */
    public void setLayoutMode(int mode) {
        remoteViews.setInt(viewId, "setLayoutDirection", 1 - mode);
    }

    /** Empties a group before its views are added. */
    public void build() {
        remoteViews.removeAllViews(viewId);
    }

    public void setGravity(int gravity) {
        remoteViews.setInt(viewId, "setGravity", gravity);
    }

    /** Rounds the view's corners, radius in px. */
    public void setRadius(int radius) {
        remoteViews.setViewOutlinePreferredRadius(viewId, radius, TypedValue.COMPLEX_UNIT_PX);
        remoteViews.setBoolean(viewId, "setClipToOutline", true);
    }

    /** The picture at that path, or the resource when there is none. */
    public void loadImage(String path, int defRes) {
        ((WidgetRemoteViews) remoteViews).setImageUrl(viewId, path, defRes);
    }
}
