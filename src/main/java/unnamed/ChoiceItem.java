package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Radio buttons that set an int setting to the value of the chosen label (its index when values
 * is null).
 */
public class ChoiceItem extends DesignItem {

    public final int title;
    public final String key;
    public final int labels;
    public final int[] values;
    public final int def;
    public RadioGroup group;

    public ChoiceItem(int title, String key, int labels, int[] values, int def) {
        this.title = title;
        this.key = key;
        this.labels = labels;
        this.values = values;
        this.def = def;
    }

    public String[] labels(Context context) {
        return context.getResources().getStringArray(labels);
    }

    public int value(int index) {
        return values == null ? index : values[index];
    }

    /** The index of the label to check now. */
    public int checked() {
        int current = settings.get(key, int.class, def);
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] == current) {
                return i;
            }
        }
        return values == null ? current : -1;
    }

    public void choose(int index) {
        saveInt(key, value(index));
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = column(context, context.getString(title));
        group = new RadioGroup(context);
        String[] names = labels(context);
        int checked = checked();
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(names[i]);
            group.addView(button);
            button.setChecked(i == checked);
        }
        group.setOnCheckedChangeListener((g, id) -> choose(g.indexOfChild(g.findViewById(id))));
        layout.addView(group);
        return layout;
    }
}
