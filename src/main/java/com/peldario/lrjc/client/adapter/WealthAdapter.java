/*
 * Shows an expandable wealth history. Each group header carries a date and, when its title allows
 * expanding, a reminder and an arrow; each child row is one charge record. Child rows turn the
 * record's direction code and source code into a sign, a colour and a label, reformat the record's
 * time, and draw a divider that is indented except under the group's last row. This class does not
 * handle header clicks itself but forwards the group position to the listener set with
 * setOnGroupClickListener. Both row kinds reuse inflated views through holders kept in the view
 * tag.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultChargeListDataItem;
import com.peldario.lrjc.client.type.WealthTitle;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.DensityUtil;

import java.text.ParseException;
import java.util.Date;

public class WealthAdapter extends BaseGroupListAdapter {
    /**
     * Null until setOnGroupClickListener is called; header clicks are ignored while it is null.
     */
    private OnGroupClickListener listener;

    public WealthAdapter(Context context) {
        super(context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.title_wealth, null, false);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.remindText = (TextView) convertView.findViewById(R.id.tv_remind);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        WealthTitle wealthTitle = (WealthTitle) groups.get(groupPosition).getTitle();
        holder.dateText.setText(wealthTitle.getDate());
        //true可展开
        if (wealthTitle.getCancle()) {
            holder.remindText.setText(wealthTitle.getRemind());
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.remindText.setText("");
            // INVISIBLE hides the arrow but keeps its space in the layout.
            holder.arrowView.setVisibility(View.INVISIBLE);
        }

        // The group position is stored on the layout so the click handler reports the group this
        // header was last bound to.
        holder.contentLayout.setTag(groupPosition);
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (listener != null) {
                    listener.onGroupClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_charge_list, null);
            childHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            childHolder.usedText = (TextView) convertView.findViewById(R.id.tv_used);
            childHolder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
            childHolder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            childHolder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        TResResultChargeListDataItem chargeListData = (TResResultChargeListDataItem) groups.get(groupPosition).get(childPosition);
        String type2 = chargeListData.getType2();
        String sourceType = chargeListData.getSourceType();
        String used = "";
        // Type2 "1" is shown as an outgoing amount with a green minus sign; any other value is
        // shown as incoming, with a red plus and the income label.
        if ("1".equals(type2)) {
            childHolder.typeText.setText("-");
            // Source types 2 and 7 get the consume label and other outgoing types get the guess
            // label; for source types 1 to 9 this base label is later replaced or prefixed.
            if ("2".equals(sourceType) || "7".equals(sourceType)) {
                used = "消耗";
            } else {
                used = "竞猜";
            }
            childHolder.typeText.setTextColor(Color.parseColor("#4da116"));
            childHolder.moneyText.setTextColor(Color.parseColor("#4da116"));
        } else {
            childHolder.typeText.setText("+");
            childHolder.typeText.setTextColor(Color.parseColor("#f04848"));
            childHolder.moneyText.setTextColor(Color.parseColor("#f04848"));
            used = "收益";
        }

        // The source type then decides the final label. Types 2, 3 and 7 prefix the base label:
        // type2 1 with source 2 gives 捕金消耗, and an incoming source 3 gives 赛事收益. Types 1, 4, 5, 6,
        // 8 and 9 replace the label, and unknown types keep the base label.
        if ("1".equals(sourceType)) {
            used = "每日签到";
        } else if ("2".equals(sourceType)) {
            used = "捕金" + used;
        } else if ("3".equals(sourceType)) {
            used = "赛事" + used;
        } else if ("4".equals(sourceType)) {
            used = "任务奖励";
        } else if ("5".equals(sourceType)) {
            used = "兑换奖品";
        } else if ("6".equals(sourceType)) {
            used = "金币兑换";
        } else if ("7".equals(sourceType)) {
            //转盘
            used = "转盘" + used;
        } else if ("8".equals(sourceType)) {
            used = "参与众筹";
        } else if ("9".equals(sourceType)) {
            used = "赛事取消";
        }
        childHolder.usedText.setText(used);

        String createTimeStr = chargeListData.getCreateTime();

        // Reformats the stored timestamp from dateFormat to timeFormat; if parsing fails, the raw
        // string is shown.
        try {
            Date dateTime = DateUtils.dateFormat.parse(createTimeStr);
            createTimeStr = DateUtils.timeFormat.format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        childHolder.timeText.setText(createTimeStr);
        childHolder.moneyText.setText(chargeListData.getExpenseMoney() + "");
        // The divider's params are rebuilt on each bind at 1 pixel high and full width, so its
        // margin never carries over from a recycled row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // The last child of a group gets a full-width divider; the other children are indented
        // 12dp, converted to pixels for this screen.
        if (childPosition == (getChildrenCount(groupPosition) - 1)) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = DensityUtil.dpToPx(context, 12.0F);
        }
        childHolder.lineView.setLayoutParams(layoutParams);

        return convertView;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the tapped group header.
     */
    public interface OnGroupClickListener {
        void onGroupClick(int groupPosition);
    }

    class GroupViewHolder {
        LinearLayout contentLayout;
        TextView dateText;
        TextView remindText;
        ImageView arrowView;
    }

    class ChildViewHolder {
        TextView timeText;
        TextView usedText;
        TextView typeText;
        TextView moneyText;
        View lineView;
    }
}
