/*
 * Shows the tip given at construction as plain text and saves no setting.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Shows a tip. */
public class InfoTipItem extends DesignItem {

    public final String tip;

    public InfoTipItem(String tip) {
        this.tip = tip;
    }

    @Override
    public View onCreateView(Context context) {
        TextView view = new TextView(context);
        view.setText(tip);
        return view;
    }
}
