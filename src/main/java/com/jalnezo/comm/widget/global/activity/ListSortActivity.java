/*
 * Subclasses supply the items and where they go: loadItems is called once, in onCreate, to fill
 * the adapter, and saveItems receives the adapter's items field as it stands when save is tapped.
 */
package com.jalnezo.comm.widget.global.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

import unnamed.SortAdapter;

/** Lists loadItems(); a tap moves an item up, and save hands the new order to saveItems. */
public abstract class ListSortActivity extends Activity {

    public SortAdapter adapter;

    public abstract List<SortAdapter.Item> loadItems();

    public abstract void saveItems(List<SortAdapter.Item> items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sort_hint);
        setContentView(R.layout.activity_list_sort);
        adapter = new SortAdapter(this, loadItems());
        ListView list = findViewById(R.id.sort_list);
        list.setAdapter(adapter);
        // The ListView has no header rows, so the tapped position is the item's own index in the
        // adapter.
        list.setOnItemClickListener((parent, view, position, id) -> adapter.moveUp(position));
        findViewById(R.id.sort_save).setOnClickListener(v -> saveItems(adapter.items));
    }
}
