package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

/** The background alpha and corner radius (RadiusStyle's "radius"). */
public class BackgroundAdvancedItem extends ItemGroup {

    public final int[] preset;

    public BackgroundAdvancedItem() {
        this(false, null);
    }

    /** withBlur adds the frosted-picture switch; the preset (alpha, radius) fills unset values. */
    public BackgroundAdvancedItem(boolean withBlur, int[] preset) {
        super(new SeekItem(R.string.design_alpha, "bg_alpha", 0, 255, 255),
                new SeekItem(R.string.design_radius, "radius", 0, 32, 8),
                withBlur ? new SwitchItem(R.string.design_blur, "bg_blur", false) : null);
        this.preset = preset;
    }

    @Override
    public View onCreateView(Context context) {
        if (preset != null && !settings.json.has("radius")) {
            settings.putInt("bg_alpha", preset[0]);
            saveInt("radius", preset[1]);
        }
        return super.onCreateView(context);
    }
}
