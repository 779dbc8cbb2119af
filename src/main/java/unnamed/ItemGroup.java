/*
 * Lays its parts out in a vertical LinearLayout, creating each part's view in the order the
 * constructor got them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An item made of other items, one under another; null parts are left out.
 */
public class ItemGroup extends DesignItem {

    public final List<DesignItem> parts = new ArrayList<>();

    /**
     * Dropping nulls here lets callers pass an optional part as null, as FontShadowItem does
     * without a colour.
     */
    public ItemGroup(DesignItem... parts) {
        for (DesignItem part : parts) {
            if (part != null) {
                this.parts.add(part);
            }
        }
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (DesignItem part : parts) {
            // Each part is created against this group's fragment, so all parts share one design
            // fragment.
            layout.addView(part.create(fragment));
        }
        return layout;
    }
}
