/*
 * Pairs a colour picker for "text_color" with a "text_alpha" seek bar from 0 to 255, default 255.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class FontColorItem extends ItemGroup {

    public FontColorItem() {
        super(new ColorItem(R.string.design_color, "text_color"),
                new SeekItem(R.string.design_alpha, "text_alpha", 0, 255, 255));
    }
}
