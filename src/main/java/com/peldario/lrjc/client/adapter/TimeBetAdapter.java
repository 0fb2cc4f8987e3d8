/*
 * ListView adapter for time-bet goods that shows a name, an image, the total needed, the remaining
 * count and a progress bar of the sold share. The counts arrive as strings and are parsed during
 * binding. When either count is empty, zeros are shown instead.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultTimeBetListData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;

public class TimeBetAdapter extends BaseListAdapter<TResResultTimeBetListData> {

    private Context context;

    public TimeBetAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TimeBetViewHolder viewHolder;
        if (view == null) {
            viewHolder = new TimeBetViewHolder();
            view = inflater.inflate(R.layout.item_timebet, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.totalView = (TextView) view.findViewById(R.id.tv_progress_all);
            viewHolder.remainView = (TextView) view.findViewById(R.id.tv_progress_need);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TimeBetViewHolder) view.getTag();
        }

        TResResultTimeBetListData item = items.get(i);
        viewHolder.nameView.setText(item.getGoodsName());
        ImageLoader.display(viewHolder.iconView, item.getGoodsImage(), R.mipmap.default_image);
        // Both counts must be non-empty before parsing; text that is not a valid integer makes
        // parseInt throw NumberFormatException.
        if (!StringUtils2.isEmpty(item.getNumAll()) && !StringUtils2.isEmpty(item.getNumSell())) {
            int total = Integer.parseInt(item.getNumAll());
            int sold = Integer.parseInt(item.getNumSell());
            viewHolder.totalView.setText("总需" + total);
            // The remaining count is total minus the sold count; it goes negative if that exceeds the total.
            viewHolder.remainView.setText("剩余" + (total - sold));

            int progress;
            // A total of zero would divide by zero, so progress falls back to 0.
            if (total != 0) {
                // Integer percentage rounded down, computed in int: total 300 and sold 125 give
                // 12500 / 300 = 41.
                progress = sold * 100 / total;
            } else {
                progress = 0;
            }
            viewHolder.progressBar.setProgress(progress);
        } else {
            // Every view is reset here too, so a recycled row never keeps another item's numbers.
            viewHolder.totalView.setText("总需0");
            viewHolder.remainView.setText("剩余0");
            viewHolder.progressBar.setProgress(0);
        }

        return view;
    }

    class TimeBetViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView totalView;
        TextView remainView;
        ProgressBar progressBar;
    }
}
