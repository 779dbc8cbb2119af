/*
 * Builds a labelled slider for the stored temperature. The label and bar start from
 * TemperatureSettings, and each user move maps the bar's 0 to 28 steps back to degrees, relabels,
 * and saves the float under TemperatureSettings.KEY.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

/**
 * Sets the air conditioner's temperature, from 16 to 30 degrees in steps of 0.5.
 */
public class TemperatureItem extends DesignItem {

    public SeekBar seekBar;
    public TextView label;

    @Override
    public View onCreateView(Context context) {
        float temperature = TemperatureSettings.getTemperature(settings);
        // The cast relies on the column's first child being its title TextView.
        LinearLayout layout = column(context, context.getString(R.string.design_temperature, temperature));
        label = (TextView) layout.getChildAt(0);
        seekBar = new SeekBar(context);
        // 28 half-degree steps run from 16 to 30.
        seekBar.setMax(28);
        // Degrees to step: 26 gives (26 - 16) * 2 = 20. Rounding puts an off-step value such as
        // 26.3 on the nearest step, 20.6 becoming 21.
        seekBar.setProgress(Math.round((temperature - 16) * 2));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Changes that don't come from the user, such as setProgress calls, neither
                // relabel nor save.
                if (fromUser) {
                    // Step to degrees: step 21 gives 16 + 10.5 = 26.5.
                    float value = 16 + progress / 2f;
                    label.setText(context.getString(R.string.design_temperature, value));
                    saveFloat(TemperatureSettings.KEY, value);
                }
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
