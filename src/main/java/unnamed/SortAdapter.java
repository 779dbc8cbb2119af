package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import java.util.Collections;
import java.util.List;

/** Rows of titles; a row's up button moves it one place up. */
public class SortAdapter extends BaseAdapter {

    public static class Item {
        public String title;
        public Object data;
    }

    public final List<Item> items;

    public SortAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent, false);
        }
        ((TextView) view.findViewById(R.id.sort_title)).setText(items.get(position).title);
        view.findViewById(R.id.sort_up).setOnClickListener(v -> {
            if (position > 0) {
                Collections.swap(items, position, position - 1);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
