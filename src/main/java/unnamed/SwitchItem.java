/*
 * Shows a switch titled by a string resource. It starts checked from the boolean stored under key,
 * with def when that is unset, and saves each toggle under key straight away.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * A switch that sets a boolean setting.
 */
public class SwitchItem extends DesignItem {

    public final int title;
    public final String key;
    public final boolean def;

    public SwitchItem(int title, String key, boolean def) {
        this.title = title;
        this.key = key;
        this.def = def;
    }

    @Override
    public View onCreateView(Context context) {
        Switch view = new Switch(context);
        view.setText(title);
        view.setChecked(settings.get(key, boolean.class, def));
        view.setOnCheckedChangeListener((v, checked) -> saveBoolean(key, checked));
        return view;
    }
}
