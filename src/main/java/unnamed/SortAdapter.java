/*
 * Backs a list view with a list of titled entries. The adapter and the public items field share
 * that one list, so moveUp's swap is what the list view shows once notifyDataSetChanged runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Collections;
import java.util.List;

/** Lists the items by title; moveUp reorders them. */
public class SortAdapter extends ArrayAdapter<SortAdapter.Item> {

    /**
     * An entry: its row shows title through toString, and data is carried along but never read
     * here.
     */
    public static class Item {
        public String title;
        public Object data;

        @Override
        public String toString() {
            return title;
        }
    }

    public final List<Item> items;

    public SortAdapter(Context context, List<Item> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }

    /**
     * Swaps the entry with the one above it, so moving index 2 up turns order 0,1,2 into 0,2,1.
     * Position 0 does nothing, and a position past the end throws from Collections.swap.
     */
    public void moveUp(int position) {
        if (position > 0) {
            Collections.swap(items, position, position - 1);
            notifyDataSetChanged();
        }
    }
}
