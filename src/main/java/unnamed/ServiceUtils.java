package unnamed;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

public class ServiceUtils {

    /** Whether the user gave that notification listener its access. */
    public static boolean isServiceEnabled(Context context, Class<?> service) {
        return context.getSystemService(NotificationManager.class).isNotificationListenerAccessGranted(new ComponentName(context, service));
    }
}
