/*
 * Shows an animated gif on a home-screen widget by rebuilding the widget once per frame. updateGif
 * loads the gif path from settings, or a bundled preview drawable, into gifDrawable and schedules
 * frameTicker. frameTicker calls refresh every frameDelay ms and stops once SDKWidgetService
 * reports paused; screenListener restarts it on resume. Each refresh reaches createRemoteViews,
 * which copies the drawable's current frame, crops and rounds it to the widget size, and sets it
 * on the image view. onDetach unregisters the listener, cancels the ticker and releases the native
 * gif.
 */
package com.jalnezo.widget.gif;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.SDKWidgetService;
import com.jalnezo.widget.gif.databinding.AppwidgetGifPreviewBinding;
import com.xxxlin.core.BaseApplication;

import java.io.File;
import java.util.HashMap;

import pl.droidsonroids.gif.GifInfoHandle;

import unnamed.AnimatedGifDrawable;
import unnamed.AppUtils;
import unnamed.BaseAppWidget;
import unnamed.CachePolicy;
import unnamed.CenterCropTransform;
import unnamed.ClickNode;
import unnamed.WidgetDesign;
import unnamed.GifDesign;
import unnamed.ImageLoader;
import unnamed.ImageNode;
import unnamed.ImageRequest;
import unnamed.ImageTransform;
import unnamed.LaunchSettings;
import unnamed.LayoutNode;
import unnamed.LogUtils;
import unnamed.BaseRemoteViews;
import unnamed.RemoteLayoutBuilder;
import unnamed.WidgetParams;
import unnamed.RoundedCornersTransform;
import unnamed.SettingsStore;
import unnamed.WidgetInfo;
import unnamed.RadiusStyle;

@WidgetInfo(
        widgetId = 51,
        searchId = 1051,
        widgetName = "桌面动态图",
        widgetDescription = "",
        needWidth = 2,
        needHeight = 2,
        previewHeight = 2,
        previewWidth = 2,
        tags = {"gif", "动图", "动态", "图片"}
)
@WidgetDesign(GifDesign.class)
public class GifWidget extends BaseAppWidget {

    // Current decoded gif, whose buffer is the frame createRemoteViews copies; it is replaced by
    // updateGif and released by onDetach.
    public AnimatedGifDrawable gifDrawable;
    // Milliseconds between redraws, set in updateGif as total gif duration divided by frame count.
    public long frameDelay;

