package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Whether the text has a shadow. */
public class FontShadowItem extends ItemGroup {

    /** withColor adds the shadow colour. */
    public FontShadowItem(boolean withColor) {
        super(new SwitchItem(R.string.design_shadow, "font_shadow", false),
                withColor ? new ColorItem(R.string.design_color, "font_shadow_color") : null);
    }
}
