/*
 * Checks AirConditionWidget through WidgetTester under Robolectric with native graphics, so drawn
 * text can be compared pixel by pixel. One WidgetTester per test places the widget, and the tests
 * read the result back as image resources or bitmaps per view id. Taps toggle the widget between
 * on and off. The design's temperature seek bar redraws the digits and stores the value. Deleting
 * detaches the widget, and the picker opens the design as a preview.
 */
package com.jalnezo.widget.interesting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.jalnezo.comm.widget.sdk.WidgetPickerActivity;
import com.jalnezo.comm.widget.sdk.WidgetProvider;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.TemperatureItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirConditionWidgetTest {

    /**
     * Renders the expected text in white with ds_digital.ttf and compares it with the view's
     * bitmap using sameAs, so size, font and text must all match. Text starting with "." is the
     * decimal tail, such as ".5", and is drawn at 12; all other text is drawn at 16.
     */
    boolean shows(WidgetTester t, int viewId, String text) {
        return t.bitmap(viewId).sameAs(UsageStatsUtils.createTextBitmap(t.app, text, text.startsWith(".") ? 12 : 16, Color.WHITE, "ds_digital.ttf"));
    }

    @Test
    public void tapsToggleTheWidgetOffAndOn() {
        WidgetTester t = new WidgetTester(AirConditionWidget.class);
        assertEquals(R.drawable.appwidget_constellation_air_condition_on, t.imageRes(R.id.air_condition_img));
        assertEquals(R.drawable.appwidget_constellation_air_condition_wind, t.imageRes(R.id.air_condition_wind_img));
        // A new widget starts on, with 26 in the head digits.
        assertTrue(shows(t, R.id.temp_head_img, "26"));

        // The first tap turns it off: the off image and OFF are shown, and the temperature and
        // wind views carry no bitmap.
        t.tap(R.id.parent_layout);
        assertEquals(R.drawable.appwidget_constellation_air_condion_off, t.imageRes(R.id.air_condition_img));
        assertTrue(shows(t, R.id.status_img, "OFF"));
        assertNull(t.bitmap(R.id.temp_head_img));
        assertNull(t.bitmap(R.id.air_condition_wind_img));

        t.tap(R.id.parent_layout);
        assertEquals(R.drawable.appwidget_constellation_air_condition_on, t.imageRes(R.id.air_condition_img));
    }

    @Test
    public void temperatureSetInTheDesignRedrawsTheWidget() {
        WidgetTester t = new WidgetTester(AirConditionWidget.class);
        // Placing the widget starts the design screen; its intent is replayed here to build that
        // activity.
        Intent next = shadowOf(t.app).getNextStartedActivity();
        DesignActivity design = Robolectric.buildActivity(DesignActivity.class, next).setup().get();
        SeekBar bar = ((TemperatureItem) design.fragment.tabs.get(0).items.get(0)).seekBar;
        // Calls the listener directly with progress 5 as a user change (fromUser true). The widget
        // then shows 18 in the head and .5 in the tail, and the settings hold 18.5.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5, true);
        assertTrue(shows(t, R.id.temp_head_img, "18"));
        assertTrue(shows(t, R.id.temp_tail_img, ".5"));
        // A delta of 0 demands the exact float.
        assertEquals(18.5f, t.widget.getSettings().get("temperature", float.class, 0f), 0);
    }

    @Test
    public void deletingTheWidgetDetachesIt() {
        WidgetTester t = new WidgetTester(AirConditionWidget.class);
        t.delete();
        // Deletion must clear both the provider's static map and what getWidget returns for the
        // id.
        assertFalse(WidgetProvider.widgets.containsKey(t.id));
        assertNull(WidgetProvider.getWidget(t.app, t.id));
    }

    @Test
    public void fromTheAppIconThePickerOpensTheDesignInPreview() {
        WidgetPickerActivity picker = Robolectric.buildActivity(WidgetPickerActivity.class).setup().get();
        // Clicking the first entry of the picker list must start DesignActivity.
        shadowOf(picker.listView).performItemClick(0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(DesignActivity.class.getName(), next.getComponent().getClassName());
        DesignActivity design = Robolectric.buildActivity(DesignActivity.class, next).setup().get();
        // The design built from that intent holds a preview widget with exactly one view in its
        // preview layout.
        assertTrue(design.widget.isPreview());
        assertEquals(1, design.previewLayout.getChildCount());
    }
}
