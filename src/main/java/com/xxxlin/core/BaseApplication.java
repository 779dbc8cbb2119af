/*
 * Keeps the running Application in a static field set in onCreate, together with a Handler on the
 * main looper, through which postDelayed runs work on the UI thread after a delay.
 */
package com.xxxlin.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's base: keeps the application context and the main-thread handler.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    /**
     * Created when the class loads; because it is bound to the main looper, its callbacks run on
     * the UI thread whichever thread loads the class.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this line runs, so static code that reads it must run after
        // Application.onCreate.
        instance = this;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
