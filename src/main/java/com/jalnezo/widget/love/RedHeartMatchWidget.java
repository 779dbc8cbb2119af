/*
 * Renders a 2x2 widget that compares today's heart taps by the user and by a picked friend, as two
 * counts, two head images and a 0-10 progress bar. A tap on click_layout raises the stored own
 * count at once, redraws, and schedules a fetch one second after the last tap. That fetch sends
 * the local count to the server. fetchCallback then saves the returned status and both counts and
 * redraws. On the render right after a tap, createRemoteViews swaps in child layouts with a heart
 * image; fillViews fills either view tree with the same logic.
 */
package com.jalnezo.widget.love;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.RedHeartMatchGetResp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.xxxlin.core.BaseApplication;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ApiClient;
import retrofit2.Response;
import unnamed.BaseRemoteViews;
import unnamed.BaseWidget;
import unnamed.BlurBackgroundViews;
import unnamed.BorderSetting;
import unnamed.ColorDefaults;
import unnamed.ContainerHandle;
import unnamed.DataStore;
import unnamed.FontSizeSetting;
import unnamed.ImageHandle;
import unnamed.LayoutHandle;
import unnamed.LogUtils;
import unnamed.LoginFunction;
import unnamed.ProgressHandle;
import unnamed.RedHeartMatchDesign;
import unnamed.SettingsStore;
import unnamed.SquareSetting;
import unnamed.TextColorSetting;
import unnamed.TextHandle;
import unnamed.ViewChain;
import unnamed.ViewHandle;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.WidgetParams;
import unnamed.WidgetRemoteViews;

/**
 * 爱心比拼
 */
@WidgetDesign(RedHeartMatchDesign.class)
@WidgetInfo(
        widgetName = "爱心比拼"
        , widgetDescription = ""
        , widgetId = 130
        , searchId = 1130
        , previewHeight = 2
        , previewWidth = 2
        , needWidth = 2
        , needHeight = 2)
public class RedHeartMatchWidget extends BaseWidget {

