package unnamed;

import android.content.Intent;

import java.util.Map;

/**
 * Chain helpers: each puts the previous handle into the map under its id and returns the handle
 * made for the next id.
 */
public class ViewChain {

    public static <T extends ViewHandle> T chain(Map map, int prevId, ViewHandle prev, T next) {
        map.put(prevId, prev);
        return next;
    }

    /**
     * Sets the click on the view and hands the intent on for the next view.
     */
    public static Intent bindClickIntent(BaseRemoteViews remoteViews, int viewId, Intent intent) {
        remoteViews.setClickIntent(viewId, intent);
        return intent;
    }

    public static ImageHandle chainLayoutToImage(int prevId, Map map, ViewHandle prev, BaseRemoteViews remoteViews, int id) {
        return chain(map, prevId, prev, new ImageHandle(remoteViews, id));
    }

    public static TextHandle chainImageToText(int prevId, Map map, ViewHandle prev, BaseRemoteViews remoteViews, int id) {
        return chain(map, prevId, prev, new TextHandle(remoteViews, id));
    }

    public static TextHandle chainTextToText(int prevId, Map map, ViewHandle prev, BaseRemoteViews remoteViews, int id) {
        return chain(map, prevId, prev, new TextHandle(remoteViews, id));
    }

    public static ImageHandle chainImageToImage(int prevId, Map map, ViewHandle prev, BaseRemoteViews remoteViews, int id) {
        return chain(map, prevId, prev, new ImageHandle(remoteViews, id));
    }
}
