/*
 * Shows live commentary in a RecyclerView, one row per MessageData with its time and message text.
 * Holders cache the two text views, and every bind overwrites both, so a recycled row shows only
 * the current message.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.MessageData;

import java.util.List;

public class CompetitionLiveAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Read directly by position and size; the constructor keeps the caller's list reference, so
     * rows follow that list's current contents.
     */
    private List<MessageData> messages;

    public CompetitionLiveAdapter(Context context, List<MessageData> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_live, parent, false);
        LiveViewHolder viewHolder = new LiveViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveViewHolder viewHolder = (LiveViewHolder) holder;
        // The row at the position is read straight from the list; position must lie within
        // getItemCount.
        MessageData messageData = messages.get(position);

        viewHolder.messageView.setText(messageData.getMessage());
        viewHolder.timeView.setText(messageData.getTime());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    private static class LiveViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView messageView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.messageView = (TextView) itemView.findViewById(R.id.tv_message);
        }
    }
}
