package unnamed;

import android.view.Gravity;
import android.view.View;

public class GravityStyle {

    /** The Gravity of the content in the square. */
    public static int getGravity(SettingsStore settings, int def) {
        return settings.get("android_square_gravity", int.class, def);
    }

    /** The gravity with start and end made left and right. */
    public static int resolve(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR);
    }
}
