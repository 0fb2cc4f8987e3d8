/*
 * ListView adapter for the participation records of one time bet. Each row shows the user's avatar
 * and name, the creation time exactly as received, and the entry count. Rows are reused through a
 * static holder kept in the view tag.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultRecordForTimeBetDetailListData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

public class TimeBetDetailAdapter extends BaseListAdapter<TResResultRecordForTimeBetDetailListData> {

    private Context context;

    public TimeBetDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TimeBetDetailViewHolder viewHolder;
        if (view == null) {
            viewHolder = new TimeBetDetailViewHolder();
            // Rows are inflated only when no recycled view is offered; otherwise the holder is
            // recovered from the tag.
            view = inflater.inflate(R.layout.item_timebet_detail_record, null);
            viewHolder.avatarView = (CircleImageView) view.findViewById(R.id.civ_icon);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.amountView = (TextView) view.findViewById(R.id.tv_amount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TimeBetDetailViewHolder) view.getTag();
        }

        TResResultRecordForTimeBetDetailListData item = items.get(i);
        viewHolder.nameView.setText(item.getUserName());
        // The creation time is shown as received, with no parsing or reformatting.
        viewHolder.timeView.setText(item.getCreateTime());
        // Adds the suffix 人次, meaning entries, to the count from getNumSell().
        viewHolder.amountView.setText(item.getNumSell() + "人次");
        // R.mipmap.user_default_icon is passed to ImageLoader as the default avatar.
        ImageLoader.display(viewHolder.avatarView, item.getUserImage(), R.mipmap.user_default_icon);

        return view;
    }

    /**
     * Static, so each holder only references its row's views and not the adapter.
     */
    private static class TimeBetDetailViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView amountView;
    }
}
