package unnamed;

public class SquareSetting {

    /** Whether the square background shows. */
    public static boolean get(SettingsStore settings, boolean def) {
        return settings.get("show_square", boolean.class, def);
    }
}
