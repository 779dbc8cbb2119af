/*
 * An SDK function screen that stacks a text field above a button in one vertical layout. Both are
 * kept in public fields.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;

/**
 * A one-field screen: the text and the button that sends it.
 */
public class TextFunction extends SDKFunctionActivity {

    public EditText input;
    public Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first, as Android requires of an activity's onCreate.
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        button = new Button(this);
        layout.addView(input);
        layout.addView(button);
        setContentView(layout);
    }
}
