/*
 * Lets the user reorder a stored express list. loadItems reads the widget id and serial id from
 * the launching intent and loads the list from storage keyed by that serial id. It then wraps each
 * entry in a sort item titled by its remark. saveItems unwraps the items in their new order,
 * writes them back to the same storage and closes the task, so it depends on serialId having been
 * set by loadItems.
 */
package com.jalnezo.widget.express.activity;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.activity.ListSortActivity;
import com.jalnezo.widget.express.ListExpressWidget;
import com.jalnezo.widget.express.bean.ExpressItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.SerialStorage;
import unnamed.SortAdapter;

public class ExpressSortActivity extends ListSortActivity {

    public int systemWidgetId;

    public String serialId;

    @Override
    public List<SortAdapter.Item> loadItems() {
        systemWidgetId = getIntent().getIntExtra("_system_widget_id", -1);
        // saveItems reuses this serialId, so loadItems must run first or saving goes to storage
        // built from a null id.
        serialId = getIntent().getStringExtra("_serial_id");
        LogUtils.d("syswidgetid=" + systemWidgetId);

        List<ExpressItem> items = ListExpressWidget.getExpressList(new SerialStorage(serialId));
        LogUtils.d("da" + new Gson().toJson(items));
        ArrayList<SortAdapter.Item> holders = new ArrayList<>(items.size());
        for (ExpressItem item : items) {
            SortAdapter.Item holder = new SortAdapter.Item();
            holder.title = item.getRemark();
            holder.data = item;
            holders.add(holder);
        }
        return holders;
    }

    @Override
    public void saveItems(List<SortAdapter.Item> items) {
        ArrayList<ExpressItem> expressItems = new ArrayList<>(items.size());
        for (SortAdapter.Item item : items) {
            // The cast holds because loadItems put each ExpressItem into data, and list order here
            // is the order saved.
            expressItems.add((ExpressItem) item.data);
        }
        ListExpressWidget.saveExpressList(new SerialStorage(serialId), expressItems);
        finishAndRemoveTask();
    }
}
