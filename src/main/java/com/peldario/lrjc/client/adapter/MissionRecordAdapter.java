/*
 * Supplies list rows for mission reward records, each showing a date, a source label and the
 * amount from getExpense_money. It uses the items list and inflater held by BaseListAdapter. Rows
 * are recycled through convertView, with the looked-up TextViews cached in a holder stored as the
 * view's tag.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMissionRecordListDataItem;
import com.peldario.lrjc.client.util.StringUtils2;

public class MissionRecordAdapter extends BaseListAdapter<TResResultMissionRecordListDataItem> {

    public MissionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        // A new row is inflated only when there is no view to reuse. A reused view's tag must be
        // the RecordViewHolder set here.
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = inflater.inflate(R.layout.item_mission_record, null);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.coinText = (TextView) convertView.findViewById(R.id.tv_coin);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        TResResultMissionRecordListDataItem item = items.get(position);
        // Keeps only the text before the first space, so "A B" shows "A". Values with no space,
        // empty values and null are set as they are.
        if (!StringUtils2.isEmpty(item.getCreate_time()) && item.getCreate_time().contains(" ")) {
            holder.dateText.setText(item.getCreate_time().split(" ")[0]);
        } else {
            holder.dateText.setText(item.getCreate_time());
        }
        holder.coinText.setText(item.getExpense_money());
        // TextUtils.equals accepts null, so a missing source type gets the task-reward label, like
        // any value other than "1".
        if (TextUtils.equals(item.getSource_type(), "1")) {
            holder.nameText.setText("每日签到");
        } else {
            holder.nameText.setText("任务奖励");
        }
        return convertView;
    }

    private static class RecordViewHolder {
        TextView dateText;
        TextView nameText;
        TextView coinText;
    }
}
