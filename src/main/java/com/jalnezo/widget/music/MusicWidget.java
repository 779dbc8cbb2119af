/*
 * Drives a home-screen music widget that shows the media session exposed by the notification
 * listener service and sends transport keys to it. createRemoteViews reads the opacity, color,
 * visibility and layout settings and builds the live view tree. It then looks up a MediaController
 * to fill in the title, artwork and play/pause icon, and picks one of three click wirings.
 * createPreview builds the same tree with fixed sample content. Taps return through onClick, which
 * sends button actions to sendMediaKey. State is shared through globalSettingsUtil keys for the
 * current package and title, and through a cache folder of artwork keyed by title.
 */
package com.jalnezo.widget.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import unnamed.ImageUtils;
import unnamed.WidgetBuilder;
import unnamed.MusicDesign;
import unnamed.ServiceUtils;
import unnamed.SettingsStore;
import unnamed.SquareSetting;
import unnamed.LogUtils;
import unnamed.ViewItem;
import unnamed.LayoutModeSettings;
import unnamed.AppTitleItem;
import unnamed.ArtSettings;
import unnamed.MusicSettings;
import unnamed.ParentItem;
import unnamed.PreviewSettings;
import unnamed.AppIconSettings;
import unnamed.TextItem;
import unnamed.ViewGroupItem;
import unnamed.WidgetDesign;
import unnamed.AlphaSettings;
import unnamed.ColorSettings;
import unnamed.BlurBackgroundViews;
import unnamed.ColorUtils;
import unnamed.ViewFactory;
import unnamed.ImageLoader;
import unnamed.AppUtils;
import unnamed.BitmapFuture;
import unnamed.NotificationPermissionActivity;
import unnamed.WidgetInfo;
import unnamed.BaseRemoteViews;
import unnamed.ColorDefaults;
import unnamed.BaseWidget;
import unnamed.WidgetParams;

/**
 * Declares a 2x2 minimum size and a 4x2 preview; the ids here are how the widget is found in the
 * catalog.
 */
@WidgetDesign(MusicDesign.class)
@WidgetInfo(needHeight = 2, needWidth = 2, previewHeight = 2, previewWidth = 4, searchId = 1042, widgetDescription = "", widgetId = 42, widgetName = "音乐小部件#3")
public class MusicWidget extends BaseWidget {

    public MusicWidget(Context context, int id) {
        super(context, id);
    }

    /**
     * Dispatches on the id of the tapped view. selectedPk comes from MusicSettings and can be
     * empty when no player has been recorded yet.
     */
    @Override
    public void onClick(Context context, Intent intent, int action) {
        SettingsStore settings = getSettings();

        String selectedPk = MusicSettings.getSelectedPackage(globalSettingsUtil, settings);
        String widgetTypeName = context.getString(R.string.design_music);

        // A tap on the background does nothing once the listener service is enabled; before that
        // it only shows a hint naming the widget type.
        if (action == R.id.parent_layout) {
            if (!ServiceUtils.isServiceEnabled(this.context, CommNotificationListenerService.class)) {
                showHint(context, widgetTypeName);
            }
        } else if (action == R.id.art_img || action == R.id.app_icon_and_title_layout) {
            if (!ServiceUtils.isServiceEnabled(this.context, CommNotificationListenerService.class)) {
                SDKFunctionActivity.start(this, context, NotificationPermissionActivity.class, null);
            } else if (!TextUtils.isEmpty(selectedPk)) {
                AppUtils.launch(context, selectedPk);
            }
        }  else if (action == R.id.pre_btn) {
            // The integer picks the key in sendMediaKey: 0 previous, 1 play/pause, 2 next.
            sendMediaKey(context, selectedPk, 0);
        } else if (action == R.id.play_btn) {
            sendMediaKey(context, selectedPk, 1);
        } else if (action == R.id.next_btn) {
            sendMediaKey(context, selectedPk, 2);
        }
    }

