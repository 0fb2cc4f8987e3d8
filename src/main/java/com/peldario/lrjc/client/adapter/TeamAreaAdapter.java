/*
 * RecyclerView adapter over a caller-supplied list of team areas, one text per row. Each holder
 * receives the click listener at creation, so setOnItemClickListener has to be called before rows
 * are built. A tap on the area text reports the tapped view and the holder's position through
 * OnAreaClickListener.
 */
package com.peldario.lrjc.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultTeamAreaData;

import java.util.List;

public class TeamAreaAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; after changing it the caller must notify the adapter for rows to update.
     */
    private List<TResResultTeamAreaData> areas;
    private OnAreaClickListener listener;

    public TeamAreaAdapter(List<TResResultTeamAreaData> areas) {
        this.areas = areas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attach set to false so the item gets layout params from the
        // parent while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_area, parent, false);
        TeamAreaViewHolder viewHolder = new TeamAreaViewHolder(view, listener);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamAreaViewHolder viewHolder = (TeamAreaViewHolder) holder;
        TResResultTeamAreaData item = areas.get(position);
        viewHolder.areaView.setText(item.getName());
    }


    @Override
    public int getItemCount() {
        return areas.size();
    }

    public void setOnItemClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    /**
     * Being static, the holder cannot reach the adapter's fields, so the listener is handed over
     * in the constructor.
     */
    private static class TeamAreaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnAreaClickListener listener;
        TextView areaView;

        public TeamAreaViewHolder(View view, OnAreaClickListener listener) {
            super(view);
            this.listener = listener;
            areaView = (TextView) view.findViewById(R.id.tv_area);
            // Only the text view takes clicks, not the whole row.
            areaView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read when the tap happens, so it matches the row's current place
                // in the list.
                listener.onItemClick(v, getPosition());
            }
        }
    }

    public interface OnAreaClickListener {
        public void onItemClick(View view, int position);
    }
}
