/*
 * ListView adapter that shows each supported team as a round avatar and a name. It inflates a row
 * only when no recycled view is offered, and keeps its child views in a holder stored in the view
 * tag. items and inflater come from BaseListAdapter.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultSupportTeamData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

public class SupportTeamAdapter extends BaseListAdapter<TResResultSupportTeamData> {

    private Context context;

    public SupportTeamAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SupportTeamViewHolder viewHolder;
        if (view == null) {
            viewHolder = new SupportTeamViewHolder();
            // Inflating with a null parent means the layout_ attributes on the item's root element
            // are not applied.
            view = inflater.inflate(R.layout.item_support_team, null);
            viewHolder.teamAvatarView = (CircleImageView) view.findViewById(R.id.civ_team);
            viewHolder.teamNameView = (TextView) view.findViewById(R.id.tv_team_name);
            view.setTag(viewHolder);
        } else {
            // Recycled rows must have been created by this method, since the tag is cast straight
            // back to the holder type.
            viewHolder = (SupportTeamViewHolder) view.getTag();
        }

        TResResultSupportTeamData item = items.get(i);
        // The image URL goes to ImageLoader with R.mipmap.default_team passed as the default
        // image.
        ImageLoader.display(viewHolder.teamAvatarView, item.getImgUrl(), R.mipmap.default_team);
        viewHolder.teamNameView.setText(item.getName());

        return view;
    }

    class SupportTeamViewHolder {
        CircleImageView teamAvatarView;
        TextView teamNameView;
    }
}
