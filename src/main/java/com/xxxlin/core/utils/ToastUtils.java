/*
 * Shows toasts through the application context held by BaseApplication, so no Activity is needed;
 * the calls must come from a thread with a looper, such as the main thread.
 */
package com.xxxlin.core.utils;

import android.widget.Toast;

import com.xxxlin.core.BaseApplication;

public class ToastUtils {

    public static void show(String msg, int duration) {
        Toast.makeText(BaseApplication.instance, msg, duration).show();
    }

    public static void show(int resId) {
        show(BaseApplication.instance.getString(resId), Toast.LENGTH_SHORT);
    }
}
