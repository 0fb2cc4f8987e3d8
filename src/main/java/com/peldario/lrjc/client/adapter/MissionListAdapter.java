/*
 * Fills a RecyclerView with one mission row per list item. Each row shows the item's name, a
 * progress count, optional coin and experience rewards, and an action button whose text and
 * enabled state follow the item's fields. A click on that button goes from the view holder to the
 * single listener set on the adapter, which receives the button view and the row position. Each
 * holder gets the listener when it is created, so the listener must be set before the first rows
 * are laid out.
 */
package com.peldario.lrjc.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMissionDataItem;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.AutoScaleTextView;

import java.util.List;

public class MissionListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied. get and size read it on every bind and count, so edits to
     * this list show once the adapter is notified.
     */
    private List<TResResultMissionDataItem> items;
    /**
     * Only read in onCreateViewHolder. Holders created before setOnItemClickListener keep whatever
     * listener was set at that time, which may be null.
     */
    private OnItemClickListener listener;

    public MissionListAdapter(List<TResResultMissionDataItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission, parent, false);
        return new MissionViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MissionViewHolder viewHolder = (MissionViewHolder) holder;
        TResResultMissionDataItem item = items.get(position);
        viewHolder.nameText.setOriginText(item.getName());
        int plan = item.getCount();
        int act = item.getComplete_count();
        // Progress is capped at the target: a count of 5 with 7 completed shows "5/5", while 3
        // completed shows "3/5".
        if (act > plan) {
            viewHolder.progressText.setText(plan + "/" + plan);
        } else {
            viewHolder.progressText.setText(act + "/" + plan);
        }
        // The coin row is hidden when StringUtils2.isEmpty reports the value empty or it is
        // exactly "0"; "00" or "0.0" would still show. Both branches set visibility because
        // recycled rows keep the previous item's state.
        if (StringUtils2.isEmpty(item.getCoin()) || TextUtils.equals(item.getCoin(), "0")) {
            viewHolder.coinLayout.setVisibility(View.GONE);
        } else {
            viewHolder.coinLayout.setVisibility(View.VISIBLE);
            viewHolder.coinText.setText(item.getCoin());
        }
        // Same rule as the coin row, applied to the experience value.
        if (StringUtils2.isEmpty(item.getExp()) || TextUtils.equals(item.getExp(), "0")) {
            viewHolder.experienceLayout.setVisibility(View.GONE);
        } else {
            viewHolder.experienceLayout.setVisibility(View.VISIBLE);
            viewHolder.experienceText.setText(item.getExp());
        }
        // The order of checks decides the button. num "1" wins over progress and shows a disabled
        // already-claimed label. Otherwise reaching the target enables claiming. Otherwise type
        // "0" shows a disabled not-finished label, and any other type, null included, shows an
        // enabled go-complete label. Every branch sets both enabled and text, so a recycled button
        // never keeps an earlier row's state.
        if ("1".equals(item.getNum())) {
            viewHolder.completeButton.setEnabled(false);
            viewHolder.completeButton.setText("已领取");
        } else {
            if (act >= plan) {
                viewHolder.completeButton.setEnabled(true);
                viewHolder.completeButton.setText("领取");
            } else {
                if ("0".equals(item.getType())) {
                    viewHolder.completeButton.setEnabled(false);
                    viewHolder.completeButton.setText("未完成");
                } else {
                    viewHolder.completeButton.setEnabled(true);
                    viewHolder.completeButton.setText("去完成");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private static class MissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AutoScaleTextView nameText;
        private TextView progressText;
        private RelativeLayout coinLayout;
        private RelativeLayout experienceLayout;
        private Button completeButton;
        private TextView coinText;
        private TextView experienceText;

        private OnItemClickListener listener;

        public MissionViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            nameText = (AutoScaleTextView) itemView.findViewById(R.id.astv_name);
            progressText = (TextView) itemView.findViewById(R.id.tv_progress);
            coinLayout = (RelativeLayout) itemView.findViewById(R.id.rl_coin);
            experienceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_experience);
            coinText = (TextView) itemView.findViewById(R.id.tv_coin);
            experienceText = (TextView) itemView.findViewById(R.id.tv_experience);
            completeButton = (Button) itemView.findViewById(R.id.btn_compelete);
            // Only the button listens for clicks; tapping elsewhere in the row reports nothing to
            // the listener.
            completeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getPosition gives the holder's layout position, which is -1
                // (RecyclerView.NO_POSITION) once the holder is no longer bound, so receivers must
                // handle that value before indexing.
                listener.onItemClick(view, getPosition());
            }
        }
    }
}
