/*
 * Shared base for RecyclerView adapters that holds a typed item list, its inflater and its
 * context; subclasses create and bind holders, and a null list counts as zero items.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items = null;
    protected LayoutInflater inflater = null;
    protected Context context;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null only when no list is set; an index outside the list throws from List.get.
     */
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }


    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
