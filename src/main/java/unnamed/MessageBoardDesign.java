package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The message board's design: background, border and square, text, head and bubble, and the
 * friend whose message it shows.
 */
public class MessageBoardDesign extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem bgItem = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgItem.addClass(BackgroundImageItem.class);
        bgItem.addClass(BackgroundGradientItem.class);
        bgItem.addClass(BackgroundColorItem.class);
        bgItem.add(new BackgroundAdvancedItem(true, null));
        bgItem.add(new ShapeStyleItem(false, true));
        bgItem.add(new SeekItem(R.string.design_border, BorderSetting.KEY, 0, 8, 1));
        bgItem.build();

        TabItem fontItem = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontItem.addClass(FontColorItem.class);
        fontItem.addClass(FontSizeItem.class);
        fontItem.build();

        TabItem headItem = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        addHeadItems(headItem);
        headItem.build();

        TabItem friendItem = addTab(R.drawable.ic_tab_friend, getString(R.string.design_friend));
        friendItem.addClass(FriendPickItem.class);
        friendItem.build();
    }

    /** The friend's head, and the bubble of the friend's message. */
    public void addHeadItems(TabItem headItem) {
        headItem.addClass(HeadImageItem.class);
        headItem.add(new ColorItem(R.string.design_bubble_color, BubbleColorSetting.KEY));
    }
}