    @Override
    public void onAttach(SettingsStore settings) {
        // Adds the listener to the service's static list on attach; onDetach must remove it again,
        // or the static list keeps a reference to this widget.
        CommNotificationListenerService.listeners.add(listener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CommNotificationListenerService.listeners.remove(listener);
    }

    /**
     * Returns an inflated View, not RemoteViews, filled with fixed sample data so the picker shows
     * a populated widget without needing a session or permission.
     */
    @Override
    public View createPreview(WidgetParams params) {
        SettingsStore settings = params.settings;

        // Puts the settings into preview state 0 before anything reads them.
        PreviewSettings.setState(settings, 0);
        boolean showSquareBg = SquareSetting.get(settings, false);
        int layoutMode = LayoutModeSettings.getLayoutMode(settings, 1);

        // Blurred background views, sized from the same params, are added into bg_layout once the
        // tree is built.
        BlurBackgroundViews viewOptions = new BlurBackgroundViews(this, params,false, true);
        viewOptions.sizer.bindParams(params);

        WidgetBuilder widgetBuilder = new WidgetBuilder(this, R.layout.appwidget_music_default_preview);
        // Holds every item keyed by its view id. Each ViewFactory call is given the id and item
        // created just before it, so items must be added in this order.
        HashMap hashMap = new HashMap<>();

        ParentItem parentViewItem = new ParentItem(widgetBuilder, R.id.parent_layout);
        ViewItem squareItem = ViewFactory.addParentItem(R.id.parent_layout, hashMap, parentViewItem, widgetBuilder, R.id.square);
        ViewGroupItem viewGroupItem = ViewFactory.addChildItem(R.id.square, hashMap, squareItem, widgetBuilder,R.id.bg_layout);
        hashMap.put(R.id.bg_layout, viewGroupItem);

        ViewItem artViewItem =  new ViewItem(widgetBuilder,R.id.art_img);
        hashMap.put(R.id.art_img, artViewItem);

        AppTitleItem appNameDescItem = new AppTitleItem(widgetBuilder, R.id.app_icon_and_title_layout);
        ViewItem appIconItem = ViewFactory.addIconItem(R.id.app_icon_and_title_layout, hashMap, appNameDescItem, widgetBuilder, R.id.app_icon_img);

        TextItem textViewItem = ViewFactory.addTextItem(R.id.app_icon_img, hashMap, appIconItem, widgetBuilder, R.id.music_title_tv);

        ViewItem prev = ViewFactory.addPrevItem(R.id.music_title_tv, hashMap, textViewItem, widgetBuilder, R.id.pre_btn);

        ViewItem play = ViewFactory.addItem(R.id.pre_btn, hashMap, prev, widgetBuilder, R.id.play_btn);
        ViewItem next = ViewFactory.addItem(R.id.play_btn, hashMap, play, widgetBuilder, R.id.next_btn);
        hashMap.put(R.id.next_btn, next);

        // The background group is built before the blur views are added into it by its own view
        // id.
        viewGroupItem.build();
        viewGroupItem.remoteViews.addView(viewGroupItem.viewId, viewOptions);

        parentViewItem.setLayoutMode(layoutMode);

        int visibility = showSquareBg ? View.VISIBLE : View.GONE;
        squareItem.setVisibility(visibility);

        // The preview always uses the default text color at full alpha and ignores the saved color
        // and opacity settings.
        int themeColor = ColorDefaults.textColor();
        String musicTitle = "雨一直下 - 张宇";
        textViewItem.remoteViews.setTextViewText(textViewItem.viewId, musicTitle);
        textViewItem.setTextColor(themeColor);

        prev.setColor(themeColor);
        prev.setAlpha(255);

        play.setColor(themeColor);
        play.setAlpha(255);
        play.setImageResource(R.drawable.appwidget_music_ic_round_play_circle_filled_24);

        next.setColor(themeColor);
        next.setAlpha(255);

        appIconItem.setImageResource(R.drawable.ic_baseline_music_note_24);
        appIconItem.setColor(themeColor);
        appIconItem.setAlpha(255);

        // Blocks on the loader future for a 250x250 center-cropped sample cover; if loading fails
        // or is interrupted, the bundled album drawable is used.
        try {
            BitmapFuture<Bitmap> futureTarget =
                    ImageLoader.with(context)
                            .asBitmap()
                            .load(R.drawable.appwidget_music_square_img_previvew_album)
                            .centerCrop()
                            .override(250, 250)
                            .submit();
            Bitmap bitmap = futureTarget.get();
            artViewItem.setImageBitmap(bitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            artViewItem.setImageResource(R.drawable.appwidget_music_album);
        }
        // Applies the built remote layout to produce the preview View; no parent is passed.
        return widgetBuilder.apply(params.context, null);
    }

    /**
     * Builds the live layout in three steps: default content from settings, then session data if
     * listener access is granted, then click wiring. Defaults are set first so each later branch
     * only overrides what it knows.
     */
    @Override
    public BaseRemoteViews createRemoteViews(WidgetParams params) {
        SettingsStore settings = params.settings;

        // Opacity defaults to 255 (opaque); it is used as the text color's alpha and as each
        // icon's alpha.
        int opacity = AlphaSettings.getAlpha(settings,255);

        int themeColor = ColorSettings.getColor(settings, ColorDefaults.textColor());

        // currentPackageName is the package recorded in settings and is used to find the session.
        // selectedPk is used for artwork lookup and click gating, and may be replaced below.
        String currentPackageName = MusicSettings.getCurrentPackage(settings);
        String selectedPk = MusicSettings.getSelectedPackage(globalSettingsUtil, settings);
        boolean showMusicIcon = ArtSettings.isArtVisible(settings, true);

        boolean showAPKIcon = AppIconSettings.isAppIconVisible(settings, true);

        boolean showSquareBg = SquareSetting.get(settings, false);
        int layoutMode = LayoutModeSettings.getLayoutMode(settings, 1);

        BlurBackgroundViews viewOptions = new BlurBackgroundViews(this, params,false, true);
        viewOptions.sizer.bindParams(params);

        WidgetBuilder widgetBuilder = new WidgetBuilder(this, getLayoutId());
        HashMap hashMap = new HashMap<>();

        ParentItem parentViewItem = new ParentItem(widgetBuilder, R.id.parent_layout);
        ViewItem squareItem = ViewFactory.addParentItem(R.id.parent_layout, hashMap, parentViewItem, widgetBuilder, R.id.square);
        ViewGroupItem viewGroupItem = ViewFactory.addChildItem(R.id.square, hashMap, squareItem, widgetBuilder, R.id.bg_layout);
        hashMap.put(R.id.bg_layout, viewGroupItem);

        ViewItem artViewItem =  new ViewItem(widgetBuilder,R.id.art_img);
        hashMap.put(R.id.art_img, artViewItem);

        AppTitleItem appNameDescItem = new AppTitleItem(widgetBuilder, R.id.app_icon_and_title_layout);
        ViewItem appIconItem = ViewFactory.addIconItem(R.id.app_icon_and_title_layout, hashMap, appNameDescItem, widgetBuilder, R.id.app_icon_img);
        TextItem textViewItem = ViewFactory.addTextItem(R.id.app_icon_img, hashMap, appIconItem, widgetBuilder, R.id.music_title_tv);

        ViewItem prev = ViewFactory.addPrevItem(R.id.music_title_tv, hashMap, textViewItem, widgetBuilder, R.id.pre_btn);
        ViewItem play = ViewFactory.addItem(R.id.pre_btn, hashMap, prev, widgetBuilder, R.id.play_btn);
        ViewItem next = ViewFactory.addItem(R.id.play_btn, hashMap, play, widgetBuilder, R.id.next_btn);
        hashMap.put(R.id.next_btn, next);

        viewGroupItem.build();
        viewGroupItem.remoteViews.addView(viewGroupItem.viewId, viewOptions);

        parentViewItem.setLayoutMode(layoutMode);

        int visibility = showSquareBg ? View.VISIBLE : View.GONE;
        squareItem.setVisibility(visibility);

        int iconVisibility = showMusicIcon ? View.VISIBLE : View.GONE;
        artViewItem.setVisibility(iconVisibility);

        // Text gets the alpha folded into its color, for example 128 with a theme color gives that
        // color at half opacity. Icons instead get the color and alpha set separately.
        textViewItem.setTextColor(ColorUtils.withAlpha(themeColor, opacity));
        // Starts with the "not running" text; the permission branches below overwrite it.
        String musicTitle = context.getString(R.string.music_app_not_run);
        textViewItem.setText(musicTitle);

        prev.setColor(themeColor);
        prev.setAlpha(opacity);

        play.setColor(themeColor);
        play.setAlpha(opacity);
        play.setImageResource(R.drawable.appwidget_music_ic_round_play_circle_filled_24);

        next.setColor(themeColor);
        next.setAlpha(opacity);

        appIconItem.setImageResource(R.drawable.ic_baseline_music_note_24);
        appIconItem.setColor(themeColor);
        appIconItem.setAlpha(opacity);
        appIconItem.setVisibility(showAPKIcon ? View.VISIBLE : View.GONE);

        // Session data is read only when the listener service is enabled; otherwise the title
        // shows the missing-permission message.
        if (ServiceUtils.isServiceEnabled(context, CommNotificationListenerService.class)) {
            if (showAPKIcon) {
                // Swaps the note glyph for the player's real icon. The tint is cleared and the
                // alpha reset to 255 so the theme color and opacity set above do not cover it. If
                // the package cannot be resolved, including an empty selectedPk, the glyph is
                // restored.
                try {
                    PackageManager packageManager = context.getPackageManager();
                    Drawable drawable = packageManager.getApplicationIcon(selectedPk);
                    Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                    appIconItem.setImageBitmap(bitmap);
                    appIconItem.setColor(Color.TRANSPARENT);
                    appIconItem.setAlpha(255);
                } catch (Exception ignored) {
                    appIconItem.setImageResource(R.drawable.ic_baseline_music_note_24);
                }
            }

            File cachedFolder = getCacheFile();

            // With no recorded package the service is asked with an empty name. If it still
            // returns a controller, that controller's package is saved as "cur_music_pkg" and used
            // as selectedPk for the rest of this build.
            MediaController mediaController = CommNotificationListenerService.getMediaController(currentPackageName);
            if (TextUtils.isEmpty(currentPackageName) && mediaController != null) {
                globalSettingsUtil.putString("cur_music_pkg", mediaController.getPackageName());
                selectedPk = mediaController.getPackageName();
            }

            MediaMetadata mediaMetadata = mediaController == null ? null : mediaController.getMetadata();
            PlaybackState playbackState = mediaController == null ? null : mediaController.getPlaybackState();

            // The title is "title - artist". It is written to global settings and read back, so
            // the text shown matches what the else branch shows later when no session is
            // available.
            if (mediaController != null && mediaMetadata != null) {
                String title = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE) + " - " + mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                globalSettingsUtil.putString("current_music_title", title);
                musicTitle = globalSettingsUtil.getString("current_music_title", context.getString(R.string.music_app_not_run));
                textViewItem.setText(musicTitle);

                // Artwork falls back in order: art, album art, display icon, then the album art
                // the service cached in musicInfoMap for selectedPk.
                Bitmap bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ART);

                if (bitmap == null) {
                    bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                }

                if (bitmap == null) {
                    bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                }

                CommNotificationListenerService.MusicInfo musicInfo = CommNotificationListenerService.musicInfoMap.get(selectedPk);
                if (bitmap == null && musicInfo != null) {
                    bitmap = musicInfo.albumArt;
                }

                // Runs the bitmap through a blocking center-crop load. If that fails, the
                // uncropped bitmap is kept.
                if (bitmap != null) {
                    try {
                        BitmapFuture<Bitmap> futureTarget =
                                ImageLoader.with(context)
                                        .asBitmap()
                                        .load(bitmap)
                                        .centerCrop()
                                        .submit();
                        bitmap = futureTarget.get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Saves the art under the title so it can be shown after the player's session goes
                // away; the else branch loads it back by the stored title.
                if (bitmap != null) {
                    UsageStatsUtils.saveBitmap(cachedFolder, title, bitmap);
                    artViewItem.remoteViews.setImageViewBitmap(artViewItem.viewId, bitmap);
                }
            } else {
                // Without a controller or metadata the last saved title is shown, falling back to
                // the "not running" text, with its cached art or the bundled album drawable.
                musicTitle = globalSettingsUtil.getString("current_music_title", context.getString(R.string.music_app_not_run));
                textViewItem.setText(musicTitle);
                Bitmap bitmap = UsageStatsUtils.loadBitmap(cachedFolder, musicTitle);
                if (bitmap != null) {
                    artViewItem.remoteViews.setImageViewBitmap(artViewItem.viewId, bitmap);
                } else {
                    artViewItem.setImageResource(R.drawable.appwidget_music_album);
                }
            }

            // Switches to the pause icon only while playing. Every other state, or no state at
            // all, keeps the play icon set above.
            if (playbackState != null) {
                if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    play.setImageResource(R.drawable.appwidget_music_ic_round_pause_circle_filled_24);
                }
            }
        } else {
            musicTitle = context.getString(R.string.not_music_permissions);
            textViewItem.setText(musicTitle);
        }

        /**主界面点击事件**/
        if (isClickEnabled()) {
            // When clicks are enabled, one Intent is passed through each bindClickIntent call and
            // the returned intent is used for the next one. The next button takes the final intent
            // directly, so all six views report back through onClick.
            Intent intent = new Intent();

            intent = ViewFactory.bindClickIntent(parentViewItem.remoteViews, parentViewItem.viewId, intent);
            intent = ViewFactory.bindClickIntent(artViewItem.remoteViews, artViewItem.viewId, intent);
            intent = ViewFactory.bindClickIntent(appNameDescItem.remoteViews, appNameDescItem.viewId, intent);

            intent = ViewFactory.bindClickIntent(prev.remoteViews, prev.viewId, intent);
            intent = ViewFactory.bindClickIntent(play.remoteViews, play.viewId, intent);

            next.remoteViews.setClickIntent(next.viewId, intent);
        } else if (ServiceUtils.isServiceEnabled(context, CommNotificationListenerService.class)
                && !TextUtils.isEmpty(selectedPk)) {
            parentViewItem.setOnClickPendingIntent(getClickIntent());
            Intent intent = new Intent();
            intent = ViewFactory.bindClickIntent(artViewItem.remoteViews, artViewItem.viewId, intent);
            intent = ViewFactory.bindClickIntent(appNameDescItem.remoteViews, appNameDescItem.viewId, intent);

            intent = ViewFactory.bindClickIntent(prev.remoteViews, prev.viewId, intent);
            intent = ViewFactory.bindClickIntent(play.remoteViews, play.viewId, intent);

            next.remoteViews.setClickIntent(next.viewId, intent);
        } else {
            String widgetTypeName = context.getString(R.string.design_music);

            parentViewItem.setOnClickPendingIntent(createPendingIntent(widgetTypeName));
            artViewItem.setOnClickPendingIntent(createPendingIntent(widgetTypeName));
            appNameDescItem.setOnClickPendingIntent(createPendingIntent(widgetTypeName));

            prev.setOnClickPendingIntent(createPendingIntent(widgetTypeName));
            play.setOnClickPendingIntent(createPendingIntent(widgetTypeName));
            next.setOnClickPendingIntent(createPendingIntent(widgetTypeName));
        }

        return widgetBuilder;
    }

    /**
     * Sends a media key to selectedPk's session. Without listener access it opens the permission
     * dialog, and with no selected player it shows a toast. Any type other than 0, 1 or 2 does
     * nothing when a controller exists.
     */
    public final void sendMediaKey(Context context, String selectedPk, int type) {
        if (!ServiceUtils.isServiceEnabled(this.context, CommNotificationListenerService.class)) {
            DialogActivity.start(context, NotificationPermissionActivity.class);
            return;
        }

        if (TextUtils.isEmpty(selectedPk)) {
            ToastUtils.show(R.string.cur_no_has_playing_app);
            return;
        }

        // If the player has no active session, the app is launched instead of sending the key.
        MediaController mediaController = CommNotificationListenerService.getMediaController(selectedPk);

        if (mediaController != null) {
            switch (type) {
                case 0: {
                    LogUtils.d("sendMediaButtonKey KEYCODE_MEDIA_PREVIOUS");
                    CommNotificationListenerService.sendMediaButtonKey(mediaController, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                }
                case 1: {
                    LogUtils.d("sendMediaButtonKey KEYCODE_MEDIA_PLAY_PAUSE");
                    CommNotificationListenerService.sendMediaButtonKey(mediaController, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    break;
                }
                case 2: {
                    LogUtils.d("sendMediaButtonKey KEYCODE_MEDIA_NEXT");
                    CommNotificationListenerService.sendMediaButtonKey(mediaController, KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                }
            }
        } else {
            AppUtils.launch(context, selectedPk);
        }
    }

    /**
     * Layout for the live widget, separate from the fixed preview layout used by createPreview.
     */
    public int getLayoutId() {
        return R.layout.appwidget_music_default;
    }
}
