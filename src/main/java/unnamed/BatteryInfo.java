package unnamed;

import android.content.Intent;
import android.os.BatteryManager;

/** The battery as one ACTION_BATTERY_CHANGED intent tells it. */
public class BatteryInfo {
    /** Charge in percent; -1 when unknown. */
    public int level;

    public BatteryInfo(Intent intent) {
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }
}
