package unnamed;

public class BorderSetting {

    public static final String KEY = "border";

    /** The frame around the widget, in dp. */
    public static int get(SettingsStore settings, int def) {
        return settings.get(KEY, int.class, def);
    }
}
