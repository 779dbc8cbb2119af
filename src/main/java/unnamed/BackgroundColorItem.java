/*
 * A colour item that writes the tapped swatch's colour under "bg_color".
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class BackgroundColorItem extends ColorItem {

    public BackgroundColorItem() {
        super(R.string.design_color, "bg_color");
    }
}
