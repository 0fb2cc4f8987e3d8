/*
 * ListView adapter that shows each string item in bold in its own row, reusing rows through a
 * holder kept in the view tag.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class TimeBetRecordNumberAdapter extends BaseListAdapter<String> {

    private Context context;

    public TimeBetRecordNumberAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NumberViewHolder viewHolder;
        if (view == null) {
            viewHolder = new NumberViewHolder();
            view = inflater.inflate(R.layout.item_timebet_detail_myrecord, null);
            viewHolder.numberView = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NumberViewHolder) view.getTag();
        }

        // The item string is displayed unchanged.
        String item = items.get(i);
        viewHolder.numberView.setText(item);
        // A bold typeface is set first, and then fake bold is turned on in the paint, which draws
        // a heavier stroke even when the font lacks a real bold face. Both are applied on every
        // bind, including recycled rows.
        viewHolder.numberView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewHolder.numberView.getPaint().setFakeBoldText(true);

        return view;
    }

    private static class NumberViewHolder {
        TextView numberView;
    }
}
