/*
 * Builds one list row per prize period. The row compares the period's end time with the current
 * time and shows either the ongoing label or the finished label. It also shows the prize title, a
 * line with the period number and the time range, and an image. Each row finds its views once and
 * keeps them in a holder on the view tag.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultPeriodListData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.AutoScaleTextView;

import java.text.ParseException;
import java.util.Date;

public class PeriodListAdapter extends BaseListAdapter<TResResultPeriodListData> {
    private Context context;

    public PeriodListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PeriodViewHolder holder;
        if (view == null) {
            holder = new PeriodViewHolder();
            view = inflater.inflate(R.layout.item_build_live, null);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_award);
            holder.titleText = (AutoScaleTextView) view.findViewById(R.id.tv_award);
            holder.goingText = (TextView) view.findViewById(R.id.tv_going);
            holder.finishedText = (TextView) view.findViewById(R.id.tv_finished);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (PeriodViewHolder) view.getTag();
        }

        TResResultPeriodListData data = items.get(i);
        String endTimeStr = data.getEndTime();
        try {
            //是否已经截止
            Date date = DateUtils.dateFormat.parse(endTimeStr);
            long now = DateUtils.now();
            // An end time earlier than DateUtils.now() marks the period finished; an equal or
            // later end time keeps it ongoing.
            if (date.getTime() < now) {
                holder.goingText.setVisibility(View.GONE);
                holder.finishedText.setVisibility(View.VISIBLE);
            } else {
                holder.goingText.setVisibility(View.VISIBLE);
                holder.finishedText.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            // If the end time cannot be parsed, both labels keep the visibility the recycled row
            // already had.
            e.printStackTrace();
        }
        String title = "本轮大奖———" + data.getPrize();
        holder.titleText.setOriginText(title);
        // Only the last three characters of the period are shown, and a period shorter than three
        // characters throws.
        String period = data.getPeriod();
        //第019期
        String per = "第" + period.substring(period.length() - 3, period.length()) + "期 ";
        // Takes characters 11 to 15 of each timestamp, for example HH:mm for a yyyy-MM-dd HH:mm:ss
        // string; the line shows the start time first, then the end time.
        String endTime = data.getStartTime().substring(11, 16);
        String startTime = data.getEndTime().substring(11, 16);
        String time = endTime + "——" + startTime;
        holder.timeText.setText(per + time);
        // Prize id "0" uses the bundled gold drawable; any other id loads getPrizeImg() through
        // ImageLoader with default_image passed in.
        if ("0".equals(data.getPrizeid())) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.build_detail_gold));
        } else {
            ImageLoader.loadImage(holder.imageView, data.getPrizeImg(), R.mipmap.default_image);
        }
        return view;
    }


    class PeriodViewHolder {
        ImageView imageView;
        AutoScaleTextView titleText;
        TextView goingText;
        TextView finishedText;
        TextView timeText;
    }
}
