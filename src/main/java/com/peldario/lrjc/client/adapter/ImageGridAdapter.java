/*
 * Grid adapter that shows one image per URL in the given array, loading each into a newly inflated
 * cell with a default placeholder image. A null array yields an empty grid.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.ImageLoader;

/**
 * 图片回显网格适配器.
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private String[] images;

    public ImageGridAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the image URL string itself.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = View.inflate(context, R.layout.item_gridview, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_image);
        // Indexes the array directly, relying on the position being below the length that getCount
        // returned.
        ImageLoader.displayImage(imageView, images[position], R.mipmap.default_image);

        return inflate;
    }
}
