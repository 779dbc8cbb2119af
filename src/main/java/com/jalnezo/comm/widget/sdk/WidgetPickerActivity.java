package com.jalnezo.comm.widget.sdk;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.WidgetInfo;

/**
 * Lists the registered widgets by name. As the configure activity it places the chosen type for
 * the new appWidgetId; opened from the app icon it opens that type's design in preview.
 */
public class WidgetPickerActivity extends Activity {

    public int appWidgetId;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        List<String> names = new ArrayList<>();
        for (Class<?> type : WidgetProvider.WIDGETS) {
            names.add(type.getAnnotation(WidgetInfo.class).widgetName());
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> pick(WidgetProvider.WIDGETS[position]));
        setContentView(listView);
    }

    public void pick(Class<?> type) {
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            WidgetProvider.place(this, appWidgetId, type).openDefault(this, null);
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            finish();
        } else {
            // A preview instance of the type, under a negative id.
            int previewId = -type.getAnnotation(WidgetInfo.class).widgetId();
            WidgetProvider.types().putString(String.valueOf(previewId), type.getName());
            WidgetProvider.getWidget(this, previewId).openDefault(this, null);
        }
    }
}
