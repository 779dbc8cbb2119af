package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * A line of text that scrolls when it is too long, added into a widget's layout.
 */
public class MarqueeViews extends WidgetRemoteViews {

    public static class Holder {
        public TextHandle textView;
    }

    public final Holder holder = new Holder();

    public MarqueeViews(BaseWidget widget) {
        super(widget, R.layout.appwidget_love_marquee);
        holder.textView = new TextHandle(this, R.id.marquee_tv);
    }
}
