/*
 * Comment list whose rows are filled by CommentDetailAdapter.bindComment and add a like button.
 * Tapping it flips the item's zan flag between "1" and "0", redraws at once through
 * notifyDataSetChanged and reports the row position to the PraiseListener.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.PraiseListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultCommentListDataItem;

/**
 * 评论列表adapter：每条评论可点赞或取消点赞。
 */
public class CommentAdapter extends BaseListAdapter<TResResultCommentListDataItem> {

    private PraiseListener praiseListener;

    public CommentAdapter(Context context, PraiseListener praiseListener) {
        super(context);
        this.praiseListener = praiseListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every view and the click listener are set again
        // below, so no old values remain.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent, false);
        }
        final TResResultCommentListDataItem item = items.get(position);
        CommentDetailAdapter.bindComment(convertView, item);
        TextView zan = (TextView) convertView.findViewById(R.id.tv_zan);
        zan.setText(item.getZanCount());
        // The button is selected only when zan is exactly "1"; null or any other value counts as
        // not liked.
        zan.setSelected("1".equals(item.getZan()));
        // A new listener on each bind captures this row's current item and position, so a recycled
        // view never acts on the row it showed before.
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown at once; the presenter sets the count on success and puts the state back
                // on failure.
                if ("1".equals(item.getZan())) {
                    item.setZan("0");
                    praiseListener.onDispraise(position);
                } else {
                    item.setZan("1");
                    praiseListener.onPraise(position);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
