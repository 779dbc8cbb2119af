/*
 * Runs every type in WidgetProvider.WIDGETS through a WidgetTester. For each it prints the name
 * and visible texts and saves a 600 by 300 PNG. If a view has a click listener, the first one is
 * tapped and the texts and picture are taken again. Nothing is asserted; the output is the console
 * lines and the pictures under target/start.
 */
package com.jalnezo.comm.widget.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.WidgetInfo;

/**
 * The start: adds a widget of each registered type through the provider and its picker, draws it,
 * taps it, and writes what each shows, with a PNG of each under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        // FileOutputStream fails on a missing folder, so the folder is made first. The result is
        // ignored because the folder may already exist.
        dir.mkdirs();
        for (Class<?> type : WidgetProvider.WIDGETS) {
            // A new tester for each type resets the shared provider and settings state, so one
            // type's widget doesn't carry into the next.
            WidgetTester t = new WidgetTester(type);
            String name = type.getSimpleName();
            // Each registered type needs a WidgetInfo annotation; without one, getAnnotation
            // returns null and the run throws.
            System.out.println(type.getAnnotation(WidgetInfo.class).widgetName() + " (" + name + ") shows: " + texts(t.view()));
            save(t.view(), new File(dir, name + ".png"));
            // The search is depth-first, so the outermost view with a listener wins. A widget with
            // none skips the tap.
            View target = clickable(t.view());
            if (target != null) {
                target.performClick();
                // Runs the main-thread work the click posted before the view is read again.
                WidgetTester.idle();
                System.out.println("  after a tap: " + texts(t.view()));
                save(t.view(), new File(dir, name + "_tapped.png"));
            }
        }
        System.out.println("pictures in " + dir.getAbsolutePath());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only a TextView that is itself visible counts. Parents aren't checked, so visible text
        // inside a gone group is still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static View clickable(View view) {
        // A view with its own listener is returned before its children are searched.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void save(View view, File file) throws Exception {
        // Measures and lays out at exactly 600 by 300, so the picture doesn't depend on the view's
        // own size or on any earlier layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 300);
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        // An opaque fill keeps see-through parts of the widget visible in the PNG.
        bitmap.eraseColor(0xFF37474F);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
