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
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        label = new TextView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(28);
        float temperature = TemperatureSettings.getTemperature(settings);
        seekBar.setProgress(Math.round((temperature - 16) * 2));
        label.setText(context.getString(R.string.design_temperature, temperature));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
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
        layout.addView(label);
        layout.addView(seekBar);
        return layout;
    }
}
