/*
 * Wraps whatever adapter is set in an internal adapter that puts the header views first, the inner
 * items next and the footer views last. Position lookups, view types and change notices are
 * shifted by the current header count so that the inner adapter keeps working in its own
 * positions. Header and footer views get negative view types, and each type encodes the view's
 * index in its list. Adding a header or footer after the adapter is set refreshes the whole list.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views around its adapter's items.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Views are shown in the order they were added. The index of each view here is encoded in its
     * view type.
     */
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    private boolean hasMore;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before setAdapter there is nothing to refresh, because getItemCount reads this list whenever
     * the view asks for it.
     */
    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter stays null rather than being wrapped, so wrapAdapter stays null and the
        // add methods skip notifying.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /**
     * Holds a header or footer view. There is nothing to bind for it.
     */
    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /** Headers get view types -1 - index, footers -1001 - index; the inner adapter keeps its own. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * Its view types are handed through unchanged, so they must be zero or above. A negative
         * type would be routed to a header or a footer instead.
         */
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Each inner range is moved down by the headers in front of it. For example,
                    // with 2 headers, inner items 3..4 are list positions 5..6.
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + headers.size(), to + headers.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 2 headers, 3 inner items and 1 footer: positions 0 and 1 give -1 and
            // -2, positions 2..4 give the inner types, and position 5 gives p = 3 and type -1001.
            // Headers must number under 1000, or their types run into the footer range.
            if (position < headers.size()) {
                return -1 - position;
            }
            int p = position - headers.size();
            if (p < inner.getItemCount()) {
                return inner.getItemViewType(p);
            }
            return -1001 - (p - inner.getItemCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Footers are tested first because every footer type is also below zero. Type -1001
            // maps to footer 0, and type -2 maps to header 1.
            if (viewType <= -1001) {
                return new FixedHolder(detach(footers.get(-1001 - viewType)));
            }
            if (viewType < 0) {
                return new FixedHolder(detach(headers.get(-1 - viewType)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer positions fall outside 0..inner count and are left unbound.
            int p = position - headers.size();
            if (p >= 0 && p < inner.getItemCount()) {
                inner.onBindViewHolder(holder, p);
            }
        }

        /**
         * A view that already has a parent cannot be added to another ViewGroup, so it is removed
         * from its old parent before a new holder takes it.
         */
        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
