/*
 * Adds nothing to WidgetRemoteViews; passes the widget and layout id up.
 */
package unnamed;

public class RemoteLayoutBuilder extends WidgetRemoteViews {

    public RemoteLayoutBuilder(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }
}
