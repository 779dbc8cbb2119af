/*
 * Starts any activity class in a new task, so callers that hold only a non-Activity context can
 * open it.
 */
package com.jalnezo.comm.widget.sdk.dialogactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DialogActivity {

    public static void start(Context context, Class<? extends Activity> type) {
        context.startActivity(new Intent(context, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
