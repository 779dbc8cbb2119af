/*
 * Drives a GifWidget through WidgetTester and reads the centre pixel of its image view to tell
 * frames apart. The tests cover the bundled animation with no GIF or a missing file, picking a GIF
 * from Pictures through the design screen, refusing the permission, what a tap opens, pausing on
 * screen off, and what deletion releases. Time advances through run on the main looper, so frame
 * changes are checked after a set number of milliseconds.
 */
package com.jalnezo.widget.gif;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.jalnezo.comm.widget.sdk.WidgetPickerActivity;
import com.jalnezo.comm.widget.sdk.WidgetProvider;
import com.jalnezo.comm.widget.sdk.WidgetTester;
import com.xxxlin.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import unnamed.AnimatedGifDrawable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifWidgetTest {

    /**
     * The centre colours the bundled animation can show; any other colour fails the checks.
     */
    static final List<Integer> BUNDLED = List.of(0xFFFF8800, 0xFF8800FF, 0xFF008888, 0xFF888888);
    /**
     * Each test gets a fresh tester, which resets the shared widget state first.
     */
    WidgetTester t = new WidgetTester(GifWidget.class);

    int color() {
        Bitmap b = t.bitmap(R.id.img_view);
        // The centre pixel stands for the frame; for a 1 by 1 image, 1 / 2 gives pixel 0,0.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static void run(long ms) {
        // Advances the main looper's clock by ms and runs whatever falls due, so frame timers
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the view of the design's item, or that child of its choices. */
    DesignActivity tapItem(int item, int choice) {
        // Opens a new design screen each call, and only the items of the first tab are reachable.
        DesignActivity a = Robolectric.buildActivity(DesignActivity.class, t.widget.createDesignIntent(null)).setup().get();
        // A choice below 0 taps the item's own view; otherwise the view's second child is taken as
        // the group of choices, and that child is tapped.
        View v = a.fragment.tabs.get(0).items.get(item).view;
        (choice < 0 ? v : ((ViewGroup) ((ViewGroup) v).getChildAt(1)).getChildAt(choice)).performClick();
        return a;
    }

    @Test
    public void bundledGifPlaysWithoutAGifOrWithAMissingOne() {
        int first = color();
        run(200);
        // Two readings 200 ms apart must both be bundled colours and must differ, so the animation
        // moved.
        assertTrue(BUNDLED.contains(first) && BUNDLED.contains(color()) && first != color());
        // A path to no file, followed by a forced update, must still play the bundled animation.
        t.widget.getSettings().putString("gif", "/missing.gif");
        new WidgetProvider().onUpdate(t.app, AppWidgetManager.getInstance(t.app), new int[]{t.id});
        first = color();
        run(200);
        assertTrue(BUNDLED.contains(first) && BUNDLED.contains(color()) && first != color());
    }

    @Test
    public void pickedGifIsCopiedStoredAndPlayed() throws Exception {
        // Granted first, so tapping the item goes straight to the chooser instead of asking.
        shadowOf(t.app).grantPermissions(READ_MEDIA_IMAGES);
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // 1x1, three frames of 100 ms: red, green, blue
        gif.writeBytes(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, -15, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0});
        for (int i = 0; i < 3; i++) {
            gif.writeBytes(new byte[]{33, -7, 4, 0, 10, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, (byte) (68 + 8 * i), 1, 0});
        }
        gif.write(59);
        // The chooser's item 0 is taken to be this file, the only one in Pictures.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "rgb.gif").toPath(), gif.toByteArray());

        tapItem(0, -1);
        // Picking the file must copy it into the app's files/gif folder and store the copy's path
        // under gif.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File copy = new File(t.widget.getSettings().get("gif", String.class, null));
        assertEquals(new File(t.app.getFilesDir(), "gif"), copy.getParentFile());
        // The frames must show red, green, blue and then red again, 100 ms apart, so the animation
        // loops.
        for (int c : new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFF0000}) {
            assertEquals(c, color());
            run(100);
        }
    }

    @Test
    public void deniedPermissionOpensAndStoresNothing() {
        DesignActivity a = tapItem(0, -1);
        // Without a grant, tapping the item asks for READ_MEDIA_IMAGES first.
        assertEquals(READ_MEDIA_IMAGES, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Answers request code 1 with -1, PackageManager.PERMISSION_DENIED.
        a.onRequestPermissionsResult(1, new String[]{READ_MEDIA_IMAGES}, new int[]{-1});
        // After a denial no chooser opens and gif stays unset.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(t.widget.getSettings().get("gif", String.class, null));
    }

    @Test
    public void tapOpensTheDesignOrLaunchesTheChosenApp() {
        // With the default choice stored, a tap opens DesignActivity.
        t.tap(R.id.click_layout);
        assertEquals(DesignActivity.class.getName(), shadowOf(t.app).getNextStartedActivity().getComponent().getClassName());
        // Taps option 1 of the third item, the first app after the default.
        tapItem(2, 1); // launch this app, whose launcher activity is the picker
        t.tap(R.id.click_layout);
        assertEquals(WidgetPickerActivity.class.getName(), shadowOf(t.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenOffStopsRedrawsAndScreenOnRestartsThem() {
        // With the screen off, two readings 600 ms apart must match: no frame advances.
        t.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        int frozen = color();
        run(600);
        assertEquals(frozen, color());
        t.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // run(0) runs what screen on posted, before the first reading.
        run(0);
        int first = color();
        run(200);
        // The readings differ after 200 ms, so frames move again.
        assertNotEquals(first, color());
    }

    @Test
    public void deletingStopsTheTickerAndReleasesTheGif() {
        GifWidget w = (GifWidget) t.widget;
        AnimatedGifDrawable gif = w.gifDrawable;
        t.delete();
        // Deleting must recycle the drawable's buffer bitmap and leave no message with what -1
        // queued on its invalidation handler.
        assertTrue(gif.buffer.isRecycled());
        assertFalse(gif.invalidationHandler.hasMessages(-1));
        // The widget's frameTicker must also no longer be posted on the app's main handler.
        assertFalse(BaseApplication.mainHandler.hasCallbacks(w.frameTicker));
    }
}
