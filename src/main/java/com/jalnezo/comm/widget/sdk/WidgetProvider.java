/*
 * Turns launcher broadcasts into calls on BaseWidget instances. The widget_types store maps each
 * appWidgetId, as a string key, to a class name. getWidget builds an instance from that name on
 * first use and caches it in widgets, the one map every path shares. place writes the mapping and
 * draws; onUpdate and clicks look instances up; onDeleted tears an instance down and overwrites
 * its mapping.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnezo.widget.gif.GifWidget;
import com.jalnezo.widget.interesting.AirConditionWidget;
import com.jalnezo.widget.music.MusicWidget;
import com.jalnezo.widget.love.MessageBoardWidget;
import com.jalnezo.widget.love.RedHeartMatchWidget;
import com.jalnezo.widget.stardewvalley.StardewvalleyPanel105Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseWidget;
import unnamed.DataStore;
import unnamed.LogUtils;

/**
 * What the launcher calls. Keeps the live widget of each appWidgetId, made from the type that the
 * picker stored for it, and routes updates, taps and removal to it.
 */
public class WidgetProvider extends AppWidgetProvider {

    public static final String ACTION_CLICK = "com.jalnezo.comm.widget.sdk.ACTION_CLICK";
    public static final String EXTRA_VIEW_ID = "view_id";

    /** The registered widget types, in the order the picker lists them. */
    public static final Class<?>[] WIDGETS = {
            AirConditionWidget.class,
            GifWidget.class,
            MusicWidget.class,
            MessageBoardWidget.class,
            RedHeartMatchWidget.class,
            StardewvalleyPanel105Widget.class,
    };

    /**
     * The map lasts only as long as the process; after a restart, getWidget rebuilds each entry
     * from the stored type.
     */
    public static final Map<Integer, BaseWidget> widgets = new HashMap<>();

    /**
     * Returns a new DataStore on each call, and every call names the same store.
     */
    public static DataStore types() {
        return new DataStore("widget_types");
    }

    /** The live widget of this id, made and attached on first use; null when no type is stored. */
    public static BaseWidget getWidget(Context context, int appWidgetId) {
        BaseWidget widget = widgets.get(appWidgetId);
        if (widget != null) {
            return widget;
        }
        String type = types().getString(String.valueOf(appWidgetId), null);
        if (type == null) {
            return null;
        }
        try {
            // The type must have a public (Context, int) constructor; a missing class or
            // constructor becomes an IllegalStateException. The application context is passed, not
            // the caller's, so a widget kept in the map does not hold on to an activity.
            widget = (BaseWidget) Class.forName(type)
                    .getConstructor(Context.class, int.class)
                    .newInstance(context.getApplicationContext(), appWidgetId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The widget is put in the map before onAttach, so a getWidget call made during onAttach
        // returns this instance rather than building a second one.
        widgets.put(appWidgetId, widget);
        widget.onAttach(widget.getSettings());
        return widget;
    }

    /** Stores the chosen type for this id and draws the widget. */
    public static BaseWidget place(Context context, int appWidgetId, Class<?> type) {
        // The type is stored before getWidget reads it. For an id already in widgets, getWidget
        // returns the cached instance, whatever type is stored here.
        types().putString(String.valueOf(appWidgetId), type.getName());
        // Makes sure the service with the screen, tick and battery receivers is running.
        SDKWidgetService.start(context);
        BaseWidget widget = getWidget(context, appWidgetId);
        widget.onUpdate();
        widget.updateWidget();
        return widget;
    }

    /** Hands an app-wide action, such as "ACTION_LOGIN", to every live widget. */
    public static void sendAction(String action, Bundle extras) {
        // The loop runs over a copy of the values, so a widget's handler can place or remove
        // widgets without breaking it.
        for (BaseWidget widget : new ArrayList<>(widgets.values())) {
            widget.onReceiveAction(action, extras);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICK.equals(intent.getAction())) {
            int viewId = intent.getIntExtra(EXTRA_VIEW_ID, 0);
            BaseWidget widget = getWidget(context, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
            // handleClick runs first; onClick runs only when handleClick returns false. A missing
            // id extra reads as 0, which finds a widget only if a type is stored under key 0.
            if (widget != null && !widget.handleClick(context, intent, viewId)) {
                widget.onClick(context, intent, viewId);
            }
            return;
        }
        // Every action other than a click goes to AppWidgetProvider, which dispatches it to
        // onUpdate, onDeleted and the like.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each update starts the service if it is not running; on a running service, startService
        // only delivers another start command.
        SDKWidgetService.start(context);
        for (int id : appWidgetIds) {
            BaseWidget widget = getWidget(context, id);
            if (widget == null) {
                // An id with no stored type is logged and skipped, and the other ids still update.
                LogUtils.d("no type for widget " + id);
                continue;
            }
            widget.onUpdate();
            // A true result from onRefreshRequested means the widget redraws itself, so
            // updateWidget is skipped.
            if (!widget.onRefreshRequested(widget.getSettings())) {
                widget.updateWidget();
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            BaseWidget widget = getWidget(context, id);
            if (widget != null) {
                // onRemoved runs while the settings still exist; after onDetach, the settings and
                // the widget's own dataStore are wiped.
                widget.onRemoved(widget.getSettings());
                widget.onDetach();
                widget.getSettings().remove();
                widget.dataStore.clear();
            }
            // These two steps also run when no widget was found, so the id leaves the map and its
            // type entry is overwritten with null.
            widgets.remove(id);
            types().putString(String.valueOf(id), null);
        }
    }
}
