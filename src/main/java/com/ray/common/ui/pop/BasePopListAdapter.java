/*
 * A ListView adapter for PopWindows. Each row inflates comui_pop_list_item and fills an icon and a
 * name through the two abstract hooks. PopWindows.list hands the items in through the
 * package-private setItems.
 */
package com.ray.common.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a PopWindows list: an icon and a name per item, given by the subclass.
 */
public abstract class BasePopListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> items = new ArrayList<>();

    public BasePopListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not alter the rows.
     */
    void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    protected abstract int getIcRes(T item);

    protected abstract String getPopName(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id; the ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when there is no recycled view; both fields are set on every call, so a
        // reused row keeps no stale icon or name.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.comui_pop_list_item, parent, false);
        }
        T item = getItem(position);
        ImageView icon = view.findViewById(R.id.comui_pop_icon);
        TextView name = view.findViewById(R.id.comui_pop_name);
        icon.setImageResource(getIcRes(item));
        name.setText(getPopName(item));
        return view;
    }
}
