package unnamed;

import android.widget.RadioGroup;

/** Saves the checked button's row count as "quick_row" and shows the rows again. */
public class RowCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final QuickRowFeature feature;

    public RowCheckedListener(QuickRowFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        feature.saveInt("quick_row", group.indexOfChild(group.findViewById(checkedId)) + 1);
        feature.reloadRows(feature.settings);
    }
}
