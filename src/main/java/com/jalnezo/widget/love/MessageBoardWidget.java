/*
 * Renders a 2x2 widget that shows a picked friend's message in a marquee next to that friend's
 * nickname and a head image. fetchMessageBoard makes an asynchronous request. fetchCallback then
 * writes the returned code to "status", saves or clears the picked user's JSON and nick, and calls
 * refresh(). createRemoteViews reads that stored status and user back to choose what to show, so
 * fetching and rendering communicate only through dataStore. Taps lead to the login screen when
 * signed out, or else to a refetch limited to one per 5 seconds, or to the message editor.
 */
package com.jalnezo.widget.love;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.MessageBoardGetResp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ApiClient;
import retrofit2.Response;
import unnamed.BaseRemoteViews;
import unnamed.BaseWidget;
import unnamed.BgImageHandle;
import unnamed.BlurBackgroundViews;
import unnamed.BorderSetting;
import unnamed.BubbleColorSetting;
import unnamed.ContainerHandle;
import unnamed.DataStore;
import unnamed.FontSizeSetting;
import unnamed.ImageHandle;
import unnamed.LayoutHandle;
import unnamed.LogUtils;
import unnamed.LoginFunction;
import unnamed.MarqueeViews;
import unnamed.MessageBoardDesign;
import unnamed.MessageEditFunction;
import unnamed.PickNickStore;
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
 * TA言
 */
@WidgetDesign(MessageBoardDesign.class)
@WidgetInfo(
        widgetName = "TA言"
        , widgetDescription = ""
        , widgetId = 129
        , searchId = 1129
        , previewHeight = 2
        , previewWidth = 2
        , needWidth = 2
        , needHeight = 2)
public class MessageBoardWidget extends BaseWidget {

