/*
 * Offers left, centre or right for "android_square_gravity", default Gravity.CENTER, with mask set
 * to the horizontal gravity bits.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The horizontal part of the square's gravity. */
public class HorizontalAlignItem extends ChoiceItem {

    public HorizontalAlignItem() {
        super(R.string.design_align_h, "android_square_gravity", R.array.design_h_aligns,
                new int[]{Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT}, Gravity.CENTER);
        mask = Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
