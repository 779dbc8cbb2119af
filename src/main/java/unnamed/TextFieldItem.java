package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text field that sets a text setting, or an int one when numeric.
 */
public class TextFieldItem extends DesignItem {

    public final int title;
    public final String key;
    public final boolean numeric;
    public final String def;

    public TextFieldItem(int title, String key, boolean numeric, String def) {
        this.title = title;
        this.key = key;
        this.numeric = numeric;
        this.def = def;
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = column(context, context.getString(title));
        EditText edit = new EditText(context);
        if (numeric) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        edit.setText(settings.json.has(key) ? settings.json.get(key).getAsString() : def);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!numeric) {
                    saveString(key, text);
                } else if (text.matches("-?\\d{1,9}")) {
                    saveInt(key, Integer.parseInt(text));
                }
            }
        });
        layout.addView(edit);
        return layout;
    }
}
