/*
 * A radio choice that stores the chosen label's index under "bg_gradient", which BackgroundHandle
 * uses as an index into DesignPresets.gradients.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class BackgroundGradientItem extends ChoiceItem {

    public BackgroundGradientItem() {
        super(R.string.design_gradient, "bg_gradient", R.array.design_gradients, null, 0);
    }
}
