/*
 * Turns TextFunction's input and button into a nickname sign-in form.
 */
package unnamed;

import android.os.Bundle;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.WidgetProvider;

/**
 * Sign-in with a nickname; every live widget then hears "ACTION_LOGIN".
 */
public class LoginFunction extends TextFunction {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input.setHint("昵称");
        button.setText("登录");
        // On the reply, the token is stored before "ACTION_LOGIN" is broadcast, so it is already
        // set when the action goes out; the screen then closes.
        button.setOnClickListener(v -> ApiClient.send(ApiClient.service.login(input.getText().toString()), body -> {
            BaseApp.instance.setToken(body.get("token").getAsString());
            WidgetProvider.sendAction("ACTION_LOGIN", null);
            finish();
        }));
    }
}
