package unnamed;

public class FontSizeSetting {

    /** The text size in sp. */
    public static int get(SettingsStore settings, int def) {
        return settings.get("font_size", int.class, def);
    }
}
