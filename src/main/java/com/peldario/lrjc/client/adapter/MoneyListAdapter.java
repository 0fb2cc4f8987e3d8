/*
 * Expandable list of charge records grouped by date: group headers show each GroupInfo's title,
 * and child rows show a time, a source label, a sign and an amount in whole units. Rows reuse
 * holders kept in the view tag. The divider under each child is indented, except under the last
 * child of a group. Relies on groups, inflater and context inherited from BaseGroupListAdapter.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.GroupInfo;
import com.peldario.lrjc.client.type.TResResultChargeListDataItem;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.DensityUtil;

import java.text.ParseException;
import java.util.Date;

/**
 * 充值列表界面适配器.
 */
public class MoneyListAdapter extends BaseGroupListAdapter {

    class MoneyGroupHolder{
        TextView tvDate;
    }

    class MoneyItemHolder{
        TextView tvTime;
        TextView tvUsed;
        TextView tvType;
        TextView tvMoney;
        View viewLine;
    }

    public MoneyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MoneyGroupHolder holder;
        if (convertView == null){
            holder = new MoneyGroupHolder();
            convertView = inflater.inflate(R.layout.title_wealth, null , false);

            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);

            convertView.setTag(holder);
        }else {
            holder = (MoneyGroupHolder) convertView.getTag();
        }
        GroupInfo groupInfo = groups.get(groupPosition);
        // The group title is cast to String, so it must hold a String or the cast throws.
        holder.tvDate.setText((String) groupInfo.getTitle());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MoneyItemHolder holder;
        if (convertView == null) {
            holder = new MoneyItemHolder();
            convertView = inflater.inflate(R.layout.item_money_list, null);

            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvUsed = (TextView) convertView.findViewById(R.id.tv_used);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.viewLine = convertView.findViewById(R.id.view_line);

            convertView.setTag(holder);
        }else {
            holder = (MoneyItemHolder) convertView.getTag();
        }

        // Children are cast to TResResultChargeListDataItem; any other type in a group throws
        // ClassCastException.
        TResResultChargeListDataItem child = (TResResultChargeListDataItem) groups.get(groupPosition).get(childPosition);
        // A type2 of "1" marks spending, shown as a green minus; any other value, including null,
        // is income shown as a red plus.
        if ("1".equals(child.getType2())) {
            holder.tvType.setText("-");
            holder.tvType.setTextColor(Color.parseColor("#4da116"));
            holder.tvMoney.setTextColor(Color.parseColor("#4da116"));
        } else{
            holder.tvType.setText("+");
            holder.tvType.setTextColor(Color.parseColor("#f04848"));
            holder.tvMoney.setTextColor(Color.parseColor("#f04848"));
        }
        String sourceType = child.getSourceType();
        String typeString = null;
        // Source types 1 to 3 map to the charge, coin-exchange and crowdfunding labels; any other
        // value leaves the label null, which shows as empty text.
        if ("1".equals(sourceType)) {
            typeString = "充值";
        } else if ("2".equals(sourceType)){
            typeString = "兑换金币";
        } else if ("3".equals(sourceType)){
            typeString = "参与众筹";
        }
        holder.tvUsed.setText(typeString);
        // Time
        String timeString = child.getCreateTime();
        try {
            // Converts from PARSE_FORMAT to DISPLAY_FORMAT; on a ParseException the raw string is
            // shown unchanged.
            Date fromDate = DateUtils.PARSE_FORMAT.parse(timeString);
            timeString = DateUtils.DISPLAY_FORMAT.format(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvTime.setText(timeString);
        int moneyString = child.getExpenseMoney();
        // The amount is stored in hundredths, and integer division drops the remainder, so 1999
        // shows as "19" and 50 as "0".
        holder.tvMoney.setText("" + moneyString/100);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // The last child's divider runs full width to close the group; the others start 12dp in.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = DensityUtil.dip2px(context, 12);
        }

        holder.viewLine.setLayoutParams(layoutParams);

        return convertView;
    }
}
