package unnamed;

public class LaunchSettings {

    /** The package of the app that a tap launches; null when none is chosen. */
    public static String getLaunch(SettingsStore settings) {
        return settings.get("launch", String.class, null);
    }
}
