package unnamed;

public class WidgetRemoteViews extends BaseRemoteViews {

    public WidgetRemoteViews(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }
}
