/*
 * Lists one participation record per row with its time, amount, coins spent and chip type, and
 * lets the user expand a row to see the bet numbers. The list and the comma-separated numbers
 * string come from the constructor, and all rows share them. selectedPosition tracks the single
 * expanded row, so opening a row collapses the one opened before it. Each expand or collapse flips
 * the item's isOpen flag and asks RecyclerView to rebind that position, which redraws the grid.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMyRecordForTimeBetDetailDataItem;
import com.peldario.lrjc.client.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TimeBetParticipationAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TResResultMyRecordForTimeBetDetailDataItem> items;
    private String numbers;
    private LayoutInflater inflater;
    /**
     * -1 means no row is expanded.
     */
    private int selectedPosition = -1;

    public TimeBetParticipationAdapter(Context context, List<TResResultMyRecordForTimeBetDetailDataItem> items, String numbers) {
        this.context = context;
        this.items = items;
        this.numbers = numbers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timebet_participation, parent, false);
        return new TimeBetDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TResResultMyRecordForTimeBetDetailDataItem item = items.get(position);
        final TimeBetDetailViewHolder viewHolder = (TimeBetDetailViewHolder) holder;

        viewHolder.timeText.setText(item.getCreate_time());//创建时间
        viewHolder.amountText.setText(item.getNum_sell());//购买数量
        // For example, 3 bought at 20 each shows 60; a non-numeric value throws
        // NumberFormatException.
        int coins = Integer.parseInt(item.getNum_sell()) * Integer.parseInt(item.getPrice_sell());//所花铜钱数为 购买数量*购买价格
        viewHolder.coinText.setText(coins + "");
        if (item.isOpen()) {
            // Every expanded row shows the same numbers string, split on commas into a fresh grid
            // adapter on each bind.
            List<String> numberList = new ArrayList<>();
            //将numbers(1,2,90)转为list集合
            String[] list = numbers.split(",");
            for (int j = 0; j < list.length; j++) {
                numberList.add(list[j]);
            }
            TimeBetRecordNumberAdapter adapter = new TimeBetRecordNumberAdapter(context);
            adapter.setItems(numberList);
            viewHolder.numberGrid.setAdapter(adapter);
            viewHolder.numberGrid.setVisibility(View.VISIBLE);
        } else {
            viewHolder.numberGrid.setVisibility(View.GONE);
        }
        viewHolder.scanText.setText(item.isOpen() ? "收起" : "查看");
        // The position is stored on the view so the click handler reads the row this view was last
        // bound to.
        viewHolder.scanText.setTag(position);

        // Any other money type leaves typeText as the recycled row had it.
        if (TextUtils.equals(item.getMoney_type(), "1")) { // 参与筹码类型 1参与金币 2参与元宝
            viewHolder.typeText.setText("参与金币");
        } else if (TextUtils.equals(item.getMoney_type(), "2")) {
            viewHolder.typeText.setText("参与元宝");
        }
        viewHolder.scanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // Collapses the previously expanded row first, even when it is the row that was
                // clicked.
                if (selectedPosition != -1) {
                    //收起之前展开的项
                    items.get(selectedPosition).setIsOpen(false);
                    notifyItemChanged(selectedPosition);
                }
                // Trace: starting from -1, clicking row 2 opens it and stores 2; clicking row 5
                // then closes 2, opens 5 and stores 5; clicking row 5 again closes it and resets
                // to -1, so at most one row stays open.
                if (selectedPosition != position) {
                    TResResultMyRecordForTimeBetDetailDataItem currentItem = items.get(position);
                    currentItem.setIsOpen(!currentItem.isOpen());
                    notifyItemChanged(position);
                    //记录选中的位置
                    selectedPosition = position;
                } else {
                    //原来展开的，所以可以不用展开了
                    selectedPosition = -1;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because the constructor does not guard against null.
        return items.size();
    }


    private class TimeBetDetailViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView amountText;
        TextView coinText;
        TextView scanText;
        TextView typeText;
        MyGridView numberGrid;

        public TimeBetDetailViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            amountText = (TextView) itemView.findViewById(R.id.tv_amount);
            coinText = (TextView) itemView.findViewById(R.id.tv_coin);
            scanText = (TextView) itemView.findViewById(R.id.tv_scan);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            numberGrid = (MyGridView) itemView.findViewById(R.id.gridview);
        }
    }
}
