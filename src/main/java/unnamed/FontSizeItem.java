/*
 * A "font_size" seek bar from 8 to 40, defaulting to 14.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class FontSizeItem extends SeekItem {

    public FontSizeItem() {
        super(R.string.design_size, "font_size", 8, 40, 14);
    }
}
