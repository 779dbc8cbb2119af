/*
 * Writes debug messages to the Android log under the tag "widget".
 */
package unnamed;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("widget", msg);
    }
}
