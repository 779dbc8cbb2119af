package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The GIF widget's design: the GIF, the corner radius and what a tap does.
 */
public class GifDesign extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem gifTab = addTab(R.drawable.ic_tab_gif, getString(R.string.design_gif));
        gifTab.addClass(GifPicker.class);
        gifTab.add(new SeekItem(R.string.design_radius, "radius", 0, 32, 8));
        gifTab.addClass(TouchEventItem.class);
        gifTab.build();
    }
}
