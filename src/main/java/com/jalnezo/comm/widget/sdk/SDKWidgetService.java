/*
 * A started service that holds the process-wide receivers for as long as it lives. The screen
 * receiver sets the static paused flag, then tells the pause listeners and then every live widget;
 * the time-tick hub and the battery monitor are registered alongside it. running mirrors the span
 * between onCreate and onDestroy. Starting the service while it already runs does not call
 * onCreate again, so each receiver is registered only once.
 */
package com.jalnezo.comm.widget.sdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseWidget;
import unnamed.BatteryMonitor;
import unnamed.BroadcastHub;

/**
 * Started by the provider; registers what only a running process can.
 */
public class SDKWidgetService extends Service {

    public static boolean running;
    /** True while the screen is off: widgets stop redrawing. */
    public static boolean paused;
    public static final List<PauseListener> pauseListeners = new ArrayList<>();

    public interface PauseListener {
        void onPauseChanged(boolean paused);
    }

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action, which with this filter can only be SCREEN_ON, clears paused.
            paused = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
            // The loop runs over a copy, so a listener may add itself to or remove itself from
            // pauseListeners during the call.
            for (PauseListener listener : new ArrayList<>(pauseListeners)) {
                listener.onPauseChanged(paused);
            }
            for (BaseWidget widget : WidgetProvider.widgets.values()) {
                if (paused) widget.onPause(); else widget.onResume();
            }
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, SDKWidgetService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // ACTION_TIME_TICK and ACTION_BATTERY_CHANGED reach only receivers registered in code, not
        // ones declared in the manifest, so they need a running component such as this service.
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, screen);
        registerReceiver(BroadcastHub.INSTANCE, new IntentFilter(Intent.ACTION_TIME_TICK));
        registerReceiver(BatteryMonitor.INSTANCE, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        running = false;
        // Each unregister matches a register in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(screenReceiver);
        unregisterReceiver(BroadcastHub.INSTANCE);
        unregisterReceiver(BatteryMonitor.INSTANCE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only: a null binder refuses binding.
        return null;
    }
}
