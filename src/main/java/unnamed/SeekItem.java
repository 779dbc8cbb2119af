/*
 * Builds a titled column with a seek bar. The bar runs from 0 to max - min and is offset by min
 * both ways: the stored value minus min sets the position, and min plus the position is saved.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A seek bar that sets an int setting from min to max.
 */
public class SeekItem extends DesignItem {

    public final int title;
    public final String key;
    public final int min, max, def;
    public SeekBar seekBar;

    public SeekItem(int title, String key, int min, int max, int def) {
        this.title = title;
        this.key = key;
        this.min = min;
        this.max = max;
        this.def = def;
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = column(context, context.getString(title));
        seekBar = new SeekBar(context);
        // Example: min 8, max 40 gives positions 0 to 32; a stored 14 shows at position 6.
        seekBar.setMax(max - min);
        seekBar.setProgress(settings.get(key, int.class, def) - min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Saves on every change, whether from the user or not; the initial setProgress
                // runs before the listener is attached, so opening the view saves nothing.
                saveInt(key, min + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        layout.addView(seekBar);
        return layout;
    }
}
