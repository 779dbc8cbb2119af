/*
 * A "head_size" seek bar whose range and default the caller sets.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class HeadSizeItem extends SeekItem {

    public HeadSizeItem(int min, int max, int def) {
        super(R.string.design_size, "head_size", min, max, def);
    }
}
