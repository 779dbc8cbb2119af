/*
 * Drives RedHeartMatchWidget against the local server. A tap is tried before login, then the
 * pairing hints appear, and after that taps are counted. Taps show on the widget at once, and
 * their total is sent in one request a second after the last tap. A day later the user's count
 * starts again.
 */
package com.jalnezo.widget.love;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.WidgetProvider;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import unnamed.*;

public class RedHeartMatchWidgetTest extends LoveTestBase {

    /** Both counts, the bar, and whether the tapped heart shows. */
    static String shown(WidgetTester t) {
        // For example, "Ta,0我,05false" reads as friend count "Ta,0", own count "我,0", bar progress
        // 5 and a hidden heart.
        return t.text(R.id.ta_count_tv) + t.text(R.id.me_count_tv) + ((ProgressBar) t.find(R.id.love_progress_bar)).getProgress()
                + (t.find(R.id.red_heart_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tapsShowAtOnceAndGoUpOnceASecondAfterTheLast() throws Exception {
        WidgetTester t = new WidgetTester(RedHeartMatchWidget.class);
        t.tap(R.id.click_layout);
        // A tap before login followed by a plain onUpdate gives the starting state: both counts 0,
        // bar at 5, heart hidden.
        new WidgetProvider().onUpdate(t.app, AppWidgetManager.getInstance(t.app), new int[]{t.id});
        assertEquals("Ta,0我,05false", shown(t));
        submit(LoginFunction.class, "A");
        assertEquals("（需要先选择好友）", t.text(R.id.me_count_tv));
        ApiClient.service.pick("B").execute();
        t.tap(R.id.parent_layout);
        assertEquals("（好友之间需要互相选择）", t.text(R.id.me_count_tv));
        ApiService b = phoneB();
        b.pick("A").execute();
        t.tap(R.id.parent_layout);

        // Three quick taps show at once as own count 3, bar 1 and a visible heart, before anything
        // is sent.
        t.tap(R.id.click_layout);
        t.tap(R.id.click_layout);
        t.tap(R.id.click_layout);
        assertEquals("Ta,0我,31true", shown(t));
        int requests = server.requests;
        // After 999 ms no request has gone out; the final millisecond sends exactly one, carrying
        // all 3 clicks, and the heart hides again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(requests, server.requests);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(requests + 1, server.requests);
        assertEquals(3, server.users.get("A").clicks);
        assertEquals("Ta,0我,31false", shown(t));

        // B reports 2 clicks. After one more tap from A and a second of idling, the widget shows
        // Ta 2, own 4 and bar 3.
        b.getRedHeartMatch(2).execute();
        t.tap(R.id.click_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Ta,2我,43false", shown(t));
        // A day later a single tap shows the own count restarted at 1.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        t.tap(R.id.click_layout);
        assertEquals("我,1", t.text(R.id.me_count_tv));
    }
}
