/*
 * Each instance wraps one widget's JSON object. load reads it from STORE under "settings_" plus
 * the id, get reads typed values through Gson, and every put writes into the object and saves the
 * whole object at once. clone deep-copies the JSON, so changes to the copy don't reach this
 * object, though its save writes to the same key.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A widget's design settings, kept as JSON per appWidgetId in the "widget_settings" store.
 */
public class SettingsStore {

    public static final DataStore STORE = new DataStore("widget_settings");
    public static final Gson GSON = new Gson();

    public final int widgetId;
    public JsonObject json;

    public SettingsStore(int widgetId, JsonObject json) {
        this.widgetId = widgetId;
        this.json = json;
    }

    public static SettingsStore load(int widgetId) {
        // Example: widget 7 uses "settings_7"; when nothing is stored the text is "{}", an empty
        // object.
        String text = STORE.getString("settings_" + widgetId, "{}");
        return new SettingsStore(widgetId, JsonParser.parseString(text).getAsJsonObject());
    }

    public void save() {
        STORE.putString("settings_" + widgetId, json.toString());
    }

    public void remove() {
        STORE.putString("settings_" + widgetId, null);
    }

    public <T> T get(String key, Class<T> type, T def) {
        JsonElement value = json.get(key);
        // A missing key and a JSON null both give def.
        if (value == null || value.isJsonNull()) {
            return def;
        }
        try {
            // A value Gson can't convert, such as text read as int.class, gives def instead of
            // throwing.
            return GSON.fromJson(value, type);
        } catch (Exception e) {
            return def;
        }
    }

    public void put(String key, Object value) {
        // A null value becomes JSON null, which get reads back as def.
        json.add(key, GSON.toJsonTree(value));
        save();
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public SettingsStore clone() {
        return new SettingsStore(widgetId, json.deepCopy());
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
