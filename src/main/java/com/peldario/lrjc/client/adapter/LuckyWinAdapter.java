/*
 * RecyclerView adapter for the lucky-draw win feed. onCreateViewHolder inflates item_lucky_pan and
 * caches its views in LuckyWinHolder, and onBindViewHolder fills the time, a space-stripped user
 * name and the message, then picks the row background by whether the message mentions gold.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.util.StringUtils2;

public class LuckyWinAdapter extends BaseRecyclerAdapter<MessageData>
{
    class LuckyWinHolder extends RecyclerView.ViewHolder
    {
        LinearLayout winLayout;
        TextView timeText;
        TextView nameText;
        TextView messageText;

        public LuckyWinHolder(View view)
        {
            super(view);
            winLayout = (LinearLayout) view.findViewById(R.id.ll_win);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            messageText = (TextView) view.findViewById(R.id.tv_message);
        }
    }

    public LuckyWinAdapter(Context context)
    {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without attaching it, which RecyclerView requires.
        View view = inflater.inflate(R.layout.item_lucky_pan, parent, false);
        return new LuckyWinHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        LuckyWinHolder mHolder = (LuckyWinHolder) holder;
        MessageData data = items.get(position);

        mHolder.timeText.setText(data.getTime());
        // Every space is removed from the name, e.g. "a b c" becomes "abc"; a null user name would
        // throw here.
        mHolder.nameText.setText(data.getUserName().replaceAll(" ", ""));
        String message = data.getMessage();
        mHolder.messageText.setText(message);

        // Messages containing "金币" get the coin-prize background. Null or empty messages and all
        // others get the big-prize background, and each bind sets one of the two so recycled rows
        // never keep the old one.
        if (StringUtils2.allNotEmpty(new String[]{message}) && message.contains("金币"))
        {
            mHolder.winLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_lucky_win_coin_prize));
        } else
        {
            mHolder.winLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_lucky_win_big_prize));
        }
    }
}
