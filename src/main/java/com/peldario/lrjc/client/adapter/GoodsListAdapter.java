/*
 * Renders one goods list row per item with its small image, name and price, and reuses inflated
 * rows through a static holder stored as the view tag.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultGoodsListDataItem;
import com.peldario.lrjc.client.util.ImageLoader;

public class GoodsListAdapter extends BaseListAdapter<TResResultGoodsListDataItem> {

    public GoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodsViewHolder holder;
        if (view == null) {
            holder = new GoodsViewHolder();
            // Inflated with no parent, so the layout's root layout params are not applied.
            view = inflater.inflate(R.layout.item_user_goods, null);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_goods);
            holder.nameText = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.priceText = (TextView) view.findViewById(R.id.tv_goods_price);
            view.setTag(holder);
        } else {
            holder = (GoodsViewHolder) view.getTag();
        }

        TResResultGoodsListDataItem data = items.get(i);
        // Called on every bind so that a recycled row's image is replaced by this item's image.
        ImageLoader.load(holder.iconView, data.getSImage());
        holder.nameText.setText(data.getName());
        // Concatenating with an empty string turns the price into its text form.
        holder.priceText.setText(data.getPrice() + "");
        return view;
    }

    static class GoodsViewHolder {
        ImageView iconView;
        TextView nameText;
        TextView priceText;
    }
}
