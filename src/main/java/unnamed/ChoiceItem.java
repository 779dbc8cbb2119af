package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Radio buttons that set an int setting to the value of the chosen label, or to its index when
 * values is null. With a mask, only the masked bits change.
 */
public class ChoiceItem extends DesignItem {

    public final int title, labels, def;
    public final String key;
    public final int[] values;
    public int mask = -1;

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

    /** The index of the label to check now. */
    public int checked() {
        int current = settings.get(key, int.class, def) & mask;
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] == current) {
                return i;
            }
        }
        return current;
    }

    public void choose(int index) {
        saveInt(key, settings.get(key, int.class, def) & ~mask | (values == null ? index : values[index]));
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = column(context, context.getString(title));
        RadioGroup group = new RadioGroup(context);
        String[] names = labels(context);
        int checked = checked();
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setText(names[i]);
            group.addView(button);
            button.setChecked(i == checked);
        }
        group.setOnCheckedChangeListener((g, id) -> choose(g.indexOfChild(g.findViewById(id))));
        layout.addView(group);
        return layout;
    }
}
