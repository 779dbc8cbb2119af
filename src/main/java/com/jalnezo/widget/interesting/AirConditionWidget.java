/*
 * Draws a toy air conditioner that switches on and off when tapped. The on/off state is kept in
 * dataStore under "status", defaulting to on; onClick flips it and calls refresh.
 * createRemoteViews reads the state back to pick images. When on, the temperature from settings is
 * split at the decimal point and drawn as two digital-font bitmaps, with snowflake and wind
 * images. When off, those images are cleared and "OFF" is drawn in the status slot.
 */
package com.jalnezo.widget.interesting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.HashMap;

import unnamed.AirConditionDesign;
import unnamed.BaseAppWidget;
import unnamed.GroupNode;
import unnamed.ImageNode;
import unnamed.BaseRemoteViews;
import unnamed.RemoteLayoutBuilder;
import unnamed.WidgetParams;
import unnamed.SettingsStore;
import unnamed.TemperatureSettings;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

@WidgetInfo(
        widgetId = 125,
        searchId = 1125,
        widgetName = "0元空调",
        widgetDescription = "",
        needWidth = 4,
        needHeight = 2,
        previewWidth = 4,
        previewHeight = 2)
@WidgetDesign(AirConditionDesign.class)
public class AirConditionWidget extends BaseAppWidget {

    public AirConditionWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        // Negating with the same default as createRemoteViews means the first tap on a fresh
        // widget turns it off.
        boolean status = !dataStore.getBoolean("status", true);
        dataStore.putBoolean("status", status);
        refresh();
    }

    @Override
    public BaseRemoteViews createRemoteViews(WidgetParams input) {
        SettingsStore params = input.settings;

        RemoteLayoutBuilder builder = new RemoteLayoutBuilder(this, R.layout.appwidget_constellation_air_condition);
        HashMap mapTrigger = new HashMap<>();

        GroupNode mapParentLayout = new GroupNode(builder, R.id.parent_layout);
        mapTrigger.put(R.id.parent_layout, mapParentLayout);
        ImageNode mapSquare = new ImageNode(builder, R.id.square);
        mapTrigger.put(R.id.square, mapSquare);
        GroupNode mapBgLayout = new GroupNode(builder, R.id.bg_layout);
        mapTrigger.put(R.id.bg_layout, mapBgLayout);
        ImageNode mapAirConditionImg = new ImageNode(builder, R.id.air_condition_img);
        mapTrigger.put(R.id.air_condition_img, mapAirConditionImg);
        ImageNode mapAirConditionScreen1 = new ImageNode(builder, R.id.air_condition_screen_1);
        mapTrigger.put(R.id.air_condition_screen_1, mapAirConditionScreen1);
        ImageNode mapAirConditionScreen2 = new ImageNode(builder, R.id.air_condition_screen_2);
        mapTrigger.put(R.id.air_condition_screen_2, mapAirConditionScreen2);
        ImageNode mapAirConditionScreen3 = new ImageNode(builder, R.id.air_condition_screen_3);
        mapTrigger.put(R.id.air_condition_screen_3, mapAirConditionScreen3);
        ImageNode mapAirConditionScreen4 = new ImageNode(builder, R.id.air_condition_screen_4);
        mapTrigger.put(R.id.air_condition_screen_4, mapAirConditionScreen4);
        ImageNode mapAirConditionScreen5 = new ImageNode(builder, R.id.air_condition_screen_5);
        mapTrigger.put(R.id.air_condition_screen_5, mapAirConditionScreen5);
        ImageNode mapAirConditionScreen6 = new ImageNode(builder, R.id.air_condition_screen_6);
        mapTrigger.put(R.id.air_condition_screen_6, mapAirConditionScreen6);
        ImageNode mapTempHeadImg = new ImageNode(builder, R.id.temp_head_img);
        mapTrigger.put(R.id.temp_head_img, mapTempHeadImg);
        ImageNode mapTempTailImg = new ImageNode(builder, R.id.temp_tail_img);
        mapTrigger.put(R.id.temp_tail_img, mapTempTailImg);
        ImageNode mapStatusImg = new ImageNode(builder, R.id.status_img);
        mapTrigger.put(R.id.status_img, mapStatusImg);
        ImageNode mapAirConditionWind1 = new ImageNode(builder, R.id.air_condition_wind_1);
        mapTrigger.put(R.id.air_condition_wind_1, mapAirConditionWind1);
        ImageNode mapAirConditionWindImg = new ImageNode(builder, R.id.air_condition_wind_img);
        mapTrigger.put(R.id.air_condition_wind_img, mapAirConditionWindImg);

        // The default of true must match onClick, or the first tap would show no change.
        boolean status = dataStore.getBoolean("status", true);
        if (status) {
            // A setting of 26.5 becomes the string "26.5", giving head "26" and tail "5", drawn as
            // "26" and ".5".
            String temperature = String.valueOf(TemperatureSettings.getTemperature(params));
            String head = temperature.split("\\.")[0];
            String tail = temperature.split("\\.")[1];
            mapAirConditionImg.setImageResource(R.drawable.appwidget_constellation_air_condition_on);
            // The whole part is drawn at size 16 and the decimal part at size 12, both white in
            // the digital font, so the decimals appear smaller.
            mapTempHeadImg.setImageBitmap(UsageStatsUtils.createTextBitmap(context, head, 16, Color.WHITE, "ds_digital.ttf"));
            mapTempTailImg.setImageBitmap(UsageStatsUtils.createTextBitmap(context, "." + tail, 12, Color.WHITE, "ds_digital.ttf"));
            mapStatusImg.setImageResource(R.drawable.appwidget_constellation_ic_snowflake);
            mapAirConditionWindImg.setImageResource(R.drawable.appwidget_constellation_air_condition_wind);
        } else {
            mapAirConditionImg.setImageResource(R.drawable.appwidget_constellation_air_condion_off);
            // Null bitmaps clear the temperature left from the on state, so the off display shows
            // no digits.
            mapTempHeadImg.setImageBitmap(null);
            mapTempTailImg.setImageBitmap(null);
            // The "OFF" text takes the place the snowflake uses when on.
            mapStatusImg.setImageBitmap(UsageStatsUtils.createTextBitmap(context, "OFF", 16, Color.WHITE, "ds_digital.ttf"));
            mapAirConditionWindImg.setImageBitmap(null);
        }

        {
            // The whole parent layout is the tap target and gets the same empty intent in both
            // states.
            Intent entryIntent = new Intent();
            mapParentLayout.remoteViews.setClickIntent(mapParentLayout.viewId, entryIntent);
        }

        return builder;
    }

    /**
     * Nothing is set up here because every build reads the state fresh from dataStore.
     */
    @Override
    public void onAttach(SettingsStore params) {

    }

}
