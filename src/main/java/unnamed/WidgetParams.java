package unnamed;

import android.content.Context;
import android.graphics.Point;

/**
 * What a render hook gets: the context, the widget's settings and its size in pixels.
 */
public class WidgetParams {
    public Context context;
    public SettingsStore settings;
    public Point size;

    public WidgetParams(Context context, SettingsStore settings, Point size) {
        this.context = context;
        this.settings = settings;
        this.size = size;
    }
}
