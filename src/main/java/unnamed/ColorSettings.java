package unnamed;

public class ColorSettings {

    /** The chosen text colour. */
    public static int getColor(SettingsStore settings, int def) {
        return settings.get("text_color", int.class, def);
    }
}
