/*
 * Saves the picture scale choice whenever the radio group selection changes, storing the chosen
 * ImageView scale type under one key.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

public final class ScaleRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final PictureScaleItem host;

    public ScaleRadioListener(PictureScaleItem item) {
        this.host = item;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        if (id == R.id.fit_center_rb) {
            // Stores the enum ordinal, so a reader has to map it back through ScaleType.values().
            // Any other button id leaves the saved value as it was.
            host.saveInt("picture_scale", ImageView.ScaleType.FIT_CENTER.ordinal());
        } else if (id == R.id.center_crop_rb) {
            host.saveInt("picture_scale", ImageView.ScaleType.CENTER_CROP.ordinal());
        }
    }

}
