/*
 * RecyclerView adapter for favourite teams: each row shows a team name, a logo and a collect
 * button whose background and text follow isColed. Taps on the row or the button go to an
 * OnCollectionClickListener as a primary or a secondary click, depending on a flag. The listener
 * and the flag are copied into each view holder when it is created. So setListener and
 * setPrimaryClick must be called before rows are created to affect them.
 */
package com.peldario.lrjc.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMyCollectionDataItem;
import com.peldario.lrjc.client.util.ImageLoader;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter{

    /**
     * The tapped View is passed along so a listener can tell a row tap from a button tap.
     */
    public interface OnCollectionClickListener {
        void onPrimaryClick(View view, int position);
        void onSecondaryClick(View view, int position);
    }

    private List<TResResultMyCollectionDataItem> items;
    private OnCollectionClickListener listener;
    /**
     * Sends every tap to one callback method for the whole adapter, not per row or per view.
     */
    private boolean primaryClick = true;

    public CollectionAdapter(List<TResResultMyCollectionDataItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_collection, parent, false);
        // Hands the current listener and flag to the new holder; later setter calls do not reach
        // holders that already exist.
        return new CollectionViewHolder(view, listener, primaryClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
        TResResultMyCollectionDataItem item = items.get(position);
        viewHolder.teamName.setText(item.getName());
        ImageLoader.displayImage(viewHolder.teamLogo, item.getImg_url(), R.mipmap.default_team);
        // The button state is set on every bind, so a recycled holder never keeps the previous
        // item's collected look.
        if(item.isColed()) {
            viewHolder.collectButton.setBackgroundResource(R.drawable.userinfo_enable);
            viewHolder.collectButton.setText("已收藏");
        } else {
            viewHolder.collectButton.setBackgroundResource(R.drawable.userinfo_red_bg);
            viewHolder.collectButton.setText("收藏");
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null, or this throws.
        return items.size();
    }

    public void setListener(OnCollectionClickListener listener) {
        this.listener = listener;
    }

    public void setPrimaryClick(boolean primaryClick) {
        this.primaryClick = primaryClick;
    }

    private static class CollectionViewHolder extends RecyclerView.ViewHolder
                    implements View.OnClickListener {

        LinearLayout container;
        TextView teamName;
        ImageView teamLogo;
        Button collectButton;
        private OnCollectionClickListener listener;
        private boolean primaryClick = true;

        public CollectionViewHolder(View itemView, OnCollectionClickListener listener,
                                    boolean primaryClick) {
            super(itemView);
            this.listener = listener;
            this.primaryClick = primaryClick;
            container = (LinearLayout) itemView.findViewById(R.id.ll_main);
            teamName = (TextView) itemView.findViewById(R.id.tv_team);
            teamLogo = (ImageView) itemView.findViewById(R.id.iv_team);
            collectButton = (Button) itemView.findViewById(R.id.btn_collection);
            container.setOnClickListener(this);
            collectButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener was set when the holder was built, taps are ignored.
            if(listener != null) {
                if(primaryClick) {
                    // getPosition gives the holder's current position in the adapter, so the
                    // reported index follows the item after rebinding.
                    listener.onPrimaryClick(v, getPosition());
                } else {
                    listener.onSecondaryClick(v, getPosition());
                }
            }
        }
    }
}
