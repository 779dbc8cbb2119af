package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The square colour. */
public class ShapeColorItem extends ItemGroup {

    /** withAlpha adds the square alpha. */
    public ShapeColorItem(boolean withAlpha) {
        super(new ColorItem(R.string.design_color, "square_color"),
                withAlpha ? new SeekItem(R.string.design_alpha, "square_alpha", 0, 255, 255) : null);
    }
}
