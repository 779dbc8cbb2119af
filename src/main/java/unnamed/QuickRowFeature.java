package unnamed;

import android.widget.RadioButton;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartViewFeatureGridRowNumBinding;

import java.util.Locale;

public class QuickRowFeature extends BaseSettingsFeature<AppwidgetQuickStartViewFeatureGridRowNumBinding> {
    /**
     * Index i holds the button for row count i+1, so the array must stay in ascending order.
     */
    public final int[] rowButtonIds = {R.id.row_1_rb, R.id.row_2_rb, R.id.row_3_rb, R.id.row_4_rb, R.id.row_5_rb};

    public static int readQuickRow(SettingsStore store) {
        // Defaults to 3 rows when nothing is stored under this key.
        return store.get("quick_row", int.class, 3);
    }

    @Override
    public void refreshRows(SettingsStore store) {
        int quickRow = readQuickRow(store);
        for (int i = 0; i < rowButtonIds.length; i++) {
            RadioButton rb = binding.rowNumToggleGroup.findViewById(rowButtonIds[i]);
            int index = i + 1;
            // For example, a stored 3 checks the third button and labels it "3行"; the other
            // buttons show only their digit, and a value outside 1..5 checks none.
            if (quickRow == index) {
                rb.setText(String.format(Locale.getDefault(), "%d行", index));
                rb.setChecked(true);
            } else {
                rb.setText(String.valueOf(index));
            }
        }
    }

    @Override
    public void reloadRows(SettingsStore store) {
        // Detaching the listener first keeps the setChecked calls made during refresh from
        // reaching it.
        binding.rowNumToggleGroup.setOnCheckedChangeListener(null);
        refreshRows(store);
        binding.rowNumToggleGroup.setOnCheckedChangeListener(new RowCheckedListener(this));
    }
}
