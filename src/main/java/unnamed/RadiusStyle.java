package unnamed;

public class RadiusStyle {

    /** The corner radius in dp. */
    public static int getRadius(SettingsStore settings, int defDp) {
        return settings.get("radius", int.class, defDp);
    }
}
