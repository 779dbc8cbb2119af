/*
 * Builds two tabs: music, whose items save the player package, "show_art", "show_app_icon",
 * "layout_mode", "show_square" and the text colour, and background, with picture, colour, gradient
 * and advanced items. Each tab is built after its items are added.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The music widget's design: the player app, what the widget shows, and its background.
 */
public class MusicDesign extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem music = addTab(R.drawable.ic_tab_music, getString(R.string.design_music));
        music.add(new MusicAppItem());
        music.add(new SwitchItem(R.string.design_music_art, "show_art", true));
        music.add(new SwitchItem(R.string.design_music_app_icon, "show_app_icon", true));
        // No value array is given; default 1 under "layout_mode", the key
        // LayoutModeSettings.getLayoutMode reads.
        music.add(new ChoiceItem(R.string.design_music_layout, "layout_mode", R.array.design_music_layouts, null, 1));
        music.add(new SwitchItem(R.string.design_music_square, "show_square", false));
        music.addClass(FontColorItem.class);
        music.build();

        TabItem bg = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bg.addClass(BackgroundImageItem.class);
        bg.addClass(BackgroundColorItem.class);
        bg.addClass(BackgroundGradientItem.class);
        bg.add(new BackgroundAdvancedItem(true, null));
        bg.build();
    }
}
