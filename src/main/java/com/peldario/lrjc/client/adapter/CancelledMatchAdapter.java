/*
 * List adapter for cancelled matches: each row shows the two team names, the match time and buy
 * time cut to 16 characters, and a fixed reason text. Rows reuse a view holder stored in the row
 * view's tag.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultRMGDetailData;
import com.peldario.lrjc.client.util.StringUtils2;

/**
 * 取消赛事列表适配器.
 */
public class CancelledMatchAdapter extends BaseListAdapter<TResResultRMGDetailData> {

    /**
     * Used by getView to inflate new rows.
     */
    private Context context;

    public CancelledMatchAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CancelledMatchHolder holder;
        if (convertView == null) {
            holder = new CancelledMatchHolder();
            convertView = View.inflate(context, R.layout.item_rmg_detail, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvMatchTime = (TextView) convertView.findViewById(R.id.tv_match_time);
            holder.tvRemoveTime = (TextView) convertView.findViewById(R.id.tv_remove_time);
            holder.tvReason = (TextView) convertView.findViewById(R.id.tv_reson);
            convertView.setTag(holder);
        } else {
            // Recycled rows already carry their holder in the tag, so the findViewById lookups run
            // once per row view, not once per bind.
            holder = (CancelledMatchHolder) convertView.getTag();
        }

        TResResultRMGDetailData bean = items.get(position);
        holder.tvName.setText(bean.getAName() + " vs " + bean.getBName());
        holder.tvMatchTime.setText(shortenText(bean.getMatchTime()));
        // The removal-time view is filled from the bean's buy time.
        holder.tvRemoveTime.setText(shortenText(bean.getBuyTime()));
        // The reason label is the same for every row, whatever the data holds.
        holder.tvReason.setText("官方取消");

        return convertView;
    }

    /**
     * Returns the first 16 characters of longer strings, so a 19-character timestamp loses its
     * last 3; strings of 16 characters or fewer, and values allNotEmpty rejects, pass through
     * unchanged.
     */
    private String shortenText(String text) {
        if (StringUtils2.allNotEmpty(text) && text.length() > 16) {
            text = text.substring(0, 16);
        }
        return text;
    }

    class CancelledMatchHolder {

        private TextView tvName;
        private TextView tvMatchTime;
        private TextView tvRemoveTime;
        private TextView tvReason;

    }
}
