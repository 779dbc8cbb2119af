package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The background child view that a widget adds to its bg_layout.
 */
public class BlurBackgroundViews extends BaseRemoteViews {

    public final BackgroundHandle background;
    /** Fits the picture to the widget's size (bindParams). */
    public final BackgroundHandle sizer;

    /**
     * blur: the picture is frosted unless the "bg_blur" setting says otherwise; round: the corners
     * are cut at RadiusStyle's radius.
     */
    public BlurBackgroundViews(BaseWidget widget, WidgetParams params, boolean blur, boolean round) {
        super(widget, R.layout.design_background);
        background = new BackgroundHandle(this, R.id.bg_img, blur, round);
        background.draw(params);
        sizer = background;
    }
}
