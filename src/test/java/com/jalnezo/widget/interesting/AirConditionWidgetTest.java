package com.jalnezo.widget.interesting;

import static org.junit.Assert.*;

import android.graphics.Color;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirConditionWidgetTest {

    @Test
    public void placedWidgetIsOnAndATapTurnsItOff() {
        WidgetTester t = new WidgetTester(AirConditionWidget.class);
        assertEquals(R.drawable.appwidget_constellation_air_condition_on, t.imageRes(R.id.air_condition_img));
        assertTrue(t.bitmap(R.id.temp_head_img).sameAs(UsageStatsUtils.createTextBitmap(t.app, "26", 16, Color.WHITE, "ds_digital.ttf")));

        t.tap(R.id.parent_layout);
        assertEquals(R.drawable.appwidget_constellation_air_condion_off, t.imageRes(R.id.air_condition_img));
    }
}
