/*
 * A text-field item bound to the "count_start" setting.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class CountStartItem extends TextFieldItem {

    public CountStartItem() {
        super(R.string.design_start, "count_start", true);
    }
}
