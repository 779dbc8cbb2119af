package unnamed;

public class LayoutModeSettings {

    /** The layout mode: 1 puts the art left, 0 right. */
    public static int getLayoutMode(SettingsStore settings, int def) {
        return settings.get("layout_mode", int.class, def);
    }
}
