package unnamed;

public class GravityStyle {

    /** The Gravity of the content in the square. */
    public static int getGravity(SettingsStore settings, int def) {
        return settings.get("android_square_gravity", int.class, def);
    }
}
