/*
 * Draws a fixed 2×2 home-screen widget showing the time of day as a rotating hand, plus the
 * season, weekday, day of month, hour and minute digits, and the battery level as digits and a
 * gauge image. onAttach subscribes to battery changes and the once-a-minute time tick, and each
 * trigger calls updateWidget unless the screen is locked; onDetach removes both subscriptions.
 * createRemoteViews serves both the live widget and createPreview: it chains view helpers over the
 * layout, then fills each one from the current Calendar and the BatteryMonitor snapshot.
 * createPreview writes centered gravity into the settings before building.
 */
package com.jalnezo.widget.stardewvalley;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.BaseRemoteViews;
import unnamed.BaseWidget;
import unnamed.BatteryInfo;
import unnamed.BatteryMonitor;
import unnamed.BroadcastHub;
import unnamed.DefaultDesign;
import unnamed.AppUtils;
import unnamed.GravityStyle;
import unnamed.ImageLoader;
import unnamed.ImageViewHelper;
import unnamed.LayoutHelper;
import unnamed.RadiusStyle;
import unnamed.RotateTransformation;
import unnamed.SettingsStore;
import unnamed.ValueObserver;
import unnamed.ViewHelpers;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.WidgetParams;
import unnamed.WidgetRemoteViews;
import unnamed.WrapLayoutHelper;

/**
 * The annotations register the widget at a 2×2 cell size, with horizontal and vertical resizing
 * both disabled.
 */
@WidgetDesign(DefaultDesign.class)
@WidgetInfo(searchId = 1105, widgetId = 105, widgetName = "星露谷面板",
        previewWidth = 2, previewHeight = 2, needWidth = 2, needHeight = 2,
        tags = {"星露谷", "星露谷物语", "时间", "时钟"}, widgetDescription = ""
        , canHorResize = false, canVerResize = false)
public class StardewvalleyPanel105Widget extends BaseWidget {

