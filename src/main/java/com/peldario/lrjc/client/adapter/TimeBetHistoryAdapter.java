/*
 * ListView adapter for past time-bet winners. Each row shows the winner's name and avatar, a title
 * made of the period and goods name, the winning time, the entry count with its number in red, and
 * the lucky number. The title and time go through AutoScaleTextView.setOriginText, while the other
 * texts use plain setText.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultTimeBetHistoryListData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.AutoScaleTextView;
import com.peldario.lrjc.client.widget.CircleImageView;

public class TimeBetHistoryAdapter extends BaseListAdapter<TResResultTimeBetHistoryListData> {

    private Context context;

    public TimeBetHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TimeBetHistoryViewHolder viewHolder;
        if (view == null) {
            viewHolder = new TimeBetHistoryViewHolder();
            view = inflater.inflate(R.layout.item_timebet_historywin, null);
            viewHolder.avatarView = (CircleImageView) view.findViewById(R.id.civ_icon);
            viewHolder.titleView = (AutoScaleTextView) view.findViewById(R.id.tv_title);
            viewHolder.timeView = (AutoScaleTextView) view.findViewById(R.id.tv_time);
            viewHolder.userNameView = (TextView) view.findViewById(R.id.tv_user_name);
            viewHolder.amountView = (TextView) view.findViewById(R.id.tv_amount);
            viewHolder.luckyNumView = (TextView) view.findViewById(R.id.tv_luckyNum);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TimeBetHistoryViewHolder) view.getTag();
        }

        TResResultTimeBetHistoryListData item = items.get(position);
        viewHolder.userNameView.setText(item.getLuckyUser());
        ImageLoader.display(viewHolder.avatarView, item.getUserImg(), R.mipmap.user_default_icon);
        // The title is the period wrapped in 第 and 期, followed by a space and the goods name.
        viewHolder.titleView.setOriginText("第" + item.getPeriod() + "期 " + item.getGoodsName());
        viewHolder.timeView.setOriginText("中奖时间 " + item.getLuckyTime());
        // The count is followed by the two-character suffix 人次, which the span below leaves
        // uncoloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getUserCount() + "人次");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color. parseColor("#ED4343"));
        // The span ends two characters before the end, so only the count turns red: a count of 15
        // gives "15人次" with length 4, so characters 0 to 2 ("15") are coloured. With
        // EXCLUSIVE_EXCLUSIVE, text later inserted at either edge is not coloured.
        builder.setSpan(redSpan, 0, builder.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.amountView.setText(builder);
        viewHolder.luckyNumView.setText(item.getLuckyNumber());

        return view;
    }

    private static class TimeBetHistoryViewHolder {
        CircleImageView avatarView;
        TextView userNameView;
        TextView amountView;
        TextView luckyNumView;
        AutoScaleTextView titleView;
        AutoScaleTextView timeView;
    }
}
