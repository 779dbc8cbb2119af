/*
 * A choice of top, centre or bottom for the stored square gravity, defaulting to Gravity.CENTER.
 * The mask set after super names the vertical gravity bits.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The vertical part of the square's gravity. */
public class VerticalAlignItem extends ChoiceItem {

    public VerticalAlignItem() {
        super(R.string.design_align_v, "android_square_gravity", R.array.design_v_aligns,
                new int[]{Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM}, Gravity.CENTER);
        mask = Gravity.VERTICAL_GRAVITY_MASK;
    }
}
