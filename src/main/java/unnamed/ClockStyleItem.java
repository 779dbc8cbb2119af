/*
 * A radio choice that stores the chosen clock style's index under "clock_style", defaulting to 0.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class ClockStyleItem extends ChoiceItem {

    public ClockStyleItem() {
        super(R.string.design_style, "clock_style", R.array.design_clock_styles, null, 0);
    }
}
