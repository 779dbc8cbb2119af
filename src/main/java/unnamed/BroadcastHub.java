/*
 * A singleton receiver that passes each broadcast to every registered Receiver whose filter lists
 * the intent's action. Only the action is compared; categories and data in the filter are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands the broadcasts SDKWidgetService registers (ACTION_TIME_TICK) to the receivers whose filter matches. */
public class BroadcastHub extends BroadcastReceiver {

    public static final BroadcastHub INSTANCE = new BroadcastHub();

    /**
     * The map is keyed by receiver, so registering a receiver again replaces its filter.
     * ConcurrentHashMap also allows register and unregister while onReceive iterates.
     */
    public final Map<Receiver, IntentFilter> receivers = new ConcurrentHashMap<>();

    public interface Receiver {
        void onReceive(Context context, Intent intent);
    }

    public void register(IntentFilter filter, Receiver receiver) {
        receivers.put(receiver, filter);
    }

    public void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        receivers.forEach((receiver, filter) -> {
            // hasAction checks the action alone; a filter with no actions matches nothing.
            if (filter.hasAction(intent.getAction())) {
                receiver.onReceive(context, intent);
            }
        });
    }
}
