/*
 * Shows a nickname field beside a button. A tap sends the typed text to the service's pick call
 * through ApiClient.send, whose reply callback broadcasts "ACTION_LOGIN" with no extra data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnezo.comm.widget.sdk.WidgetProvider;

/**
 * Picks the friend, by nickname, whose message and taps the love widgets show; the friend has to
 * pick back.
 */
public class FriendPickItem extends DesignItem {

    public EditText input;
    public Button button;

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("好友的昵称");
        button = new Button(context);
        button.setText("选择");
        button.setOnClickListener(v -> ApiClient.send(ApiClient.service.pick(input.getText().toString()),
                body -> WidgetProvider.sendAction("ACTION_LOGIN", null)));
        // Zero width with weight 1 lets the field take all the width the button leaves.
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(button);
        return layout;
    }
}
