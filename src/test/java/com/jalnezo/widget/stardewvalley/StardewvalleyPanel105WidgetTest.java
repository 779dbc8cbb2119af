/*
 * Tests StardewvalleyPanel105Widget by moving the wall clock and sending broadcasts. The clock
 * moves through the default TimeZone followed by ACTION_TIME_TICK, and battery changes arrive as
 * sticky ACTION_BATTERY_CHANGED broadcasts. Results are read back as drawable entry names per
 * view. JUnit creates a fresh instance for each test, so each test places its own widget in t, and
 * resetZone restores the default zone afterwards. The tests cover the hand and digital time, the
 * date, weekday and season, the battery digits, and the alignment chosen in the design.
 */
package com.jalnezo.widget.stardewvalley;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StardewvalleyPanel105WidgetTest {

    /**
     * Computed once, in UTC, so that tick can turn any nearby date into a zone offset.
     */
    static final LocalDate TODAY = LocalDate.now(ZoneOffset.UTC);
    final WidgetTester t = new WidgetTester(StardewvalleyPanel105Widget.class);

    @After
    public void resetZone() {
        TimeZone.setDefault(null);
    }

    /** Sets the clock (by a zone offset from now, so within 24 days) and ticks. */
    void tick(LocalDateTime time) {
        // The offset is the target instant minus now, so the local wall clock reads the target
        // time. SimpleTimeZone takes an int of milliseconds, and 2^31 ms is about 24.8 days, which
        // is where the 24-day limit comes from.
        TimeZone.setDefault(new SimpleTimeZone((int) (time.toInstant(ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis()), "T"));
        t.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        WidgetTester.idle();
    }

    void battery(int level) {
        t.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        WidgetTester.idle();
    }

    /** The drawables shown, less "appwidget_stardewvalley_"; "-" for a hidden view. */
    String shown(int... ids) {
        String out = "";
        for (int id : ids) {
            // "appwidget_stardewvalley_" has 24 characters, so substring(24) strips it.
            out += " " + (t.find(id).getVisibility() != View.VISIBLE ? "-" : t.app.getResources().getResourceEntryName(t.imageRes(id)).substring(24));
        }
        return out.trim();
    }

    @Test
    public void ticksRedrawHandAndTimeWhileUnlockedAndAttached() {
        // Each triple is hour, minute and expected hand rotation, checked within 0.01.
        for (int[] h : new int[][]{{1, 30, 165}, {4, 30, 15}, {12, 0, 70}}) {
            tick(TODAY.atTime(h[0], h[1]));
            assertEquals(h[2], t.find(R.id.hand).getRotation(), 0.01);
        }
        // A prefix image followed by four digits in 24-hour form: 9:05 gives 0 9 0 5 with prefix
        // 4e0a, and 18:40 gives 1 8 4 0 with prefix 4e0b.
        int[] ids = {R.id.time_pre, R.id.time_0, R.id.time_1, R.id.time_2, R.id.time_3};
        tick(TODAY.atTime(9, 5));
        assertEquals("panel_font_cn_4e0a font_num_0 font_num_9 font_num_0 font_num_5", shown(ids));
        tick(TODAY.atTime(18, 40));
        assertEquals("panel_font_cn_4e0b font_num_1 font_num_8 font_num_4 font_num_0", shown(ids));

        KeyguardManager keyguard = t.app.getSystemService(KeyguardManager.class);
        // While the keyguard is locked, a tick to 9:05 leaves the earlier 8 from 18:40 in place.
        shadowOf(keyguard).setKeyguardLocked(true);
        tick(TODAY.atTime(9, 5));
        assertEquals("font_num_8", shown(R.id.time_1));
        shadowOf(keyguard).setKeyguardLocked(false);
        // After deletion, neither ticks nor battery changes redraw: the time still shows 8 and the
        // battery digit stays hidden.
        t.delete();
        tick(TODAY.atTime(9, 5));
        battery(7);
        assertEquals("font_num_8 -", shown(R.id.time_1, R.id.battery_num_img_0));
    }

    @Test
    public void dateWeekdayAndSeasonFollowTheCalendar() {
        // Day 7 is drawn as two digits, 0 and 7.
        tick(TODAY.withDayOfMonth(7).atTime(12, 0));
        assertEquals("font_num_0 font_num_7", shown(R.id.date_1, R.id.date_2));
        // Steps of 6 days from -24 to 24 give nine dates, all inside the offset that tick can
        // express.
        for (int i = -24; i <= 24; i += 6) {
            LocalDate day = TODAY.plusDays(i);
            tick(day.atTime(12, 0));
            // getDayOfWeek runs from Monday=1 to Sunday=7, so %7 sends Sunday to index 0 (5929)
            // and Monday to Saturday to 1–6. For the season, month %12/3 maps December, January
            // and February to 0 (winter) and, for example, April to 4/3=1 (spring).
            assertEquals("panel_font_cn_" + "5929 1 2 3 4 5 6".split(" ")[day.getDayOfWeek().getValue() % 7] + " panel_season_"
                    + "winter spring summer autumn".split(" ")[day.getMonthValue() % 12 / 3], shown(R.id.week_img, R.id.season_img));
        }
    }

    @Test
    public void batteryChangeRedrawsDigitsAndImage() {
        int[] ids = {R.id.battery_num_img_0, R.id.battery_num_img_1, R.id.battery_num_img_2, R.id.battery_img};
        // Level 7 out of 100 shows one digit and hides the other two and the battery image; 100
        // shows three digits and battery image 6.
        battery(7);
        assertEquals("num_font_7 - - -", shown(ids));
        battery(100);
        assertEquals("num_font_1 num_font_0 num_font_0 panel_battery_img_6", shown(ids));
    }

    @Test
    public void aTapOpensTheDesignWhereTheChosenAlignmentOutlivesItsCentredPreview() {
        // The tap opens the design. Choosing "left" and then ticking redraws the widget, which
        // must keep left alignment with vertical centring.
        t.tap(R.id.parent_layout);
        DesignActivity design = Robolectric.buildActivity(DesignActivity.class, shadowOf(t.app).getNextStartedActivity()).setup().get();
        // The align tab's horizontal item: its radio group, then "left".
        ((ViewGroup) ((ViewGroup) design.fragment.tabs.get(1).items.get(0).view).getChildAt(1)).getChildAt(0).performClick();
        tick(TODAY.atTime(9, 5));
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((LinearLayout) t.find(R.id.parent_layout)).getGravity());
    }
}
