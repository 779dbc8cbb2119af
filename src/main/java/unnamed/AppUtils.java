/*
 * Holds two helpers: one opens an app by package name, the other converts dp to pixels.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AppUtils {

    /** Opens the launcher activity of that app. */
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The launch intent is null when the package is not installed or has no launcher activity,
        // and then nothing is opened.
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static int dp2px(Context context, int dp) {
        // The result is rounded: 3 dp at density 2.75 gives 8.25, so 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
