/*
 * Renders news rows in one of two layouts. The single-image layout shows a picture, a summary and
 * a video mark when there is a video URL. The three-image layout is used when the second and third
 * URLs are both present. On every bind, each view that might be hidden is reset, because holders
 * are recycled. Images go through loadImage, which fills bitmapCache from loader callbacks and
 * serves later binds from it. The create time is shortened through DateUtils before display.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultInformationDataItem;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;

/**
 * 资讯adapter
 */
public class InformationAdapter extends BaseListAdapter<TResResultInformationDataItem>
{
    private Context context;
    /**
     * Bitmaps loaded by this adapter, keyed by item id plus an image-slot suffix. This class only
     * adds to it and never removes entries.
     */
    private HashMap<String, Bitmap> bitmapCache;

    public InformationAdapter(Context context)
    {
        super(context);
        this.context = context;
        bitmapCache = new HashMap<String, Bitmap>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        InformationHolder holder = null;
        if (convertView == null)
        {
            holder = new InformationHolder();
            convertView = View.inflate(context, R.layout.item_information, null);
            holder.singlePictureLayout = (RelativeLayout) convertView.findViewById(R.id.rl_single_picture);
            holder.mainImage = (ImageView) convertView.findViewById(R.id.image);
            holder.topMarkView = (ImageView) convertView.findViewById(R.id.iv_mark_top);
            holder.bottomMarkView = (ImageView) convertView.findViewById(R.id.iv_mark_bottom);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.threePictureLayout = (LinearLayout) convertView.findViewById(R.id.ll_three_picture);
            holder.girlMarkView = (ImageView) convertView.findViewById(R.id.iv_girl_mark);
            holder.girlImage1 = (ImageView) convertView.findViewById(R.id.image_girl1);
            holder.girlImage2 = (ImageView) convertView.findViewById(R.id.image_girl2);
            holder.girlImage3 = (ImageView) convertView.findViewById(R.id.image_girl3);
            holder.girlDescText = (TextView) convertView.findViewById(R.id.tv_girl_description);
            convertView.setTag(holder);
        } else
        {
            holder = (InformationHolder) convertView.getTag();
        }

        TResResultInformationDataItem item = items.get(position);

        // 顶部标签处理
        int markresId = -1;
        String markType = item.getType5();
        // Both marks are made visible again first, because a recycled row may have hidden them for
        // an item with no tag.
        holder.topMarkView.setVisibility(View.VISIBLE);
        holder.girlMarkView.setVisibility(View.VISIBLE);
        // type5 "1" to "4" pick the recommend, expand, top or original tag; anything else,
        // including null, hides both mark views.
        if ("1".equals(markType))
        {
            markresId = R.mipmap.news_tag_recommend; // 推荐
        } else if ("2".equals(markType))
        {
            markresId = R.mipmap.news_tag_expand; // 拓展
        } else if ("3".equals(markType))
        {
            markresId = R.mipmap.news_tag_top; // 置顶
        } else if ("4".equals(markType))
        {
            markresId = R.mipmap.news_tag_original; // 原创
        } else
        {
            // 不显示标签
            holder.topMarkView.setVisibility(View.GONE);
            holder.girlMarkView.setVisibility(View.GONE);
        }

        // -1 means no tag was chosen, so the mark images are left untouched while hidden.
        if (markresId != -1)
        {
            holder.topMarkView.setImageDrawable(context.getResources().getDrawable(markresId));
            holder.girlMarkView.setImageDrawable(context.getResources().getDrawable(markresId));
        }

        // 底部标签处理
        holder.bottomMarkView.setVisibility(View.GONE);

        // 图片处理
        String sUrl1 = item.getSUrl();
        String sUrl2 = item.getSUrl2();
        String sUrl3 = item.getSUrl3();
        // Only the second and third URLs are tested, so the first URL is loaded into the first
        // slot even if it is empty.
        if (StringUtils2.allNotEmpty(new String[]{sUrl2, sUrl3}))
        {
            // 有三张图
            holder.singlePictureLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.threePictureLayout.setVisibility(View.VISIBLE);
            holder.girlDescText.setVisibility(View.VISIBLE);

            // Keys are the item id plus a slot suffix, e.g. id "42" gives "42_imageUrl1". The
            // first slot uses the same key in both layouts, so its cached bitmap is shared between
            // them.
            loadImage(holder.girlImage1, sUrl1, R.mipmap.default_image_large, item.getId() + "_imageUrl1");
            loadImage(holder.girlImage2, sUrl2, R.mipmap.default_image_large, item.getId() + "_imageUrl2");
            loadImage(holder.girlImage3, sUrl3, R.mipmap.default_image_large, item.getId() + "_imageUrl3");

        } else
        {
            // 只有一张图
            holder.singlePictureLayout.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.threePictureLayout.setVisibility(View.GONE);
            holder.girlDescText.setVisibility(View.GONE);

            loadImage(holder.mainImage, sUrl1, R.mipmap.default_image, item.getId() + "_imageUrl1");

            // 视频
            String vUrl = item.getVUrl();
            if (StringUtils2.allNotEmpty(new String[]{vUrl}))
            {
                holder.bottomMarkView.setVisibility(View.VISIBLE);
            }
        }

        // 标题
        holder.titleText.setText(item.getTitle());

        // 时间
        String dateString = item.getCreateTime();
        if (StringUtils2.allNotEmpty(new String[]{dateString}))
        {
            // Strings of 10 characters or fewer are shown unchanged. Longer ones are formatted
            // relative to the current time, and a result containing ':' is cut to its first 5
            // characters, e.g. "12:30:45" becomes "12:30".
            if (dateString.length() > 10)
            {
                dateString = DateUtils.formatDisplayTime(dateString, DateUtils.getCurrentTime(), false);
                if (dateString.contains(":"))
                {
                    dateString = dateString.substring(0, 5);
                }
            }
        }
        holder.timeText.setText(dateString);

        // 内容
        holder.contentText.setText(item.getSecTitle());

        return convertView;
    }

    /**
     * On a cache hit, any pending Universal Image Loader task for this view is cancelled so that
     * an earlier request for a recycled view cannot overwrite the cached bitmap. On a miss, the
     * placeholder resId and the url go to the project ImageLoader, and the bitmap is cached under
     * key when loading finishes.
     */
    private void loadImage(ImageView imageView, String url, int resId, final String key)
    {
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap != null)
        {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageBitmap(bitmap);
        } else
        {
            // 需要加载，加载完成后缓存
            ImageLoader.displayImage(imageView, url, resId, new SimpleImageLoadingListener()
            {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    bitmapCache.put(key, loadedImage);
                }
            });
        }
    }

    /**
     * The view references one inflated item_information row keeps in its tag, covering both
     * layouts.
     */
    class InformationHolder
    {
        private RelativeLayout singlePictureLayout;// 单图布局
        private ImageView mainImage;// 图片
        private ImageView topMarkView;// 头部标签
        private ImageView bottomMarkView;// 底部标签
        private TextView titleText;// 标题
        private TextView timeText;// 时间
        private TextView contentText;// 内容

        // 三图布局
        private LinearLayout threePictureLayout;// 三图布局
        private ImageView girlMarkView;// 佳丽标签
        private ImageView girlImage1;// 佳丽图片1
        private ImageView girlImage2;// 佳丽图片2
        private ImageView girlImage3;// 佳丽图片3
        private TextView girlDescText;// 佳丽描述
    }

}
