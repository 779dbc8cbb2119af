/*
 * Builds a design screen with six tabs: background, font, head, count, align and info. Each tab
 * gets its items in order and is completed by build(). Items that need constructor arguments are
 * added as instances through add. Items that need none are added as classes through addClass.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class HeadCountAlignInfoTabs extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem bgItem = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgItem.addClass(BackgroundImageItem.class);
        bgItem.addClass(BackgroundColorItem.class);
        bgItem.build();

        TabItem fontItem = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontItem.addClass(FontColorItem.class);
        // The shadow item needs a constructor argument, so it is built here rather than passed as
        // a class.
        fontItem.add(new FontShadowItem(false));
        fontItem.addClass(FontSizeItem.class);
        fontItem.addClass(FontStyleItem.class);
        fontItem.build();

        TabItem headItem = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        headItem.addClass(HeadImageItem.class);
        // The head size item takes three integer arguments, which are passed straight to its
        // constructor.
        headItem.add(new HeadSizeItem(20, 48, 40));
        headItem.build();

        TabItem countItem = addTab(R.drawable.ic_tab_count, getString(R.string.design_count));
        // The count mode item receives the count tip text along with two flags.
        countItem.add(new CountModeItem(false, getString(R.string.design_count_tip_1), true));
        countItem.addClass(CountStartItem.class);
        countItem.addClass(CountStepItem.class);
        countItem.build();

        TabItem alignItem = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        alignItem.addClass(HorizontalAlignItem.class);
        alignItem.addClass(VerticalAlignItem.class);
        alignItem.build();

        TabItem infoItem = addTab(R.drawable.ic_tab_info, getString(R.string.design_info));
        // The info tab holds only one tip item, which shows the design_count_tip string.
        infoItem.add(new InfoTipItem(getString(R.string.design_count_tip)));
        infoItem.build();
    }
}
