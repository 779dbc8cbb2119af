/*
 * Reads the show_art flag from a widget's settings, passing def to the store as the default.
 */
package unnamed;

public class ArtSettings {

    public static boolean isArtVisible(SettingsStore settings, boolean def) {
        return settings.get("show_art", boolean.class, def);
    }
}
