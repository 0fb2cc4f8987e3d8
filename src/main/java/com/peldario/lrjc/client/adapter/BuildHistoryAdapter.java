/*
 * Fills one list row per build-history record with the hour and minute of its end time, its prize,
 * its name and its money; each inflated row finds its views once and keeps them in a tag holder
 * for reuse.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultBuildHistoryData;

public class BuildHistoryAdapter extends BaseListAdapter<TResResultBuildHistoryData> {

    private Context context;

    public BuildHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BuildHistoryViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its holder is
        // attached with setTag; otherwise the stored holder is reused.
        if (view == null) {
            holder = new BuildHistoryViewHolder();
            view = inflater.inflate(R.layout.item_build_history, null);
            holder.awardText = (TextView) view.findViewById(R.id.tv_award);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.usedMoneyText = (TextView) view.findViewById(R.id.tv_used_money);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (BuildHistoryViewHolder) view.getTag();
        }

        TResResultBuildHistoryData data = items.get(i);
        // Takes characters 11 to 15 of the end time; for a yyyy-MM-dd HH:mm:ss string that is
        // HH:mm, and a shorter string throws.
        String time = data.getEndTime().substring(11, 16);
        holder.timeText.setText(time);
        holder.awardText.setText(data.getPrize());
        holder.nameText.setText(data.getName());
        holder.usedMoneyText.setText(data.getIamoney() + "");
        return view;
    }

    class BuildHistoryViewHolder {
        TextView timeText;
        TextView nameText;
        TextView awardText;
        TextView usedMoneyText;
    }
}
