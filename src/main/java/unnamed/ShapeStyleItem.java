package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The square: its corners and whether it shows. */
public class ShapeStyleItem extends ItemGroup {

    /** withRadius adds the corner radius, withSquare the square switch. */
    public ShapeStyleItem(boolean withRadius, boolean withSquare) {
        super(withRadius ? new SeekItem(R.string.design_radius, "radius", 0, 32, 8) : null,
                withSquare ? new SwitchItem(R.string.design_show_square, "show_square", true) : null);
    }
}