    public RedHeartMatchWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Toasts only when toast is true, so delayed and login-triggered fetches stay silent.
     */
    public static void showToast(boolean toast, String msg) {
        if (toast) {
            ToastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The own count resets by date, not by being cleared: if me_click_time is not today, 0 is
     * returned whatever me_click holds. The default time 0 is the epoch, so a widget that has
     * never been tapped also gets 0.
     */
    public static int getMeClickCount(DataStore dataStore) {
        // 判断是不是同一天，不是同一天返回0
        long lastClickTime = dataStore.getLong("me_click_time", 0L);
        if (!DateUtils.isToday(lastClickTime)) {
            return 0;
        }
        return dataStore.getInt("me_click", 0);
    }

    /**
     * Last saved response code, 2 before any is stored. The signed-out render also writes 9 here.
     */
    public static int getStatus(DataStore dataStore) {
        return dataStore.getInt("status", 2);
    }

    public interface RedHeartCallback {
        void onLoaded(RedHeartMatchGetResp resp);
    }

    /**
     * 拉取爱心比拼
     *
     * @param toast        是否提示
     * @param meClickCount 自己的点击次数
     * @param callback     回调
     */
    public static void fetchRedHeart(final boolean toast, int meClickCount, final RedHeartCallback callback) {
        // The locally counted own taps go with the request, and a code 0 reply in fetchCallback
        // overwrites them with the server's value.
        ApiClient.service.getRedHeartMatch(meClickCount).enqueue(new Callback<RedHeartMatchGetResp>() {
            @Override
            public void onResponse(Call<RedHeartMatchGetResp> call, Response<RedHeartMatchGetResp> response) {
                // A null body is toasted and dropped, and the stored counts stay unchanged.
                RedHeartMatchGetResp redHeartMatchGetResp = response.body();
                if (redHeartMatchGetResp == null) {
                    // 请求异常
                    RedHeartMatchWidget.showToast(toast, "请求异常");
                    return;
                }
                RedHeartMatchWidget.showToast(toast, redHeartMatchGetResp.getMsg());
                callback.onLoaded(redHeartMatchGetResp);
            }

            @Override
            public void onFailure(Call<RedHeartMatchGetResp> call, Throwable t) {
                // Failures only toast the throwable's message; the callback is not invoked.
                RedHeartMatchWidget.showToast(toast, t.getMessage());
            }
        });
    }

    /**
     * Saving the time with every count keeps getMeClickCount returning that count for the rest of
     * the current day. A count saved on an earlier day reads as 0.
     */
    public static void saveMeClick(DataStore dataStore, int click) {
        dataStore.putInt("me_click", click);
        dataStore.putLong("me_click_time", System.currentTimeMillis());
    }

    @Override
    public void onClick(Context context, Intent intent, int buttonId) {
        if (!BaseApp.instance.isLoggedIn()) {
            SDKFunctionActivity.start(this, context, LoginFunction.class, null);
        } else {
            // A request is made only when at least 5 seconds have passed since the last code 0
            // response. For example, 4000 ms after that response a tap is only logged.
            int meClick = getMeClickCount(dataStore);
            long reqTime = dataStore.getLong("request_time", 0L);
            if (System.currentTimeMillis() - reqTime < 5000) {
                LogUtils.d("限制，请求接口间隔未超过5秒");
            } else {
                // 刷新爱心比拼
                RedHeartMatchWidget.fetchRedHeart(true, meClick, fetchCallback);
            }
            // The hint comes after the fetch decision and depends only on the stored status.
            if (getStatus(dataStore) == 2) {
                showHint(context, this.context.getString(R.string.design_friend));
            }
        }
    }

    public RedHeartCallback fetchCallback = new RedHeartCallback() {
        @Override
        public void onLoaded(RedHeartMatchGetResp resp) {
            // Codes 2 and 3 zero both counts, with the own count saved under a fresh timestamp;
            // only code 2 also clears the nick. Any other code changes the status alone.
            dataStore.putInt("status", resp.getCode());
            if (resp.getCode() == 2) {
                RedHeartMatchWidget.saveMeClick(dataStore, 0);
                dataStore.putInt("ta_click", 0);
                dataStore.putString("pick_user_nick", null);
                refresh();
            } else if (resp.getCode() == 3) {
                RedHeartMatchWidget.saveMeClick(dataStore, 0);
                dataStore.putInt("ta_click", 0);
                refresh();
            } else if (resp.getCode() == 0) {
                // A code 0 reply restarts the 5-second throttle and replaces both stored counts
                // with the server's self and pick counts.
                dataStore.putLong("request_time", System.currentTimeMillis());
                RedHeartMatchWidget.saveMeClick(dataStore, resp.getData().getSelfClickCount());
                dataStore.putInt("ta_click", resp.getData().getPickClickCount());
                refresh();
            }
        }
    };


    @Override
    public void onReceiveAction(String action, Bundle extras) {
        if (action.equals("ACTION_LOGIN")) {
            // 登录后重新拉数据
            RedHeartMatchWidget.fetchRedHeart(false, getMeClickCount(dataStore), fetchCallback);
        } else {
            refresh();
        }
    }

    @Override
    public View createPreview(WidgetParams input) {
        ImageView imageView = new ImageView(input.context);
        imageView.setImageResource(R.drawable.appwidget_love_red_heart_preview);
        return imageView;
    }

    /**
     * Keeping a single shared instance is what lets removeCallbacks in handleClick cancel an
     * earlier pending post. The own count is read when the task runs, so taps made during the
     * delay are included.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // 刷新爱心比拼
            RedHeartMatchWidget.fetchRedHeart(false, getMeClickCount(dataStore), fetchCallback);
        }
    };

    @Override
    public boolean handleClick(Context context, Intent intent, int viewId) {
        // Only taps on click_layout while the status is 0 are counted; any other id or status
        // returns false.
        if (viewId == R.id.click_layout && getStatus(dataStore) == 0) {
            // 自己点击
            dataStore.putBoolean("click", true);
            int meClick = getMeClickCount(dataStore);
            // The count rises locally (for example, 4 saved today becomes 5), so the display
            // updates before any server reply.
            meClick++;
            RedHeartMatchWidget.saveMeClick(dataStore, meClick);
            // 先清掉定时，在设置定时
            BaseApplication.mainHandler.removeCallbacks(refreshTask);
            BaseApplication.postDelayed(refreshTask, 1000);
            refresh();
            return true;
        }
        return false;
    }

    @Override
    public BaseRemoteViews createRemoteViews(WidgetParams input) {
        final SettingsStore settingsStore = input.settings;
        boolean showSquare = SquareSetting.get(settingsStore, true);
        String head = settingsStore.get("head_0", String.class, null);
        String myHead = settingsStore.get("head_1", String.class, null);
        int color = TextColorSetting.get(input, ColorDefaults.textColor(), 0xFF);
        int fontSize = FontSizeSetting.get(settingsStore, 14);
        int imgBorder = BorderSetting.get(settingsStore, 1);
        // The status is read before the signed-out branch writes 9, so that render still uses the
        // earlier stored status; the 9 is seen from the next render on.
        int status = getStatus(dataStore);
        // 未登录时清除点击数据
        if (!BaseApp.instance.isLoggedIn()) {
            // Both counts are zeroed when signed out, so any render that shows counts shows 0 and
            // 0, and the bar sits at 5.
            dataStore.putInt("ta_click", 0);
            RedHeartMatchWidget.saveMeClick(dataStore, 0);
            dataStore.putInt("status", 9);
        }
        WidgetRemoteViews remoteViews = new WidgetRemoteViews(this, R.layout.appwidget_love_red_heart_match);
        Map<Integer, ViewHandle> map = new HashMap<>();
        LayoutHandle parentLayout = new LayoutHandle(remoteViews, R.id.parent_layout);
        // Handles are recorded by view id in map, which is passed to each ViewChain call with the
        // handle it chains from.
        final ViewHandle square = ViewChain.chainLayoutToImage(R.id.parent_layout, map, parentLayout, remoteViews, R.id.square);
        map.put(R.id.square, square);
        // 背景
        ViewHandle bgLayout = new ContainerHandle(remoteViews, R.id.bg_layout);
        map.put(R.id.bg_layout, bgLayout);
        // 内容
        ViewHandle contentLayout = new ContainerHandle(remoteViews, R.id.content_layout);
        map.put(R.id.content_layout, contentLayout);
        // TA记数、我记数
        TextHandle meCountTv = ViewChain.chainTextToText(R.id.ta_count_tv, map, new TextHandle(remoteViews, R.id.ta_count_tv), remoteViews, R.id.me_count_tv);
        map.put(R.id.me_count_tv, meCountTv);
        // 爱心进度条
        ProgressHandle loveProgressBar = new ProgressHandle(remoteViews, R.id.love_progress_bar);
        map.put(R.id.love_progress_bar, loveProgressBar);
        // TA头像、我头像、爱心图片
        ViewHandle redHeartImg = ViewChain.chainImageToImage(R.id.me_head_img, map,
                ViewChain.chainImageToImage(R.id.ta_head_img, map, new ImageHandle(remoteViews, R.id.ta_head_img), remoteViews, R.id.me_head_img), remoteViews,
                R.id.red_heart_img);
        map.put(R.id.red_heart_img, redHeartImg);
        // 点击爱心
        ViewHandle clickLayout = new ContainerHandle(remoteViews, R.id.click_layout);
        map.put(R.id.click_layout, clickLayout);
        {
            // =====================  模糊渐变
            BlurBackgroundViews frostedGlass = new BlurBackgroundViews(this, input, true, true);
            // The blurred background is rebuilt as on every render: bg_layout is cleared and then
            // re-filled, with showSquare choosing 1.0f or -1.0f.
            frostedGlass.background
                    .applyGradient(input
                            , true
                            , showSquare ? 1.0f : -1.0f
                            , R.drawable.blurry_gradient_haikei_1);
            bgLayout.removeAllViews();
            bgLayout.remoteViews.addView(bgLayout.viewId, frostedGlass);
        }
        parentLayout.setBorder(imgBorder);
        square.setVisibility(showSquare ? View.VISIBLE : View.GONE);
        // On a tap render, content_layout is emptied and filled with two child layouts in order,
        // the progress view first and then the heart image.
        if (dataStore.getBoolean("click", false)) {
            // 清空内容
            contentLayout.removeAllViews();
            // 主动切换为点击布局
            WidgetRemoteViews childRemoteViews = new WidgetRemoteViews(this, R.layout.appwidget_love_red_heart_match_child_progress);
            Map<Integer, ViewHandle> childMap = new HashMap<>();
            // 爱心记数
            TextHandle childMeCountTv = ViewChain.chainTextToText(R.id.ta_count_tv, childMap, new TextHandle(childRemoteViews, R.id.ta_count_tv), childRemoteViews, R.id.me_count_tv);
            childMap.put(R.id.me_count_tv, childMeCountTv);
            // 进度条
            ProgressHandle childLoveProgressBar = new ProgressHandle(childRemoteViews, R.id.love_progress_bar);
            childMap.put(R.id.love_progress_bar, childLoveProgressBar);
            // TA头像、自己头像
            ImageHandle childMeHeadImg = ViewChain.chainImageToImage(R.id.ta_head_img, childMap, new ImageHandle(childRemoteViews, R.id.ta_head_img), childRemoteViews, R.id.me_head_img);
            childMap.put(R.id.me_head_img, childMeHeadImg);
            {
                // The child tree gets the same inputs as the normal path, including the own count
                // that handleClick has already raised.
                fillViews(childRemoteViews, status, fontSize, color, head, myHead
                        , dataStore.getInt("ta_click", 0)
                        , getMeClickCount(dataStore));
            }
            contentLayout.remoteViews.addView(contentLayout.viewId, childRemoteViews);
            // 红色爱心
            WidgetRemoteViews childSimpleRemoteViews = new WidgetRemoteViews(this, R.layout.appwidget_love_red_heart_match_child_red_heart);
            Map<Integer, ViewHandle> simpleMap = new HashMap<>();

            // The heart child layout is added without any values set on it.
            ImageHandle childRedHeartImg = new ImageHandle(childSimpleRemoteViews, R.id.red_heart_img);
            simpleMap.put(R.id.red_heart_img, childRedHeartImg);
            contentLayout.remoteViews.addView(contentLayout.viewId, childSimpleRemoteViews);
        } else {
            {
                // A normal render fills the main layout and hides red_heart_img there.
                fillViews(remoteViews, status, fontSize, color, head, myHead, dataStore.getInt("ta_click", 0)
                        , getMeClickCount(dataStore));
            }
            redHeartImg.setVisibility(View.GONE);
        }
        // Resetting the flag here means the tap layout lasts for one render. The refresh after the
        // delayed fetch draws the normal layout unless another tap sets the flag again.
        dataStore.putBoolean("click", false);

        Intent intent = new Intent();
        // The intent returned from binding click_layout is also set on parent_layout.
        intent = ViewChain.bindClickIntent(clickLayout.remoteViews, clickLayout.viewId, intent);
        parentLayout.remoteViews.setClickIntent(parentLayout.viewId, intent);
        return remoteViews;
    }

    /**
     * Writes by view id, so it works on either the main tree or the child progress tree, which use
     * the same ids for these views.
     */
    public final void fillViews(WidgetRemoteViews remoteViews, int status, int fontSize, int color, String head, String myHead
            , int taClickCount, int meClickCount) {
        remoteViews.setImageUrl(R.id.ta_head_img, head, R.drawable.img_head_girls_1);
        remoteViews.setImageUrl(R.id.me_head_img, myHead, R.drawable.img_head_boy_1);
        // Statuses 2 and 3 blank the friend's count and put a prompt in the own-count view. Any
        // other status, including 9, shows both counts.
        if (status == 2) {
            remoteViews.setTextViewText(R.id.ta_count_tv, "");
            // 未选择好友时显示
            remoteViews.setTextViewText(R.id.me_count_tv, "（需要先选择好友）");
        } else if (status == 3) {
            remoteViews.setTextViewText(R.id.ta_count_tv, "");
            // 等待互相选择时显示
            remoteViews.setTextViewText(R.id.me_count_tv, "（好友之间需要互相选择）");
        } else {
            remoteViews.setTextViewText(R.id.ta_count_tv, "Ta," + taClickCount);
            remoteViews.setTextViewText(R.id.me_count_tv, "我," + meClickCount);
        }
        // Size in dip and colour go to both texts whichever branch ran.
        remoteViews.setTextViewTextSize(R.id.ta_count_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        remoteViews.setTextViewTextSize(R.id.me_count_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize);
        remoteViews.setTextColor(R.id.ta_count_tv, color);
        remoteViews.setTextColor(R.id.me_count_tv, color);
        // TA 点击数占总数的比例（0~10），没有点击时居中，最小为 1
        int total = taClickCount + meClickCount;
        // Integer division gives the friend's share: ta 3 and me 7 give 3, and no taps at all
        // gives 5. A share that floors to 0, such as ta 1 and me 20 (10 / 21), is raised to 1.
        int progress = total == 0 ? 5 : taClickCount * 10 / total;
        if (progress == 0) {
            progress = 1;
        }
        remoteViews.setProgressBar(R.id.love_progress_bar, 10, progress, false);
    }

    /**
     * Removal clears nothing from dataStore and leaves any posted refreshTask in place.
     */
    @Override
    public void onRemoved(SettingsStore settingsStore) {

    }
}
