package unnamed;

public class MusicSettings {

    public static final String KEY = "music_pkg";

    /** The app chosen in the design, or "". */
    public static String getCurrentPackage(SettingsStore settings) {
        return settings.get(KEY, String.class, "");
    }

    /** The chosen app, else the one last shown. */
    public static String getSelectedPackage(DataStore global, SettingsStore settings) {
        String pkg = getCurrentPackage(settings);
        return pkg.isEmpty() ? global.getString("cur_music_pkg", "") : pkg;
    }
}
