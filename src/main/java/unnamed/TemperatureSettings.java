package unnamed;

public class TemperatureSettings {

    public static final String KEY = "temperature";

    /** The air conditioner's temperature in degrees; 26 when unset. */
    public static float getTemperature(SettingsStore settings) {
        return settings.get(KEY, float.class, 26f);
    }
}
