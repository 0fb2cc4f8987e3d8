/*
 * Shows one RecyclerView row per MessageData: each row is inflated from item_build_game, the
 * holder looks up its three views once, and binding fills in the avatar, the user name and the
 * message text.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.widget.CircleImageView;
import com.peldario.lrjc.client.util.ImageLoader;

public class BuildGameAdapter extends BaseRecyclerAdapter<MessageData> {
    public BuildGameAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use the parent's layout
        // params, and RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_build_game, parent, false);
        return new BuildGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuildGameViewHolder viewHolder = (BuildGameViewHolder) holder;
        // Reads items directly, so binding assumes setItems was given a non-null list.
        MessageData messageData = items.get(position);
        ImageLoader.loadImage(viewHolder.avatarView, messageData.getUserImg(), R.mipmap.user_default_icon);
        viewHolder.nameText.setText(messageData.getUserName());
        // The message text goes into the view held as moneyText (tv_money).
        viewHolder.moneyText.setText(messageData.getMessage());
    }

    class BuildGameViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView moneyText;

        public BuildGameViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.civ_user_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_name);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

}
