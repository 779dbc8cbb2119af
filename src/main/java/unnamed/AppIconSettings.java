/*
 * Reads the show_app_icon flag from a widget's settings, passing def as the default.
 */
package unnamed;

public class AppIconSettings {

    public static boolean isAppIconVisible(SettingsStore settings, boolean def) {
        return settings.get("show_app_icon", boolean.class, def);
    }
}
