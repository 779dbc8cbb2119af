/*
 * Inflates a radio group, checks fit-centre when "picture_scale" holds FIT_CENTER's ordinal and
 * centre-crop otherwise, and hands changes to ScaleRadioListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

/** How the background picture is scaled, as "picture_scale". */
public class PictureScaleItem extends DesignItem {

    @Override
    public View onCreateView(Context context) {
        RadioGroup group = (RadioGroup) LayoutInflater.from(context).inflate(R.layout.design_picture_scale, null);
        // Stored as an enum ordinal, default 0; any value other than FIT_CENTER's ordinal shows
        // centre-crop checked.
        boolean fit = settings.get("picture_scale", int.class, 0) == ImageView.ScaleType.FIT_CENTER.ordinal();
        group.check(fit ? R.id.fit_center_rb : R.id.center_crop_rb);
        group.setOnCheckedChangeListener(new ScaleRadioListener(this));
        return group;
    }
}
