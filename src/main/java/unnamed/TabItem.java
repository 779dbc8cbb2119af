package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a design screen: its icon and title, and its items in order.
 */
public class TabItem {

    public final DesignTabsFragment fragment;
    public final String title;
    public final TextView tabView;
    public final LinearLayout layout;
    public final List<DesignItem> items = new ArrayList<>();
    public DesignItem lastItem;

    public TabItem(DesignTabsFragment fragment, int iconRes, String title) {
        this.fragment = fragment;
        this.title = title;
        tabView = new TextView(fragment.getActivity());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tabView.setOnClickListener(v -> fragment.selectTab(this));
        layout = new LinearLayout(fragment.getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
    }

    public static DesignItem create(Class<? extends DesignItem> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addClass(Class<? extends DesignItem> type) {
        add(create(type));
    }

    /** The item stays below every other item of the tab, whenever those are added. */
    public void addClassLast(Class<? extends DesignItem> type) {
        lastItem = create(type);
    }

    public void add(DesignItem item) {
        items.add(item);
    }

    /** Makes the views of the items, once all of them are added. */
    public void build() {
        if (lastItem != null) {
            items.add(lastItem);
        }
        for (DesignItem item : items) {
            layout.addView(item.create(fragment));
        }
    }
}
