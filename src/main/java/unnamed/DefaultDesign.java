package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The design of a widget that sets only its corner radius and its alignment.
 */
public class DefaultDesign extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem shapeItem = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        shapeItem.add(new SeekItem(R.string.design_radius, "radius", 0, 32, 0));
        shapeItem.build();
        TabItem alignItem = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        alignItem.addClass(HorizontalAlignItem.class);
        alignItem.addClass(VerticalAlignItem.class);
        alignItem.build();
    }
}
