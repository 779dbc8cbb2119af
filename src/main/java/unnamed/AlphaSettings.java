package unnamed;

public class AlphaSettings {

    /** The chosen text alpha, 0 to 255. */
    public static int getAlpha(SettingsStore settings, int def) {
        return settings.get("text_alpha", int.class, def);
    }
}
