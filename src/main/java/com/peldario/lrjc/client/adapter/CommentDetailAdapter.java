/*
 * Read-only comment list that shares item_comment and bindComment with CommentAdapter but hides
 * the like view, so rows show only avatar, name, time and content.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultCommentListDataItem;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

/**
 * 动态详情页的评论列表adapter：头像、昵称、时间、内容。
 */
public class CommentDetailAdapter extends BaseListAdapter<TResResultCommentListDataItem> {

    public CommentDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent, false);
        }
        bindComment(convertView, items.get(position));
        // Hidden on every bind, because the shared layout includes the like view.
        convertView.findViewById(R.id.tv_zan).setVisibility(View.GONE);
        return convertView;
    }

    /** 填入一条评论的头像、昵称、时间和内容（CommentAdapter 也用） */
    static void bindComment(View row, TResResultCommentListDataItem item) {
        // Expects the row to hold civ_avatar as a CircleImageView plus tv_name, tv_time and
        // tv_content, as item_comment does for both adapters.
        ImageLoader.loadImage((CircleImageView) row.findViewById(R.id.civ_avatar), item.getImgUrl(), R.mipmap.user_default_icon);
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getUserName());
        ((TextView) row.findViewById(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) row.findViewById(R.id.tv_content)).setText(item.getContent());
    }
}
