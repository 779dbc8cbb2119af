package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One editor of a design tab. It shows the widget's current settings and writes what the user
 * chooses through the save methods, which tell the design that the settings changed.
 */
public abstract class DesignItem {

    public DesignTabsFragment fragment;
    public SettingsStore settings;
    public View view;

    public abstract View onCreateView(Context context);

    public View create(DesignTabsFragment fragment) {
        this.fragment = fragment;
        this.settings = fragment.settings;
        view = onCreateView(fragment.getActivity());
        return view;
    }

    /** A vertical layout headed by the title. */
    public LinearLayout column(Context context, CharSequence title) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(context);
        label.setText(title);
        layout.addView(label);
        return layout;
    }

    /** Writes the setting and tells the design that the settings changed. */
    public void save(String key, Object value) {
        settings.put(key, value);
        fragment.onSettingsChanged();
    }

    public void saveInt(String key, int value) {
        save(key, value);
    }

    public void saveFloat(String key, float value) {
        save(key, value);
    }

    public void saveString(String key, String value) {
        save(key, value);
    }

    public void saveBoolean(String key, boolean value) {
        save(key, value);
    }
}
