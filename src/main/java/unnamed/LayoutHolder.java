/*
 * Adds nothing to WidgetRemoteViews; passes the widget and layout id up.
 */
package unnamed;

public class LayoutHolder extends WidgetRemoteViews {

    public LayoutHolder(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }
}
