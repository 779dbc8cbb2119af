/*
 * Builds a design screen with a background tab and a font tab, each filled with setting items in
 * the order they are added and then completed by build().
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class BackgroundFontTabs extends DesignTabsFragment {

    @Override
    public void setupTabs() {
        TabItem bgItem = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgItem.addClass(BackgroundImageItem.class);
        bgItem.addClass(BackgroundColorItem.class);
        // The advanced background item goes through addClassLast, unlike the other items, which
        // all use addClass.
        bgItem.addClassLast(BackgroundAdvancedItem.class);
        bgItem.build();

        TabItem fontItem = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontItem.addClass(FontColorItem.class);
        fontItem.addClass(FontSizeItem.class);
        fontItem.addClass(FontStyleItem.class);
        fontItem.build();
    }

}
