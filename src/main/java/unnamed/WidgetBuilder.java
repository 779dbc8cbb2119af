/*
 * A WidgetRemoteViews under another name; it adds no behaviour.
 */
package unnamed;

public class WidgetBuilder extends WidgetRemoteViews {

    public WidgetBuilder(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }
}
