package unnamed;

import android.graphics.Color;

public class ColorDefaults {

    /** The text colour when none is chosen. */
    public static int textColor() {
        return Color.WHITE;
    }
}
