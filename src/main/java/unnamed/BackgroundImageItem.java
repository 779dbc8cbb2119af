/*
 * Groups a picture chooser storing "bg_image" with the picture scale choice.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class BackgroundImageItem extends ItemGroup {

    public BackgroundImageItem() {
        super(new PictureItem(R.string.design_picture, "bg_image"), new PictureScaleItem());
    }
}
