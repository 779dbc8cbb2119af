package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.ParameterizedType;

/** A design item whose view is its binding B, made by B's static inflate(LayoutInflater). */
public abstract class BaseSettingsFeature<B> extends DesignItem {

    public B binding;

    public abstract void refreshRows(SettingsStore store);

    /** Shows the settings without reporting a user change. */
    public abstract void reloadRows(SettingsStore store);

    @Override
    public View onCreateView(Context context) {
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (B) type.getMethod("inflate", LayoutInflater.class).invoke(null, LayoutInflater.from(context));
            reloadRows(settings);
            return (View) type.getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
