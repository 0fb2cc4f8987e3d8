/*
 * Community feed adapter whose rows are inflated once from item_dynamic and then rebound from each
 * TResResultDynamicListDataItem through a ViewHolder kept in the view's tag. Likes work as in
 * CommentAdapter: the zan flag flips at once and the position goes to PraiseListener. Taps on the
 * row or on its delete icon go to ItemActionListener, and a tap on a picture opens
 * ImagePagerActivity with the item's full image list. The delete icon shows only when the post's
 * userid matches the one in the saved login.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.PraiseListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.ImagePagerActivity;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultDynamicListDataItem;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.util.AppHelper;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;
import com.peldario.lrjc.client.widget.MyGridView;

import java.util.ArrayList;

/**
 * 社区动态列表adapter：头像、昵称、时间、话题、内容、图片、赞与评论数；自己的动态可删除。
 */
public class DynamicAdapter extends BaseListAdapter<TResResultDynamicListDataItem> {

    /** 列表项的打开与删除 */
    public interface ItemActionListener {
        void openItem(int position);

        void delete(int position);
    }

    /**
     * Kept here because the image grids and ImagePagerActivity need it to build adapters and start
     * the activity.
     */
    private Context context;
    private PraiseListener praiseListener;
    private ItemActionListener actionListener;
    /** 话题页里不再显示话题名 */
    private boolean inTopic;

    public DynamicAdapter(Context context, PraiseListener praiseListener, ItemActionListener actionListener, boolean inTopic) {
        super(context);
        this.context = context;
        this.praiseListener = praiseListener;
        this.actionListener = actionListener;
        this.inTopic = inTopic;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated and its child views are cached in a ViewHolder tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic, parent, false);
            holder = new ViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.topic = (TextView) convertView.findViewById(R.id.tv_topic);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.images = (MyGridView) convertView.findViewById(R.id.gridview);
            holder.zan = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TResResultDynamicListDataItem item = items.get(position);
        ImageLoader.loadImage(holder.avatar, item.getHimgUrl(), R.mipmap.user_default_icon);
        holder.name.setText(item.getName());
        holder.time.setText(item.getCreateTime());
        holder.content.setText(item.getContent());
        holder.content.setVisibility(StringUtils2.allNotEmpty(item.getContent()) ? View.VISIBLE : View.GONE);
        // The topic line shows only outside a topic page and with a non-empty title; its text, "#"
        // + title + "#", is set even while it is hidden.
        boolean showTopic = !inTopic && StringUtils2.allNotEmpty(item.getTitle());
        holder.topic.setVisibility(showTopic ? View.VISIBLE : View.GONE);
        holder.topic.setText("#" + item.getTitle() + "#");
        holder.zan.setText(item.getZanCount());
        holder.zan.setSelected("1".equals(item.getZan()));
        holder.comment.setText(String.valueOf(item.getPingCount()));
        // A null post userid or a null currentUserId() hides the icon, since equals never matches
        // null.
        holder.delete.setVisibility(item.getUserid() != null && item.getUserid().equals(currentUserId()) ? View.VISIBLE : View.GONE);

        // Builds the picture list from a comma-separated imgUrl, trimming each part and dropping
        // blanks: " a.jpg, ,b.jpg" gives [a.jpg, b.jpg], and an empty value gives no pictures and
        // a hidden grid.
        final ArrayList<String> urls = new ArrayList<String>();
        if (StringUtils2.allNotEmpty(item.getImgUrl())) {
            for (String url : item.getImgUrl().split(",")) {
                if (url.trim().length() > 0) {
                    urls.add(url.trim());
                }
            }
        }
        holder.images.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        // A new ImageGridAdapter is set on every bind, so a recycled row never shows another
        // post's pictures; an empty array is set even when the grid is hidden.
        holder.images.setAdapter(new ImageGridAdapter(context, urls.toArray(new String[urls.size()])));
        holder.images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The viewer gets the whole url list plus the tapped index.
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra(ImagePagerActivity.EXTRA_URLS, urls);
                intent.putExtra(ImagePagerActivity.EXTRA_INDEX, index);
                context.startActivity(intent);
            }
        });

        // zan flips between "1" and "0" before the listener is told, then the whole list redraws.
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row shows the new state at once; the presenter sets the count on success
                // and puts the state back on failure.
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
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.delete(position);
            }
        });
        // Like the delete handler, this captures the current bind's position, because every
        // listener is replaced on each bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.openItem(position);
            }
        });
        return convertView;
    }

    /**
     * Returns the userid only when the object saved under "login" is a SaveData wrapping a
     * TResResultLogin with non-null data; otherwise it returns null.
     */
    private String currentUserId() {
        Object saved = AppHelper.get(context).getObject("login");
        if (saved instanceof SaveData && ((SaveData) saved).getObj() instanceof TResResultLogin) {
            TResResultLogin login = (TResResultLogin) ((SaveData) saved).getObj();
            return login.getData() == null ? null : login.getData().getUserid();
        }
        return null;
    }

    /**
     * Plain holder for the child views of one item_dynamic row, stored in that row's tag.
     */
    static class ViewHolder {
        CircleImageView avatar;
        TextView name;
        TextView time;
        ImageView delete;
        TextView topic;
        TextView content;
        MyGridView images;
        TextView zan;
        TextView comment;
    }
}
