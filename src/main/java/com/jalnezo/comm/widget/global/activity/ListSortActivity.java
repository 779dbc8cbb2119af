package com.jalnezo.comm.widget.global.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

import unnamed.SortAdapter;

/** Lists loadItems() for the user to reorder; save hands the new order to saveItems. */
public abstract class ListSortActivity extends Activity {

    public SortAdapter adapter;

    public abstract List<SortAdapter.Item> loadItems();

    public abstract void saveItems(List<SortAdapter.Item> items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_sort);
        adapter = new SortAdapter(loadItems());
        ((ListView) findViewById(R.id.sort_list)).setAdapter(adapter);
        findViewById(R.id.sort_save).setOnClickListener(v -> saveItems(adapter.items));
    }
}
