package unnamed;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.jalnezo.comm.widget.sdk.SDKWidgetService;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;

/**
 * The base of every widget type. WidgetProvider makes one per appWidgetId with the (Context, int)
 * constructor, calls onAttach once, and routes updates, taps and removal to the hooks below.
 */
public abstract class BaseWidget {

    public final Context context;
    public final int widgetId;
    /** This widget's private state. */
    public final DataStore dataStore;
    /** The app's global settings. */
    public final DataStore globalSettingsUtil = new DataStore("global_settings");

    /** Redraws this widget; outside watchers (the notification listener) run it. */
    public final Runnable listener = this::refresh;

    public BaseWidget(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
        this.dataStore = new DataStore("widget_data_" + widgetId);
    }

    public WidgetInfo getInfo() {
        return getClass().getAnnotation(WidgetInfo.class);
    }

    public SettingsStore getSettings() {
        return SettingsStore.load(widgetId);
    }

    /** A preview instance has no placed widget behind it; its id is negative. */
    public boolean isPreview() {
        return widgetId < 0;
    }

    /** True while the keyguard shows. */
    public boolean isScreenLocked() {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /** True while SDKWidgetService runs. */
    public boolean isClickEnabled() {
        return SDKWidgetService.running;
    }

    /** The widget's size in pixels: what the launcher gave, else its cells at 70 dp each. */
    public Point getSize() {
        Bundle options = isPreview() ? new Bundle() : AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
        int w = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, getInfo().needWidth() * 70);
        int h = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, getInfo().needHeight() * 70);
        float density = context.getResources().getDisplayMetrics().density;
        return new Point(Math.round(w * density), Math.round(h * density));
    }

    /** This widget's own cache folder. */
    public File getCacheFile() {
        return new File(context.getCacheDir(), "widget_" + widgetId);
    }

    public WidgetParams createParams() {
        return new WidgetParams(context, getSettings(), getSize());
    }

    public void refresh() {
        updateWidget();
    }

    /** Builds the RemoteViews and hands them to the launcher. */
    public void updateWidget() {
        if (!isPreview()) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, createRemoteViews(createParams()));
        }
    }

    public abstract BaseRemoteViews createRemoteViews(WidgetParams params);

    public View createPreview(WidgetParams params) {
        return createRemoteViews(params).apply(params.context, null);
    }

    public void onAttach(SettingsStore settings) {
    }

    public void onDetach() {
    }

    public void onUpdate() {
    }

    /** Returns true when the widget redraws itself later. */
    public boolean onRefreshRequested(SettingsStore settings) {
        return false;
    }

    /** Returns true when the widget redraws itself. */
    public boolean onSettingsChanged(SettingsStore settings) {
        return false;
    }

    /** Runs first on a tap; returns true when the tap is handled. */
    public boolean handleClick(Context context, Intent intent, int viewId) {
        return false;
    }

    /** By default a tap opens the widget's design. */
    public void onClick(Context context, Intent intent, int viewId) {
        openDefault(context, null);
    }

    public void onReceiveAction(String action, Bundle extras) {
    }

    public void onRemoved(SettingsStore settings) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public Intent createDesignIntent(String tab) {
        return new Intent(context, DesignActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(DesignActivity.EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Opens this widget's design, at the tab of that title when one is given. */
    public PendingIntent createPendingIntent(String tab) {
        return PendingIntent.getActivity(context, widgetId, createDesignIntent(tab),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public PendingIntent getClickIntent() {
        return createPendingIntent(null);
    }

    public void openDefault(Context context, String tab) {
        context.startActivity(createDesignIntent(tab));
    }

    /** Tells the user which design tab to set, and opens the design there. */
    public void showHint(Context context, String tab) {
        ToastUtils.show(context.getString(R.string.hint_open_design, tab), Toast.LENGTH_SHORT);
        openDefault(context, tab);
    }
}
