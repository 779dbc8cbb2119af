/*
 * Serves as the app's notification listener, which lets getMediaController query the active media
 * sessions for the widgets. Posted media notifications also store their large icon per package in
 * musicInfoMap. All state is static and shared with widget code: listeners are redraw callbacks,
 * and each controller that getMediaController finds is registered once with the shared callback.
 * Session changes, the listener connecting and new art all end in notifyListeners, which runs
 * every listener.
 */
package com.jalnezo.comm.widget.global.service;

import android.app.Notification;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.xxxlin.core.BaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ImageUtils;

/**
 * With notification access the app reads the active media sessions; this keeps the art of media
 * notifications, and redraws the music widgets (listeners) when a session or notification changes.
 */
public class CommNotificationListenerService extends NotificationListenerService {

    /**
     * A CopyOnWriteArrayList lets a listener add or remove listeners while notifyListeners is
     * iterating, without a ConcurrentModificationException; each pass sees the list as it was when
     * the pass began.
     */
    public static final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /** By package. */
    public static final Map<String, MusicInfo> musicInfoMap = new HashMap<>();
    /** The sessions that callback watches, each registered once and held. */
    public static final Map<MediaSession.Token, MediaController> watched = new HashMap<>();

    public static class MusicInfo {
        public Bitmap albumArt;
    }

    public static final MediaController.Callback callback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            notifyListeners();
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            notifyListeners();
        }

        @Override
        public void onSessionDestroyed() {
            notifyListeners();
        }
    };

    public static void notifyListeners() {
        listeners.forEach(Runnable::run);
    }

    /** The active session of that package (any one when pkg is empty); null when none. */
    public static MediaController getMediaController(String pkg) {
        BaseApplication app = BaseApplication.instance;
        ComponentName name = new ComponentName(app, CommNotificationListenerService.class);
        // getActiveSessions takes this listener's component and throws SecurityException unless
        // the user has granted the app notification access; the first match in the system's order
        // is returned.
        for (MediaController controller : app.getSystemService(MediaSessionManager.class).getActiveSessions(name)) {
            // TextUtils.isEmpty is also true for null, so a null pkg matches the first session
            // listed, just as an empty one does.
            if (TextUtils.isEmpty(pkg) || pkg.equals(controller.getPackageName())) {
                // putIfAbsent returns null only for a token not yet in watched, so a session
                // already watched does not get the callback a second time.
                if (watched.putIfAbsent(controller.getSessionToken(), controller) == null) {
                    controller.registerCallback(callback);
                }
                return controller;
            }
        }
        return null;
    }

    /**
     * A media button is a press followed by a release; sending both gives the player one full
     * click of keyCode, for example KEYCODE_MEDIA_PLAY_PAUSE.
     */
    public static void sendMediaButtonKey(MediaController controller, int keyCode) {
        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Once the system binds the listener, sessions can be queried, so the widgets redraw to pick
     * up the current player.
     */
    @Override
    public void onListenerConnected() {
        notifyListeners();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Icon icon = notification.getLargeIcon();
        // The art is updated only when the notification is tied to a media session and also
        // carries a large icon; any other notification leaves musicInfoMap unchanged.
        if (notification.extras.containsKey(Notification.EXTRA_MEDIA_SESSION) && icon != null) {
            MusicInfo info = new MusicInfo();
            // Each such post replaces the package's entry with a new MusicInfo, so the icon from
            // the latest notification wins.
            info.albumArt = ImageUtils.drawableToBitmap(icon.loadDrawable(this));
            musicInfoMap.put(sbn.getPackageName(), info);
            notifyListeners();
        }
    }
}