    public StardewvalleyPanel105Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onAttach(SettingsStore settingsStore) {
        // Battery changes and the minute tick are the two triggers that redraw the widget outside
        // an explicit refresh, and onDetach removes each of them. The settingsStore argument is
        // not used here.
        BatteryMonitor.INSTANCE.addListener(batteryListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);//每分钟变化
        //注册广播
        BroadcastHub.INSTANCE.register(intentFilter, timeTickReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removal goes straight through the listeners collection and relies on identity with the
        // object added in onAttach, which holds because batteryListener is a final field.
        BatteryMonitor.INSTANCE.listeners.remove(batteryListener);
        BroadcastHub.INSTANCE.unregister(timeTickReceiver);
    }

    // Receives the system minute tick through BroadcastHub, and the action check ignores any other
    // intent delivered to this receiver.
    public final BroadcastHub.Receiver timeTickReceiver = new BroadcastHub.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                //锁屏不需要更新
                if (!isScreenLocked()) {
                    updateWidget();
                }
            }
        }
    };

    // Redraws on every battery update, whichever value changed, because createRemoteViews computes
    // both the digit images and the gauge image from the level.
    public final ValueObserver<BatteryInfo> batteryListener = batteryInfo -> {
        if (!isScreenLocked()) {
            updateWidget();
        }
    };

    @Override
    public View createPreview(WidgetParams config) {
        SettingsStore settings = config.settings;
        int gravity = Gravity.CENTER;
        // The preview always stores centered gravity.
        settings.putInt("android_square_gravity", gravity);
        // Builds the same views as the live widget and inflates them with no parent view group, so
        // the preview shows the current time and battery.
        return createRemoteViews(config).apply(config.context, null);
    }

    @Override
    public void refresh() {
        updateWidget();
    }

    @Override
    public BaseRemoteViews createRemoteViews(WidgetParams config) {
        Context context = config.context;
        SettingsStore settings = config.settings;

        int widgetCornerRadius = RadiusStyle.getRadius(settings, 0);
        // Gravity defaults to centered and corner radius to 0 dp when not set.
        int gravity = GravityStyle.getGravity(settings, Gravity.CENTER);//外层默认居中
        // The battery snapshot is read once here and feeds both the digit images and the gauge
        // image below.
        BatteryInfo batteryInfo = BatteryMonitor.INSTANCE.getBatteryInfo();

        WidgetRemoteViews views = new WidgetRemoteViews(this, R.layout.appwidget_stardewvalley_panel);
        // Maps a view id to its helper. It is a raw HashMap, so its entries are not type-checked.
        HashMap viewsHelper = new HashMap<>();

        LayoutHelper layoutHelper = new LayoutHelper(views, R.id.parent_layout);

        //写真实内容
        ImageViewHelper shapeHelper = ViewHelpers.layoutChild(R.id.parent_layout, viewsHelper, layoutHelper, views, R.id.shape);
        viewsHelper.put(R.id.shape, shapeHelper);

        // Helpers are chained in layout order: each call receives the previous view id, the map
        // and the previous helper, and returns the helper for the next id. The alignment views
        // only act as links in this chain, and only the helpers kept in named variables are
        // written later.
        ImageViewHelper helper = ViewHelpers.layoutChild(R.id.panel_layout, viewsHelper,
                new LayoutHelper(views, R.id.panel_layout), views, R.id.hand_align_start);
        helper = ViewHelpers.imageChild(R.id.hand_align_start, viewsHelper, helper, views, R.id.hand_align_end);
        helper = ViewHelpers.imageChild(R.id.hand_align_end, viewsHelper, helper, views, R.id.hand_align_bottom);
        ImageViewHelper handHelper = ViewHelpers.imageChild(R.id.hand_align_bottom, viewsHelper, helper, views, R.id.hand);

        helper = ViewHelpers.imageChild(R.id.hand, viewsHelper, handHelper, views, R.id.datetime_align_start);
        helper = ViewHelpers.imageChild(R.id.datetime_align_start, viewsHelper, helper, views, R.id.datetime_align_end);
        helper = ViewHelpers.imageChild(R.id.datetime_align_end, viewsHelper, helper, views, R.id.date_align_top);
        helper = ViewHelpers.imageChild(R.id.date_align_top, viewsHelper, helper, views, R.id.date_align_bottom);
        helper = ViewHelpers.imageChild(R.id.date_align_bottom, viewsHelper, helper, views, R.id.time_align_top);
        helper = ViewHelpers.imageChild(R.id.time_align_top, viewsHelper, helper, views, R.id.time_align_bottom);
        ImageViewHelper weekHelper = ViewHelpers.imageChild(R.id.time_align_bottom, viewsHelper, helper, views, R.id.week_img);

        ImageViewHelper date1Helper = ViewHelpers.imageChild(R.id.week_img, viewsHelper, weekHelper, views, R.id.date_1);
        ImageViewHelper date2Helper = ViewHelpers.imageChild(R.id.date_1, viewsHelper, date1Helper, views, R.id.date_2);
        ImageViewHelper timePreHelper = ViewHelpers.imageChild(R.id.date_2, viewsHelper, date2Helper, views, R.id.time_pre);
        ImageViewHelper time0Helper = ViewHelpers.imageChild(R.id.time_pre, viewsHelper, timePreHelper, views, R.id.time_0);
        ImageViewHelper time1Helper = ViewHelpers.imageChild(R.id.time_0, viewsHelper, time0Helper, views, R.id.time_1);
        ImageViewHelper time2Helper = ViewHelpers.imageChild(R.id.time_1, viewsHelper, time1Helper, views, R.id.time_2);
        ImageViewHelper time3Helper = ViewHelpers.imageChild(R.id.time_2, viewsHelper, time2Helper, views, R.id.time_3);

        helper = ViewHelpers.imageChild(R.id.time_3, viewsHelper, time3Helper, views, R.id.event_align_top);
        helper = ViewHelpers.imageChild(R.id.event_align_top, viewsHelper, helper, views, R.id.event_align_start);
        helper = ViewHelpers.imageChild(R.id.event_align_start, viewsHelper, helper, views, R.id.event_align_end);
        helper = ViewHelpers.imageChild(R.id.event_align_end, viewsHelper, helper, views, R.id.event_align_bottom);
        helper = ViewHelpers.imageChild(R.id.event_align_bottom, viewsHelper, helper, views, R.id.event_img);
        helper = ViewHelpers.imageChild(R.id.event_img, viewsHelper, helper, views, R.id.season_align_start);
        helper = ViewHelpers.imageChild(R.id.season_align_start, viewsHelper, helper, views, R.id.season_align_end);
        ImageViewHelper seasonHelper = ViewHelpers.imageChild(R.id.season_align_end, viewsHelper, helper, views, R.id.season_img);

        helper = ViewHelpers.imageChild(R.id.season_img, viewsHelper, seasonHelper, views, R.id.battery_num_align_start);
        helper = ViewHelpers.imageChild(R.id.battery_num_align_start, viewsHelper, helper, views, R.id.battery_num_align_end);
        helper = ViewHelpers.imageChild(R.id.battery_num_align_end, viewsHelper, helper, views, R.id.battery_num_align_top);
        helper = ViewHelpers.imageChild(R.id.battery_num_align_top, viewsHelper, helper, views, R.id.battery_num_align_bottom);
        viewsHelper.put(R.id.battery_num_align_bottom, helper);

        // The three battery digit views sit inside a wrap layout, so their chain starts from a new
        // WrapLayoutHelper instead of the previous helper.
        helper = ViewHelpers.wrapChild(R.id.battery_wrap, viewsHelper,
                new WrapLayoutHelper(views, R.id.battery_wrap), views, R.id.battery_num_img_0);
        helper = ViewHelpers.imageChild(R.id.battery_num_img_0, viewsHelper, helper, views, R.id.battery_num_img_1);
        helper = ViewHelpers.imageChild(R.id.battery_num_img_1, viewsHelper, helper, views, R.id.battery_num_img_2);
        helper = ViewHelpers.imageChild(R.id.battery_num_img_2, viewsHelper, helper, views, R.id.battery_align_start);
        helper = ViewHelpers.imageChild(R.id.battery_align_start, viewsHelper, helper, views, R.id.battery_align_end);
        helper = ViewHelpers.imageChild(R.id.battery_align_end, viewsHelper, helper, views, R.id.battery_align_top);
        helper = ViewHelpers.imageChild(R.id.battery_align_top, viewsHelper, helper, views, R.id.battery_align_bottom);
        ImageViewHelper batteryHelper = ViewHelpers.imageChild(R.id.battery_align_bottom, viewsHelper, helper, views, R.id.battery_img);
        viewsHelper.put(R.id.battery_img, batteryHelper);


        //写入图片与布局
        layoutHelper.setGravity(gravity);
        // The corner radius is stored in dp and converted to pixels before it is applied to the
        // background.
        layoutHelper.setRadius(AppUtils.dp2px(context,widgetCornerRadius));//widget背景



        // today keeps the current instant before now is moved back to local midnight of the same
        // day. timeDiff is therefore the milliseconds elapsed since midnight, from 0 to just under
        // 86,400,000 on an ordinary day.
        Calendar now = Calendar.getInstance();
        Date today = now.getTime();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long timeDiff = today.getTime() - now.getTimeInMillis();
        float rotate;
        // From 00:00 to 03:00 the angle runs from 150 to 180; for example, 01:30 gives
        // 1.5/3*30+150 = 165.
        if (timeDiff <= 3*60*60*1000){
            rotate = timeDiff/(3f * 60 * 60 * 1000)*30f + 150;
        }else if (timeDiff <= 6*60*60*1000){
            // Just after 03:00 the angle starts again near 0 and reaches 30 at 06:00; for example,
            // 04:30 gives 1.5/3*30 = 15.
            rotate = (timeDiff-3*60*60*1000)/(3f * 60 * 60 * 1000)*30f;
        } else {
            // After 06:00 the angle climbs over the 18 hours to midnight from 30 to 150, so noon
            // gives 6/18*120+30 = 70; 06:00 gives 30 here and in the branch above.
            rotate = (timeDiff-6*60*60*1000)/(18f * 60 * 60 * 1000)*120f + 30;
        }

        // On API level 31 (VERSION_CODES.S) and later, the hand view is rotated directly through a
        // RemoteViews float setter. Older versions take the bitmap path, where the hand drawable
        // is rotated into a new image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            handHelper.remoteViews.setFloat(handHelper.viewId, "setRotation", rotate);
        } else {
            // get() waits for the transformed bitmap before the views are returned. If loading
            // fails, the exception is only printed and no bitmap is set on the hand.
            try {
                //旋转指针图片
                Bitmap bitmap = ImageLoader.with(context).asBitmap()
                        .load(R.drawable.appwidget_stardewvalley_panel_hand)
                        .transform(new RotateTransformation(rotate))
                        .submit()
                        .get();
                handHelper.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence the +1. Seasons come in three-month blocks starting from
        // March, so 12, 1 and 2 give winter. Every month from 1 to 12 matches a case, so seasonId
        // is never left at 0.
        int month = calendar.get(Calendar.MONTH) + 1;
        int seasonId = 0;
        switch (month){
            case 3:
            case 4:
            case 5:
                seasonId = R.drawable.appwidget_stardewvalley_panel_season_spring;
                break;
            case 6:
            case 7:
            case 8:
                seasonId = R.drawable.appwidget_stardewvalley_panel_season_summer;
                break;
            case 9:
            case 10:
            case 11:
                seasonId = R.drawable.appwidget_stardewvalley_panel_season_autumn;
                break;
            case 12:
            case 1:
            case 2:
                seasonId = R.drawable.appwidget_stardewvalley_panel_season_winter;
                break;
        }
        seasonHelper.setImageResource(seasonId);


        //电量图
        int[] batteryImgIds = new int[]{
                R.id.battery_num_img_0,
                R.id.battery_num_img_1,
                R.id.battery_num_img_2,
        };
        int[] batteryImgFontIds = new int[]{
                R.drawable.appwidget_stardewvalley_num_font_0,
                R.drawable.appwidget_stardewvalley_num_font_1,
                R.drawable.appwidget_stardewvalley_num_font_2,
                R.drawable.appwidget_stardewvalley_num_font_3,
                R.drawable.appwidget_stardewvalley_num_font_4,
                R.drawable.appwidget_stardewvalley_num_font_5,
                R.drawable.appwidget_stardewvalley_num_font_6,
                R.drawable.appwidget_stardewvalley_num_font_7,
                R.drawable.appwidget_stardewvalley_num_font_8,
                R.drawable.appwidget_stardewvalley_num_font_9,
        };
        //电量
        String batteryNum = batteryInfo.level + "";
        // Each of the three digit slots shows the matching character of the level string. A level
        // of 85 shows 8 and 5 and hides the third slot, 100 fills all three, and 5 shows only the
        // first.
        for (int i=0; i< 3; i++){
            if (i < batteryNum.length()){
                views.setViewVisibility(batteryImgIds[i], View.VISIBLE);
                // A character that is not a digit, such as a minus sign, gives a value outside
                // 0–9; its slot is hidden instead of indexing past the font array.
                int num = batteryNum.charAt(i)-'0';
                if (num >= 0 && num < 10){
                    views.setImageViewResource(batteryImgIds[i], batteryImgFontIds[num]);
                }else {
                    views.setViewVisibility(batteryImgIds[i], View.GONE);
                }
            }else {
                views.setViewVisibility(batteryImgIds[i], View.GONE);
            }
        }
        int batterySrcId = 0;
        int batteryLevel = batteryInfo.level;//电量
        // The level bands pick the gauge image: below 10 gets no image, 10–19 img_1, 20–39 img_2,
        // 40–59 img_3, 60–74 img_4, 75–89 img_5, and 90 and up img_6. For example, 55 selects
        // img_3.
        if (batteryLevel < 10){
            batterySrcId = 0;
        }else if (batteryLevel < 20){
            batterySrcId = R.drawable.appwidget_stardewvalley_panel_battery_img_1;
        }else if (batteryLevel < 40){
            batterySrcId = R.drawable.appwidget_stardewvalley_panel_battery_img_2;
        }else if (batteryLevel < 60){
            batterySrcId = R.drawable.appwidget_stardewvalley_panel_battery_img_3;
        }else if (batteryLevel < 75){
            batterySrcId = R.drawable.appwidget_stardewvalley_panel_battery_img_4;
        }else if (batteryLevel < 90){
            batterySrcId = R.drawable.appwidget_stardewvalley_panel_battery_img_5;
        }else {
            batterySrcId = R.drawable.appwidget_stardewvalley_panel_battery_img_6;
        }
        // 0 marks the lowest band, where the gauge view is hidden instead of being given a
        // resource.
        if (batterySrcId == 0){
            batteryHelper.setVisibility(View.GONE);
        }else {
            batteryHelper.setVisibility(View.VISIBLE);
            batteryHelper.setImageResource(batterySrcId);
        }

        //周几
        int pointWeekId = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int weekFontId;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Cases 2–7 cover Monday to Saturday,
        // and the default catches Sunday.
        switch (pointWeekId){
            case 2:
                weekFontId = R.drawable.appwidget_stardewvalley_panel_font_cn_1;//一
                break;
            case 3:
                weekFontId = R.drawable.appwidget_stardewvalley_panel_font_cn_2;//二
                break;
            case 4:
                weekFontId = R.drawable.appwidget_stardewvalley_panel_font_cn_3;//三
                break;
            case 5:
                weekFontId = R.drawable.appwidget_stardewvalley_panel_font_cn_4;//四
                break;
            case 6:
                weekFontId = R.drawable.appwidget_stardewvalley_panel_font_cn_5;//五
                break;
            case 7:
                weekFontId = R.drawable.appwidget_stardewvalley_panel_font_cn_6;//六
                break;
            default:
                weekFontId = R.drawable.appwidget_stardewvalley_panel_font_cn_5929;//日
                break;
        }

        //日期
        weekHelper.setImageResource(weekFontId);
        int[] dateImgFontIds = new int[]{
                R.drawable.appwidget_stardewvalley_font_num_0,
                R.drawable.appwidget_stardewvalley_font_num_1,
                R.drawable.appwidget_stardewvalley_font_num_2,
                R.drawable.appwidget_stardewvalley_font_num_3,
                R.drawable.appwidget_stardewvalley_font_num_4,
                R.drawable.appwidget_stardewvalley_font_num_5,
                R.drawable.appwidget_stardewvalley_font_num_6,
                R.drawable.appwidget_stardewvalley_font_num_7,
                R.drawable.appwidget_stardewvalley_font_num_8,
                R.drawable.appwidget_stardewvalley_font_num_9,
        };
        // DATE is the day of the month, 1–31, and is always shown as two digits: 7 gives 0 and 7,
        // and 23 gives 2 and 3.
        int pointDate = Calendar.getInstance().get(Calendar.DATE);
        int[] dateImgIds = new int[2];
        if (pointDate < 10){
            dateImgIds[0] = dateImgFontIds[0];
            dateImgIds[1] = dateImgFontIds[pointDate];
        }else {
            dateImgIds[0] = dateImgFontIds[pointDate/10];
            dateImgIds[1] = dateImgFontIds[pointDate%10];
        }
        date1Helper.setImageResource(dateImgIds[0]);
        date2Helper.setImageResource(dateImgIds[1]);

        //时间
        int[] timeImgFontIds = new int[]{
                R.drawable.appwidget_stardewvalley_font_num_0,
                R.drawable.appwidget_stardewvalley_font_num_1,
                R.drawable.appwidget_stardewvalley_font_num_2,
                R.drawable.appwidget_stardewvalley_font_num_3,
                R.drawable.appwidget_stardewvalley_font_num_4,
                R.drawable.appwidget_stardewvalley_font_num_5,
                R.drawable.appwidget_stardewvalley_font_num_6,
                R.drawable.appwidget_stardewvalley_font_num_7,
                R.drawable.appwidget_stardewvalley_font_num_8,
                R.drawable.appwidget_stardewvalley_font_num_9,
        };
        // now is fetched again so the digits use the current time rather than the midnight value
        // set above. HOUR_OF_DAY is 0–23.
        now = Calendar.getInstance();
        int pointHour = now.get(Calendar.HOUR_OF_DAY);
        int pointMin = now.get(Calendar.MINUTE);
        // Hours 0–11 take one prefix image and 12–23 take the other. The digits stay in 24-hour
        // form, so 14:05 shows 1, 4, 0, 5.
        if (pointHour < 12){
            timePreHelper.setImageResource(R.drawable.appwidget_stardewvalley_panel_font_cn_4e0a);
        }else {
            timePreHelper.setImageResource(R.drawable.appwidget_stardewvalley_panel_font_cn_4e0b);
        }
        time0Helper.setImageResource(pointHour<10?timeImgFontIds[0]:timeImgFontIds[pointHour/10]);
        time1Helper.setImageResource(pointHour<10?timeImgFontIds[pointHour]:timeImgFontIds[pointHour%10]);
        time2Helper.setImageResource(pointMin<10?timeImgFontIds[0]:timeImgFontIds[pointMin/10]);
        time3Helper.setImageResource(pointMin<10?timeImgFontIds[pointMin]:timeImgFontIds[pointMin%10]);


        // An Intent with no action, data or component is attached as the click target of the root
        // layout.
        Intent openIntent = new Intent();
        layoutHelper.remoteViews.setClickIntent(layoutHelper.viewId, openIntent);

        return views;
    }
}
