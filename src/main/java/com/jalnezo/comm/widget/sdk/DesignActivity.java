package com.jalnezo.comm.widget.sdk;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.function.BiConsumer;

import unnamed.BaseWidget;
import unnamed.DesignTabsFragment;
import unnamed.SettingsStore;
import unnamed.WidgetDesign;

/**
 * A widget's design: its preview above the tabs of the class that @WidgetDesign names.
 */
public class DesignActivity extends Activity {

    public static final String EXTRA_TAB = "tab";

    public BaseWidget widget;
    public SettingsStore settings;
    public FrameLayout previewLayout;
    public DesignTabsFragment fragment;
    /** Hears the answer to the permissions that a design item asked for. */
    public BiConsumer<String[], int[]> permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widget = WidgetProvider.getWidget(this, getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        if (widget == null) {
            finish();
            return;
        }
        settings = widget.getSettings();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        previewLayout = new FrameLayout(this);
        root.addView(previewLayout);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        refreshPreview();
        try {
            fragment = (DesignTabsFragment) widget.getClass().getAnnotation(WidgetDesign.class).value().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fragment.settings = settings;
        fragment.startTab = getIntent().getStringExtra(EXTRA_TAB);
        getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }

    public void refreshPreview() {
        previewLayout.removeAllViews();
        previewLayout.addView(widget.createPreview(widget.createParams()));
        // What a preview writes (the panel's centred gravity) is for the preview only.
        settings.save();
    }

    /** An item wrote the settings: the widget hears of it, and is redrawn unless it redraws itself. */
    public void onSettingsChanged() {
        if (!widget.onSettingsChanged(settings)) {
            widget.updateWidget();
        }
        refreshPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionListener.accept(permissions, grantResults);
    }
}
