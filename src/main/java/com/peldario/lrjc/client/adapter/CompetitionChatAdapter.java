/*
 * Shows chat messages in a RecyclerView, one row per MessageData, where each row holds one layout
 * for the user's own messages and another for other people's. onCreateViewHolder inflates the row
 * and caches its views in ChatViewHolder. onBindViewHolder then reads the message at the position,
 * shows exactly one of the two sides based on isMine, and fills that side's name, text and avatar.
 * The adapter reads the list it was given directly, so row count and contents follow whatever that
 * list holds at bind time.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.utils.SmileUtils;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.util.List;

public class CompetitionChatAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Backing list, read by position on every bind and sized by getItemCount; the constructor
     * stores the caller's reference as it is.
     */
    private List<MessageData> messages;

    public CompetitionChatAdapter(Context context, List<MessageData> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_chat, parent, false);
        ChatViewHolder viewHolder = new ChatViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder viewHolder = (ChatViewHolder) holder;
        MessageData messageData = messages.get(position);
        // The span is built once per bind from the raw message and applied to whichever side is
        // shown; getSmiledText is the only reader of the stored context.
        Spannable span = SmileUtils.getSmiledText(context, messageData.getMessage());

        // Both layouts get their visibility set on every bind because holders are recycled: a row
        // last used for another user's message must hide the others layout again when it shows one
        // of the user's own.
        if (messageData.isMine()){
            viewHolder.mineLayout.setVisibility(View.VISIBLE);
            viewHolder.othersLayout.setVisibility(View.GONE);
            viewHolder.myName.setText(messageData.getUserName());
            viewHolder.myMessage.setText(span, TextView.BufferType.SPANNABLE);
            // R.mipmap.ic_launcher is the default image passed to ImageLoader for the avatar, on
            // both sides.
            ImageLoader.display(viewHolder.myAvatar, messageData.getUserImg(), R.mipmap.ic_launcher);
        } else{
            viewHolder.mineLayout.setVisibility(View.GONE);
            viewHolder.othersLayout.setVisibility(View.VISIBLE);
            viewHolder.othersName.setText(messageData.getUserName());
            viewHolder.othersMessage.setText(span, TextView.BufferType.SPANNABLE);
            ImageLoader.display(viewHolder.othersAvatar, messageData.getUserImg(), R.mipmap.ic_launcher);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    private static class ChatViewHolder extends RecyclerView.ViewHolder {
        LinearLayout othersLayout;
        LinearLayout mineLayout;
        TextView othersName;
        TextView myName;
        TextView othersMessage;
        TextView myMessage;
        CircleImageView othersAvatar;
        CircleImageView myAvatar;

        public ChatViewHolder(View itemView) {
            super(itemView);
            // Ids come from item_competition_chat; each cast must match the view type declared
            // there, or the constructor throws ClassCastException.
            this.othersLayout = (LinearLayout) itemView.findViewById(R.id.ll_others);
            this.mineLayout = (LinearLayout) itemView.findViewById(R.id.ll_mine);
            this.othersName = (TextView) itemView.findViewById(R.id.tv_others_name);
            this.othersMessage = (TextView) itemView.findViewById(R.id.tv_others_message);
            this.myName = (TextView) itemView.findViewById(R.id.tv_my_name);
            this.myMessage = (TextView) itemView.findViewById(R.id.tv_my_message);
            this.othersAvatar = (CircleImageView) itemView.findViewById(R.id.civ_others);
            this.myAvatar = (CircleImageView) itemView.findViewById(R.id.civ_user);
        }
    }
}
