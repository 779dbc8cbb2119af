/*
 * Its whole content is one button that opens the system's notification listener access settings,
 * where the user grants the access that ServiceUtils.isServiceEnabled checks.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;

/** Says why notification access is needed; the button opens its setting. */
public class NotificationPermissionActivity extends SDKFunctionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run before the activity sets its content view.
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText(R.string.music_permission_tip);
        button.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        setContentView(button);
    }
}