    // redraws the widget once per gif frame until rendering is paused
    public final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, so the ticker stays stopped until
            // screenListener posts it again.
            if (SDKWidgetService.paused) {
                return;
            }
            refresh();
            BaseApplication.postDelayed(GifWidget.this.frameTicker, frameDelay);
        }
    };

    public final SDKWidgetService.PauseListener screenListener = new SDKWidgetService.PauseListener() {
        @Override
        public void onPauseChanged(boolean paused) {
            if (!paused) {
                refresh();
                // Removing any pending tick before posting keeps a single loop running even if the
                // ticker never stopped.
                BaseApplication.mainHandler.removeCallbacks(frameTicker);
                BaseApplication.postDelayed(frameTicker, frameDelay);
            }
        }
    };

    // Clone of the settings last applied by updateGif, compared by string form to skip reloading
    // unchanged settings.
    public SettingsStore lastParams = null;

    public GifWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        SettingsStore params = getSettings();

        if (id == R.id.click_layout) {
            // A non-empty launch setting opens that target; otherwise the default action runs.
            String launch = params.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                AppUtils.launch(context, launch);
            } else {
                openDefault(context, null);
            }
        }
    }

    @Override
    public void onAttach(SettingsStore params) {
        // Registering here does not start animation; the ticker is first posted by updateGif from
        // onUpdate or onSettingsChanged.
        SDKWidgetService.pauseListeners.add(screenListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SDKWidgetService.pauseListeners.remove(screenListener);
        // Without this the pending ticker would keep calling refresh on a detached widget.
        BaseApplication.mainHandler.removeCallbacks(frameTicker);
        if (gifDrawable != null) {
            // stop the animation and release the native gif and its frame buffer
            gifDrawable.isRunning = false;
            gifDrawable.invalidationHandler.removeMessages(-1);
            gifDrawable.nativeInfoHandle.recycle();
            gifDrawable.buffer.recycle();
            gifDrawable = null;
        }
    }

    @Override
    public boolean onSettingsChanged(SettingsStore changedParams) {
        updateGif(changedParams);
        return false;
    }

    @Override
    public View createPreview(WidgetParams input) {
        return AppwidgetGifPreviewBinding.inflate(LayoutInflater.from(context)).getRoot();
    }

    @Override
    public void onUpdate() {
        updateGif(getSettings());
    }

    @Override
    public BaseRemoteViews createRemoteViews(WidgetParams input) {
        SettingsStore params = input.settings;

        RemoteLayoutBuilder builder = new RemoteLayoutBuilder(this, R.layout.appwidget_gif_image);
        HashMap mapTrigger = new HashMap<>();

        LayoutNode mapParentLayout = new LayoutNode(builder, R.id.parent_layout);
        mapTrigger.put(R.id.parent_layout, mapParentLayout);
        ImageNode mapImgView = new ImageNode(builder, R.id.img_view);
        mapTrigger.put(R.id.img_view, mapImgView);
        ClickNode mapGif = new ClickNode(builder, R.id.click_layout);
        mapTrigger.put(R.id.click_layout, mapGif);

        if (gifDrawable != null) {
            // The corner radius, 8 dp by default, is converted to pixels; a radius of zero or less
            // skips the rounding transform.
            int radius = AppUtils.dp2px(context, RadiusStyle.getRadius(params, 8));
            Point point = input.size;
            try {
                ImageTransform[] transforms;
                if (radius > 0) {
                    transforms = new ImageTransform[]{new CenterCropTransform(), new RoundedCornersTransform(radius)};
                } else {
                    transforms = new ImageTransform[]{new CenterCropTransform()};
                }
                ImageRequest request = ImageLoader.with(context).asBitmap().cacheStrategy(CachePolicy.NONE);
                Bitmap src = gifDrawable.buffer;
                // The loader gets a separate copy because the drawable's own buffer is recycled by
                // updateGif and onDetach.
                Bitmap dst = src.copy(src.getConfig(), src.isMutable());
                dst.setHasAlpha(src.hasAlpha());
                // submit().get() blocks until the bitmap is cropped to input.size; any failure is
                // caught and logged, leaving the image view without a new frame.
                Bitmap frame = request.load(dst).transform(transforms).override(point.x, point.y).submit().get();
                mapImgView.setImageBitmap(frame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d("gifDrawable is null");
        }

        // Preview and a set launch target each get an empty intent; only the remaining case uses
        // the widget's own click intent.
        if (isPreview()) {
            Intent previewEntryIntent = new Intent();
            mapGif.remoteViews.setClickIntent(mapGif.viewId, previewEntryIntent);
        } else if (!TextUtils.isEmpty(LaunchSettings.getLaunch(params))) {
            Intent launchEntryIntent = new Intent();
            mapGif.remoteViews.setClickIntent(mapGif.viewId, launchEntryIntent);
        } else {
            mapGif.setClickAction(getClickIntent());
        }

        return builder;
    }

    // Identical settings, by string form, return early, so repeated onUpdate calls neither reload
    // the file nor restart the ticker.
    public final void updateGif(SettingsStore params) {
        if (lastParams != null) {
            if (lastParams.toString().equals(params.toString())) {
                return;
            }
        }
        // Cloning keeps the stored copy unaffected by later changes to the caller's params object.
        lastParams = params.clone();

        String gif = params.get("gif", String.class, null);
        try {
            // A new drawable is built only for a non-empty path to an existing file; otherwise the
            // current gifDrawable is kept.
            if (!TextUtils.isEmpty(gif) && new File(gif).exists()) {
                // The old drawable is released only after the new one is constructed, so a
                // throwing constructor leaves the old gif in use.
                AnimatedGifDrawable old = gifDrawable;
                gifDrawable = new AnimatedGifDrawable(new GifInfoHandle(gif), null, null, true);
                if (old != null) {
                    old.invalidationHandler.removeMessages(-1);
                    old.nativeInfoHandle.recycle();
                    old.buffer.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Falls back to the bundled preview gif only when no drawable has been loaded at all.
            if (gifDrawable == null) {
                gifDrawable = new AnimatedGifDrawable(context.getResources(), R.drawable.appwidget_gif_preview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseApplication.mainHandler.removeCallbacks(frameTicker);
        if (gifDrawable != null) {
            // For example, a gif lasting 2000 ms with 20 frames gives a 100 ms delay between
            // refreshes.
            frameDelay = gifDrawable.getDuration() / gifDrawable.getFrameCount();
            BaseApplication.postDelayed(frameTicker, frameDelay);
        }

    }

    // Pausing is handled through SDKWidgetService.paused and screenListener instead of this
    // callback.
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
