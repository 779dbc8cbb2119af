/*
 * A singleton receiver that turns each ACTION_BATTERY_CHANGED intent into one BatteryInfo and
 * hands that same object to every observer. getBatteryInfo instead reads the last sticky broadcast
 * without registering anything.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.xxxlin.core.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners each battery change; SDKWidgetService registers it. */
public class BatteryMonitor extends BroadcastReceiver {

    public static final BatteryMonitor INSTANCE = new BatteryMonitor();

    /**
     * CopyOnWriteArrayList lets listeners be added while onReceive iterates; the loop walks a
     * snapshot, so a listener added mid-loop is first called on the next change.
     */
    public final List<ValueObserver<BatteryInfo>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ValueObserver<BatteryInfo> listener) {
        listeners.add(listener);
    }

    /** The battery of the sticky broadcast; level -1 when there is none. */
    public BatteryInfo getBatteryInfo() {
        // Registering a null receiver only returns the current sticky intent, or null when none
        // was sent.
        Intent intent = BaseApplication.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // An empty Intent has no level, so the level becomes -1 * 100 / 100 = -1.
        return new BatteryInfo(intent == null ? new Intent() : intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BatteryInfo info = new BatteryInfo(intent);
        for (ValueObserver<BatteryInfo> listener : listeners) {
            listener.onChanged(info);
        }
    }
}
