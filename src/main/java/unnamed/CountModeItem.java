package unnamed;

import com.example.raccoon.dialogwidget.R;

/** How the count goes. */
public class CountModeItem extends ItemGroup {

    /** The tip shows first; withMode adds the up or down choice, withDaily the daily reset. */
    public CountModeItem(boolean withDaily, String tip, boolean withMode) {
        super(new InfoTipItem(tip),
                withMode ? new ChoiceItem(R.string.design_mode, "count_mode", R.array.design_count_modes, null, 0) : null,
                withDaily ? new SwitchItem(R.string.design_daily, "count_daily_reset", false) : null);
    }
}
