/*
 * ListView adapter for team members that shows an avatar, a name and an extra property text for
 * each item. It reuses rows through a holder kept in the view tag. Each row's content is aligned
 * by its position modulo 3, cycling left, centre and right.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultTeamDetailDataItem;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

public class TeamPersonAdapter extends BaseListAdapter<TResResultTeamDetailDataItem> {

    private Context context;

    public TeamPersonAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TeamPersonViewHolder viewHolder;
        if (view == null) {
            viewHolder = new TeamPersonViewHolder();
            view = inflater.inflate(R.layout.item_team_person, null);
            viewHolder.avatarView = (CircleImageView) view.findViewById(R.id.civ_team);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_team_name);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_team_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TeamPersonViewHolder) view.getTag();
        }

        // The cast requires the item layout's root to be a LinearLayout. Gravity is reset on every
        // bind because a recycled row may carry another position's alignment. For example,
        // position 4 gives 1, which centres the row, and position 5 gives 2, which aligns it
        // right.
        if (position % 3 == 0) {
            ((LinearLayout) view).setGravity(Gravity.LEFT);
        } else if (position % 3 == 1) {
            ((LinearLayout) view).setGravity(Gravity.CENTER);
        } else if (position % 3 == 2) {
            ((LinearLayout) view).setGravity(Gravity.RIGHT);
        }

        TResResultTeamDetailDataItem item = items.get(position);
        // R.mipmap.user_default_icon is passed to ImageLoader as the default avatar.
        ImageLoader.display(viewHolder.avatarView, item.getImgUrl(), R.mipmap.user_default_icon);
        viewHolder.nameView.setText(item.getName());
        viewHolder.contentView.setText(item.getExProperty());

        return view;
    }

    class TeamPersonViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView contentView;
    }
}
