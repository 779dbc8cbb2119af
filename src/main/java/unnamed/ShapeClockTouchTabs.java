/*
 * Builds a design screen with background, clock, shape and touch tabs, each completed by build().
 * The background tab offers image, gradient and color items plus an advanced item tied to the
 * clock preset. The shape tab holds style and color items built from boolean flags.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class ShapeClockTouchTabs extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem bgItem = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgItem.addClass(BackgroundImageItem.class);
        bgItem.addClass(BackgroundGradientItem.class);
        bgItem.addClass(BackgroundColorItem.class);
        // Built as an instance so it can receive a flag and the shared clock preset from
        // DesignPresets.
        bgItem.add(new BackgroundAdvancedItem(true, DesignPresets.clockPreset));
        bgItem.build();
        TabItem clockItem = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        clockItem.addClass(ClockStyleItem.class);
        clockItem.build();
        TabItem shapeItem = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        // The two shape items take their flags through constructors, which addClass cannot supply.
        shapeItem.add(new ShapeStyleItem(false, true));
        shapeItem.add(new ShapeColorItem(true));
        shapeItem.build();

        TabItem touchItem = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touchItem.addClass(TouchEventItem.class);
        touchItem.build();
    }
}
