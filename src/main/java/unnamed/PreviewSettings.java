/*
 * Stores the preview state as an int under "preview_state", saving at once.
 */
package unnamed;

public class PreviewSettings {

    public static void setState(SettingsStore settings, int state) {
        settings.putInt("preview_state", state);
    }
}
