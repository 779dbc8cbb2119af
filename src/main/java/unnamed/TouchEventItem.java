/*
 * A choice whose options are a default entry followed by the device's launcher apps. Choosing
 * stores the app's package under launch, or null for the default. labels has to run before checked
 * or choose, because it fills the apps list they index.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

/** The installed app that a tap launches, as "launch"; the first choice opens the design. */
public class TouchEventItem extends ChoiceItem {

    public List<ResolveInfo> apps;

    public TouchEventItem() {
        super(R.string.design_touch_event, "launch", 0, null, 0);
    }

    @Override
    public String[] labels(Context context) {
        PackageManager pm = context.getPackageManager();
        // Queried again on each labels call, so the options follow apps being installed or
        // removed.
        apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // One slot more than apps: index 0 is the default, and app i sits at i + 1.
        String[] names = new String[apps.size() + 1];
        names[0] = context.getString(R.string.design_touch_default);
        for (int i = 0; i < apps.size(); i++) {
            names[i + 1] = apps.get(i).loadLabel(pm).toString();
        }
        return names;
    }

    @Override
    public int checked() {
        for (int i = 0; i < apps.size(); i++) {
            // Matches by package only, so if one package has two launcher activities, the first
            // one wins.
            if (apps.get(i).activityInfo.packageName.equals(LaunchSettings.getLaunch(settings))) {
                return i + 1;
            }
        }
        // No match, including a null stored value, falls back to the default option 0.
        return 0;
    }

    @Override
    public void choose(int index) {
        saveString("launch", index == 0 ? null : apps.get(index - 1).activityInfo.packageName);
    }
}
