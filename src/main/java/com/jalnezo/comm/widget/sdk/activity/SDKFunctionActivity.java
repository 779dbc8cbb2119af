/*
 * Base class for one-task screens started from a widget; start passes the widget's id under
 * EXTRA_APPWIDGET_ID, the key WidgetProvider also reads.
 */
package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseWidget;

/** A screen that a widget opens for one task. */
public class SDKFunctionActivity extends Activity {

    public static void start(BaseWidget widget, Context context, Class<? extends SDKFunctionActivity> type, Bundle extras) {
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, for example the
        // application context.
        Intent intent = new Intent(context, type)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.widgetId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extras are added after the id, so an extras bundle that holds EXTRA_APPWIDGET_ID
        // replaces the widget's id.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
