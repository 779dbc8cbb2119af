/*
 * Tests MusicWidget with MediaController shadowed by Keys, which records the media keys the widget
 * sends. Sessions are visible to the widget only after grant has given notification listener
 * access and connected the listener service. The first test covers showing the playing session's
 * title and cached art, sending previous, play/pause and next, redrawing on a metadata change, and
 * keeping the last song after the session ends. The other tests cover the square setting and what
 * a control does without access or without a playing app.
 */
package com.jalnezo.widget.music;

import static android.media.MediaMetadata.*;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.*;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.*;
import android.view.KeyEvent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.*;

import unnamed.NotificationPermissionActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicWidgetTest.Keys.class)
public class MusicWidgetTest {

    /** Records the keys pressed on a session. */
    @Implements(MediaController.class)
    public static class Keys extends ShadowMediaController {
        /**
         * The list is static, so all tests in the JVM share it; only the first test asserts on it,
         * and it expects exactly three entries.
         */
        static List<Integer> sent = new ArrayList<>();

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent e) {
            // Only ACTION_DOWN adds a key code, and List.add returns true. Each button that sends
            // a down and an up event therefore adds one entry.
            return e.getAction() == ACTION_DOWN && sent.add(e.getKeyCode());
        }
    }

    Context app = RuntimeEnvironment.getApplication();

    /**
     * Grants listener access to CommNotificationListenerService, then creates that service and
     * calls onListenerConnected. It returns the same tester so calls can be chained, as in
     * grant(t).tap(...).
     */
    WidgetTester grant(WidgetTester t) {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(new ComponentName(app, CommNotificationListenerService.class), true);
        Robolectric.setupService(CommNotificationListenerService.class).onListenerConnected();
        return t;
    }

    /**
     * The artist is always "a", so the widget's title reads "<title> - a"; the 8x8 bitmap gives it
     * art to cache.
     */
    static MediaMetadata song(String title) {
        return new MediaMetadata.Builder().putString(METADATA_KEY_TITLE, title).putString(METADATA_KEY_ARTIST, "a")
                .putBitmap(METADATA_KEY_ART, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build();
    }

    void assertShows(WidgetTester t, String title) {
        assertEquals(title, t.text(R.id.music_title_tv));
        // The art must equal the bitmap loaded from the widget's cache file under the shown title,
        // so the widget has to have cached the art under that key.
        assertTrue(t.bitmap(R.id.art_img).sameAs(UsageStatsUtils.loadBitmap(t.widget.getCacheFile(), title)));
    }

    @Test
    public void showsAndControlsTheSessionAndKeepsItWhenItEnds() {
        MediaController c = new MediaSession(app, "t").getController();
        shadowOf(c).setMetadata(song("t"));
        shadowOf(c).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        ShadowMediaSessionManager sessions = shadowOf(app.getSystemService(MediaSessionManager.class));
        sessions.addController(c);
        // The session is registered before the widget is placed and access is granted. Because it
        // is playing, the button shows the pause icon.
        WidgetTester t = grant(new WidgetTester(MusicWidget.class));
        assertShows(t, "t - a");
        assertEquals(R.drawable.appwidget_music_ic_round_pause_circle_filled_24, t.imageRes(R.id.play_btn));
        for (int id : new int[]{R.id.pre_btn, R.id.play_btn, R.id.next_btn}) {
            t.tap(id);
        }
        assertEquals(List.of(KEYCODE_MEDIA_PREVIOUS, KEYCODE_MEDIA_PLAY_PAUSE, KEYCODE_MEDIA_NEXT), Keys.sent);

        // Metadata callbacks are posted to the main looper, so idle() must run before checking
        // that "u - a" is drawn.
        shadowOf(c).executeOnMetadataChanged(song("u"));
        WidgetTester.idle();
        assertShows(t, "u - a");
        // With no controller left and the session destroyed, the widget still shows the last song
        // and art.
        sessions.clearControllers();
        shadowOf(c).executeOnSessionDestroyed();
        WidgetTester.idle();
        assertShows(t, "u - a");
    }

    @Test
    public void theSquareShowsWhenSet() {
        WidgetTester t = new WidgetTester(MusicWidget.class);
        // The square is hidden by default. After show_square is set, it is visible by the time
        // grant has connected the listener.
        assertEquals(View.GONE, t.find(R.id.square).getVisibility());
        t.widget.getSettings().putBoolean("show_square", true);
        grant(t);
        assertEquals(View.VISIBLE, t.find(R.id.square).getVisibility());
        assertEquals(R.drawable.appwidget_music_square, t.imageRes(R.id.square));
    }

    @Test
    public void aControlAsksForAccessThenForAnAppThenLaunchesIt() throws Exception {
        WidgetTester t = new WidgetTester(MusicWidget.class);
        // Without access, the title shows the permission text and a control opens
        // NotificationPermissionActivity.
        assertEquals(app.getString(R.string.not_music_permissions), t.text(R.id.music_title_tv));
        t.tap(R.id.play_btn);
        assertEquals(NotificationPermissionActivity.class.getName(), shadowOf(t.app).getNextStartedActivity().getComponent().getClassName());

        // With access but no session, a control shows the no-playing-app toast.
        grant(t).tap(R.id.next_btn);
        assertEquals(app.getString(R.string.cur_no_has_playing_app), ShadowToast.getTextOfLatestToast());

        // Registers a launcher activity so com.player appears in the design's app list. Clicking
        // the first view with text "player" selects it, and play then starts that component.
        ComponentName player = new ComponentName("com.player", "com.player.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(player, filter);
        DesignActivity design = Robolectric.buildActivity(DesignActivity.class, t.widget.createDesignIntent(null)).setup().get();
        ArrayList<View> apps = new ArrayList<>();
        design.fragment.content.findViewsWithText(apps, "player", View.FIND_VIEWS_WITH_TEXT);
        apps.get(0).performClick();
        t.tap(R.id.play_btn);
        assertEquals(player, shadowOf(t.app).getNextStartedActivity().getComponent());
    }
}
