/*
 * Shared base for ListView-style adapters: subclasses supply getView and read the items list,
 * while this class answers count, item and id queries and treats a null list as empty.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

abstract class BaseListAdapter<T> extends BaseAdapter {

    List<T> items = null;
    public LayoutInflater inflater = null;

    public BaseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws; passing null empties
     * the list view.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
