/*
 * Lists each launcher activity as a radio button under a title, checking the one whose package is
 * saved under MusicSettings.KEY; a click saves that button's package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

/** Chooses the player app from the installed apps. */
public class MusicAppItem extends DesignItem {

    @Override
    public View onCreateView(Context context) {
        PackageManager pm = context.getPackageManager();
        RadioGroup group = new RadioGroup(context);
        group.addView(column(context, context.getString(R.string.design_music_app)));
        // Any launcher app is listed, not only players; an app with several launcher activities
        // gets one button for each.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            String pkg = info.activityInfo.packageName;
            RadioButton button = new RadioButton(context);
            button.setText(info.loadLabel(pm));
            // With nothing saved the package is "", which matches no app, so no button starts
            // checked.
            button.setChecked(pkg.equals(MusicSettings.getCurrentPackage(settings)));
            button.setOnClickListener(v -> saveString(MusicSettings.KEY, pkg));
            group.addView(button);
        }
        return group;
    }
}