    public MessageBoardWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Shows msg as a short toast only when toast is true, so background fetches stay silent while
     * tap-started ones report their outcome.
     */
    public static void showToast(boolean toast, String msg) {
        if (toast) {
            ToastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Gson returns null for the empty default and for the text "null" that savePickUser writes for
     * null. Any parse exception is also turned into null, so callers must treat null as no picked
     * user.
     */
    public static MessageBoardGetResp.DataDTO loadPickUser(DataStore dataStore) {
        try {
            return new Gson().fromJson(dataStore.getString("pick_user_data", ""), MessageBoardGetResp.DataDTO.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the last response code saved by fetchCallback. The default is 2 until any response
     * is stored, and the render treats 2 as the need-to-pick-a-friend state.
     */
    public static int getStatus(DataStore dataStore) {
        return dataStore.getInt("status", 2);
    }

    public interface MessageBoardCallback {
        void onLoaded(MessageBoardGetResp resp);
    }

    /**
     * 拉取布告板
     *
     * @param toast    是否提示
     * @param callback 回调
     */
    public static void fetchMessageBoard(final boolean toast, final MessageBoardCallback callback) {
        // enqueue delivers the result later, so this method returns before anything is stored.
        ApiClient.service.getMessageBoard().enqueue(new Callback<MessageBoardGetResp>() {
            @Override
            public void onResponse(Call<MessageBoardGetResp> call, Response<MessageBoardGetResp> response) {
                // Retrofit yields a null body for non-success HTTP responses. In that case the
                // callback is skipped and the stored data stays as it was.
                MessageBoardGetResp messageBoardGetResp = response.body();
                if (messageBoardGetResp == null) {
                    // 请求异常
                    MessageBoardWidget.showToast(toast, "请求异常");
                    return;
                }
                // The server's message is shown before the callback runs, so the user sees it for
                // codes 2 and 3 as well.
                MessageBoardWidget.showToast(toast, messageBoardGetResp.getMsg());
                callback.onLoaded(messageBoardGetResp);
            }

            @Override
            public void onFailure(Call<MessageBoardGetResp> call, Throwable t) {
                // Network or parse failures only toast the throwable's message. Nothing is stored
                // and the callback is not invoked.
                MessageBoardWidget.showToast(toast, t.getMessage());
            }
        });
    }

    /**
     * Passing null stores the text "null", which loadPickUser reads back as null, so this also
     * serves as the clear operation.
     */
    public static void savePickUser(DataStore dataStore, MessageBoardGetResp.DataDTO data) {
        dataStore.putString("pick_user_data", new Gson().toJson(data));
    }

    @Override
    public void onClick(Context context, Intent intent, int buttonId) {
        // Signed-out users are sent to login for any button, and no fetch is made.
        if (!BaseApp.instance.isLoggedIn()) {
            SDKFunctionActivity.start(this, context, LoginFunction.class, null);
        } else {
            // The friend hint appears for either button while the stored status is 2, before the
            // button-specific action runs.
            if (getStatus(dataStore) == 2) {
                showHint(context, this.context.getString(R.string.design_friend));
            }
            if (buttonId == R.id.parent_layout) {
                // request_time is written only on a code 0 response, so this throttle counts from
                // the last successful fetch. Example: saved 10000 ms, now 13000 ms gives 3000 <
                // 5000, so the tap is only logged; at 15000 ms it fetches again.
                long reqTime = dataStore.getLong("request_time", 0L);
                if (System.currentTimeMillis() - reqTime < 5000) {
                    LogUtils.d("限制，请求接口间隔未超过5秒");
                } else {
                    // 刷新布告板
                    MessageBoardWidget.fetchMessageBoard(true, fetchCallback);
                }
            } else if (buttonId == R.id.message_click_layout) {
                // 布告板设置按钮
                SDKFunctionActivity.start(this, context, MessageEditFunction.class, null);
            }
        }
    }

    /**
     * The code is stored as the new status before branching. Any code other than 0, 2 or 3
     * therefore still changes what the next render shows, although nothing else is written and no
     * refresh is called for it.
     */
    public MessageBoardCallback fetchCallback = new MessageBoardCallback() {
        @Override
        public void onLoaded(MessageBoardGetResp resp) {
            dataStore.putInt("status", resp.getCode());
            // Code 2 clears both the saved user and the nick. Code 3 clears only the user and
            // leaves the nick.
            if (resp.getCode() == 2) {
                // 清除用户数据
                MessageBoardWidget.savePickUser(dataStore, null);
                dataStore.putString("pick_user_nick", null);
                refresh();
            } else if (resp.getCode() == 3) {
                // 清除用户数据
                MessageBoardWidget.savePickUser(dataStore, null);
                refresh();
            } else if (resp.getCode() == 0) {
                // Stamping the time here starts the 5-second tap throttle. The user data and the
                // nick both come from the response body.
                dataStore.putLong("request_time", System.currentTimeMillis());
                MessageBoardWidget.savePickUser(dataStore, resp.getData());
                dataStore.putString("pick_user_nick", resp.getData().getPickNick());
                refresh();
            }
        }
    };

    @Override
    public void onReceiveAction(String action, Bundle extras) {
        // A login broadcast triggers a silent fetch. Every other action just redraws from stored
        // state.
        if (action.equals("ACTION_LOGIN")) {
            // 登录后重新拉数据
            fetchMessageBoard(false, fetchCallback);
        } else {
            refresh();
        }
    }

    @Override
    public boolean onRefreshRequested(SettingsStore settingsStore) {
        // 主动刷新动作
        fetchMessageBoard(false, fetchCallback);
        // The fetch is only started here; the stored data changes later, in fetchCallback.
        return true;
    }

    @Override
    public View createPreview(WidgetParams input) {
        // The preview is a fixed drawable and reads no settings or stored data.
        ImageView imageView = new ImageView(input.context);
        imageView.setImageResource(R.drawable.appwidget_love_message_board_preview);
        return imageView;
    }

    @Override
    public BaseRemoteViews createRemoteViews(WidgetParams input) {
        final SettingsStore settingsStore = input.settings;
        boolean showSquare = SquareSetting.get(settingsStore, true);
        String head = settingsStore.get("head", String.class, null);
        int color = TextColorSetting.get(input, 0xFFFFFF, 0xFF);
        int fontSize = FontSizeSetting.get(settingsStore, 14);
        int bubbleColor =  BubbleColorSetting.get(settingsStore, 0xEF5350, 0xFF);
        int imgBorder = BorderSetting.get(settingsStore, 1);

        // 未登录时清除好友数据
        if (!BaseApp.instance.isLoggedIn()) {
            // Sign-out is detected at render time. Clearing the user and nick here means the
            // marquee and the name no longer come from the earlier account.
            MessageBoardWidget.savePickUser(dataStore, null);
            dataStore.putString("pick_user_nick", null);
        }

        WidgetRemoteViews remoteViews = new WidgetRemoteViews(this, R.layout.appwidget_love_message_borad);
        // Each handle is recorded here by view id, and the map is passed to every ViewChain call
        // together with the handle it chains from.
        Map<Integer, ViewHandle> map = new HashMap<>();
        LayoutHandle parentLayout = new LayoutHandle(remoteViews, R.id.parent_layout);
        ViewHandle square = ViewChain.chainLayoutToImage(R.id.parent_layout, map, parentLayout, remoteViews, R.id.square);
        map.put(R.id.square, square);
        // 背景
        ViewHandle bgLayout = new ContainerHandle(remoteViews, R.id.bg_layout);
        map.put(R.id.bg_layout, bgLayout);
        // 头像
        ImageHandle headImg = new ImageHandle(remoteViews, R.id.head_img);
        // 昵称
        ViewHandle nickTv = ViewChain.chainImageToText(R.id.head_img, map, headImg, remoteViews, R.id.nick_tv);
        map.put(R.id.nick_tv, nickTv);
        // 留言背景图片
        BgImageHandle messageBgImg = new BgImageHandle(remoteViews, R.id.message_bg_img);
        map.put(R.id.message_bg_img, messageBgImg);
        // 私信气泡三角
        ImageHandle bubbleTailImg = new ImageHandle(remoteViews, R.id.bubble_tail_img);
        map.put(R.id.bubble_tail_img, bubbleTailImg);
        // 留言点击
        LayoutHandle messageClickLayout = new LayoutHandle(remoteViews, R.id.message_click_layout);
        // 留言气泡
        ImageHandle bubbleBgImg = ViewChain.chainLayoutToImage(R.id.message_click_layout, map, messageClickLayout, remoteViews, R.id.bubble_bg_img);
        map.put(R.id.bubble_bg_img, bubbleBgImg);
        // 跑马灯
        ViewHandle marqueeLayout = new ContainerHandle(remoteViews, R.id.marquee_layout);
        map.put(R.id.marquee_layout, marqueeLayout);
        // 跑马灯文字
        TextHandle marqueeTv = new TextHandle(remoteViews, R.id.marquee_tv);
        map.put(R.id.marquee_tv, marqueeTv);

        // 组装数据
        // =====================  模糊渐变
        {
            BlurBackgroundViews frostedGlass = new BlurBackgroundViews(this, input, true, true);
            frostedGlass.background.applyGradient(input
                    , true
                    , showSquare ? 1.0f : -1.0f
                    , R.drawable.blurry_gradient_haikei_1);
            // Clearing bg_layout before adding the blurred background keeps repeated renders from
            // appending extra copies. showSquare picks 1.0f or -1.0f for the gradient call.
            bgLayout.removeAllViews();
            bgLayout.remoteViews.addView(bgLayout.viewId, frostedGlass);
        }
        parentLayout.setBorder(imgBorder);
        square.setVisibility(showSquare ? View.VISIBLE : View.GONE);
        headImg.loadImage(head, R.drawable.img_head_girls_1);
        MarqueeViews marqueeViews = new MarqueeViews(this);
        // The marquee is also rebuilt as a child view on each render, after its container is
        // cleared.
        marqueeLayout.removeAllViews();
        marqueeLayout.remoteViews.addView(marqueeLayout.viewId, marqueeViews);
        // 赋值数据
        MessageBoardGetResp.DataDTO pickUser = loadPickUser(dataStore);
        // Status takes priority over data. Codes 2 and 3 show fixed prompts ("pick a friend first"
        // and "friends must pick each other") even if a user is stored. Otherwise the stored
        // message is used, or the today string when no user or an empty message is saved.
        if (getStatus(dataStore) == 2) {
            // 未选择好友时显示
            ViewHandle marqueeText = marqueeViews.holder.textView;
            marqueeText.remoteViews.setTextViewText(marqueeText.viewId, "（需要先选择好友）");
        } else if (getStatus(dataStore) == 3) {
            // 等待互相选择时显示
            ViewHandle marqueeText = marqueeViews.holder.textView;
            marqueeText.remoteViews.setTextViewText(marqueeText.viewId, "（好友之间需要互相选择）");
        } else if (pickUser == null || TextUtils.isEmpty(pickUser.getPickUserMsg())) {
            marqueeViews.holder.textView.setText(context.getString(R.string.today_up_up));
        } else {
            marqueeViews.holder.textView.setText(pickUser.getPickUserMsg());
        }
        // Size and colour are applied after the text, so they apply in every branch above.
        marqueeViews.holder.textView.setTextSize(fontSize);
        marqueeViews.holder.textView.setTextColor(color);
        bubbleBgImg.setTint(bubbleColor);
        bubbleTailImg.setTint(bubbleColor);
        String nick = PickNickStore.getNick(dataStore);
        // The not-yet-picked placeholder nick is replaced with "TA" for display.
        if (nick.equals("尚未选取")) {
            nick = "TA";
        }
        nickTv.remoteViews.setTextViewText(nickTv.viewId, nick);
        Intent intent = new Intent();
        // The intent returned from binding parent_layout is also attached to message_click_layout.
        // onClick tells the two apart by button id.
        intent = ViewChain.bindClickIntent(parentLayout.remoteViews, parentLayout.viewId, intent);
        messageClickLayout.remoteViews.setClickIntent(messageClickLayout.viewId, intent);
        return remoteViews;
    }

    /**
     * Removal clears nothing from dataStore.
     */
    @Override
    public void onRemoved(SettingsStore settingsStore) {

    }
}
