/*
 * Shows a titled text box filled from the stored string. On an editor action it saves the text as
 * a string, or as an int when numeric is set.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A field that sets a text setting, or an int one when numeric, when the input is done.
 */
public class TextFieldItem extends DesignItem {

    public final int title;
    public final String key;
    public final boolean numeric;

    public TextFieldItem(int title, String key, boolean numeric) {
        this.title = title;
        this.key = key;
        this.numeric = numeric;
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = column(context, context.getString(title));
        EditText edit = new EditText(context);
        // Numeric mode only brings up a digit keyboard; the text is still checked before it is
        // saved.
        edit.setInputType(numeric ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        edit.setText(settings.get(key, String.class, ""));
        edit.setOnEditorActionListener((v, action, event) -> {
            String text = v.getText().toString();
            if (!numeric) {
                saveString(key, text);
            } else if (text.matches("\\d{1,9}")) {
                saveInt(key, Integer.parseInt(text));
            }
            // Returning false lets the platform's own handling of the action run as well.
            return false;
        });
        layout.addView(edit);
        return layout;
    }
}
