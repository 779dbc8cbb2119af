/*
 * Wraps one private SharedPreferences file chosen by name at construction. Each getter returns the
 * default when the key is absent. Each setter writes one value with apply(), which updates memory
 * at once and disk later, so an immediate get already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xxxlin.core.BaseApplication;

/**
 * A SharedPreferences file: a widget's private state, or the app's global settings.
 */
public class DataStore {

    public final SharedPreferences prefs;

    public DataStore(String name) {
        // BaseApplication.instance must be set before any DataStore is built; BaseWidget builds
        // two in its field initialisers.
        prefs = BaseApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        // A key stored under another type makes the SharedPreferences getters throw
        // ClassCastException instead of returning the default.
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // clear removes every key of this file only; other stores are untouched.
        prefs.edit().clear().apply();
    }
}
