/*
 * RemoteViews inflated from the widget's own package and layout. It keeps the widget so that click
 * intents can carry its id.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jalnezo.comm.widget.sdk.WidgetProvider;

import java.util.Objects;

/**
 * The RemoteViews that a widget's render hooks return. setClickIntent routes a tap on a view to
 * the widget's click hooks through WidgetProvider.
 */
public class BaseRemoteViews extends RemoteViews {

    /**
     * The owning widget supplies the context for intents and the id put into each click.
     */
    public final BaseWidget widget;

    public BaseRemoteViews(BaseWidget widget, int layoutId) {
        super(widget.context.getPackageName(), layoutId);
        this.widget = widget;
    }

    public void setClickIntent(int viewId, Intent intent) {
        Context context = widget.context;
        // Copying the caller's intent keeps its extras. The class, action, widget id and view id
        // then make it a click broadcast that WidgetProvider receives.
        Intent click = new Intent(intent)
                .setClass(context, WidgetProvider.class)
                .setAction(WidgetProvider.ACTION_CLICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.widgetId)
                .putExtra(WidgetProvider.EXTRA_VIEW_ID, viewId);
        // The request code hashes widget id and view id, so each widget and view pair gets its own
        // PendingIntent. Without it, intents differing only in extras would match, and
        // FLAG_UPDATE_CURRENT would overwrite another view's extras.
        setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, Objects.hash(widget.widgetId, viewId), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
