package unnamed;

public class BubbleColorSetting {

    public static final String KEY = "bubble_color";

    /** The message bubble's colour (RGB under KEY) with that alpha. */
    public static int get(SettingsStore settings, int defColor, int alpha) {
        return alpha << 24 | settings.get(KEY, int.class, defColor) & 0xFFFFFF;
    }
}
