package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The Typeface style of the text: normal, bold or italic. */
public class FontStyleItem extends ChoiceItem {

    public FontStyleItem() {
        super(R.string.design_style, "font_style", R.array.design_font_styles, null, 0);
    }
}
