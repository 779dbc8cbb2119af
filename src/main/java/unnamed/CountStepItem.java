/*
 * A seek item for "count_step", given 1, 10 and a default of 1.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class CountStepItem extends SeekItem {

    public CountStepItem() {
        super(R.string.design_step, "count_step", 1, 10, 1);
    }
}
