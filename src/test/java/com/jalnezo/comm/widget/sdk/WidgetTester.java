/*
 * Sets up one widget of a given type the way a launcher would. It clears state left in
 * WidgetProvider, SDKWidgetService and SettingsStore, starts the service, and creates a widget id.
 * It then opens WidgetPickerActivity for that id and clicks the type's name, falling back to
 * WidgetProvider.place when no row matched. The other methods read the launcher-applied view for
 * the id, find and tap views in it, and run the main looper so posted work finishes before the
 * next read.
 */
package com.jalnezo.comm.widget.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.BaseWidget;
import unnamed.SettingsStore;
import unnamed.WidgetInfo;

/**
 * Places, draws and taps a widget through WidgetProvider and its picker, as a launcher would.
 */
public class WidgetTester {

    public final Application app = RuntimeEnvironment.getApplication();
    public final ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
    public final int id;
    public final BaseWidget widget;

    public WidgetTester(Class<?> type) {
        // appWidgetIds start again in each test: forget the widgets of the last one.
        WidgetProvider.widgets.values().forEach(BaseWidget::onDetach);
        // The old widgets get onDetach before the map is emptied.
        WidgetProvider.widgets.clear();
        SDKWidgetService.pauseListeners.clear();
        // paused is reset so a pause set by an earlier test doesn't carry over.
        SDKWidgetService.paused = false;
        SettingsStore.STORE.clear();
        Robolectric.setupService(SDKWidgetService.class);
        id = manager.createWidget(WidgetProvider.class, R.layout.appwidget_loading);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetPickerActivity picker = Robolectric.buildActivity(WidgetPickerActivity.class, configure).setup().get();
        String name = type.getAnnotation(WidgetInfo.class).widgetName();
        // There is no break, so every row whose item equals the name is clicked. A row matches
        // only if its item is that same string.
        for (int i = 0; i < picker.listView.getCount(); i++) {
            if (name.equals(picker.listView.getItemAtPosition(i))) {
                shadowOf(picker.listView).performItemClick(i);
            }
        }
        // Lets the work posted by the click finish before the widget map is checked.
        idle();
        // Nothing registered under id at this point means no picker row matched.
        if (!WidgetProvider.widgets.containsKey(id)) {
            WidgetProvider.place(app, id, type); // a test's own type, not in the picker
        }
        widget = WidgetProvider.widgets.get(id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawn widget: its RemoteViews as the launcher applied them. */
    public View view() {
        return manager.getViewFor(id);
    }

    public <T extends View> T find(int viewId) {
        return view().findViewById(viewId);
    }

    public String text(int viewId) {
        // Throws ClassCastException when the view isn't a TextView, and NullPointerException when
        // the id isn't in the view.
        return this.<TextView>find(viewId).getText().toString();
    }

    public Bitmap bitmap(int viewId) {
        ImageView image = find(viewId);
        // Null when the image has no drawable, or one that isn't a BitmapDrawable.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    public int imageRes(int viewId) {
        ImageView image = find(viewId);
        // 0 when empty; otherwise the resource id Robolectric recorded the drawable was made from,
        // which tests can compare with R.drawable values.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    public void tap(int viewId) {
        // Idles after the click so the update it triggers is applied before the next read.
        find(viewId).performClick();
        idle();
    }

    /** The launcher removes the widget. */
    public void delete() {
        // Calls onDeleted on a fresh provider directly, with this widget's id, as the launcher's
        // removal would.
        new WidgetProvider().onDeleted(app, new int[]{id});
    }
}
