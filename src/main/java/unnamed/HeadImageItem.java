/*
 * A picture picker that saves its copy's path under "head".
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class HeadImageItem extends PictureItem {

    public HeadImageItem() {
        super(R.string.design_picture, "head");
    }
}
