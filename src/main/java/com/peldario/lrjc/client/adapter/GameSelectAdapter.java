/*
 * Feeds a cover-flow carousel of game cards built from a list of GameData, and reports taps on
 * each card's start button to a GameClickListener, passing that card's position. The constructor
 * picks a width and height from one of three integer array resources according to screen density.
 * It converts them from dip to pixels and keeps a single LayoutParams that every newly inflated
 * card receives. getCoverFlowView reuses recycled cards through a ViewHolder kept in the view tag
 * and rebinds the image, both names and the start button on every call.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.GameClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.GameData;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.widget.coverflow.CoverFlowBaseAdapter;
import com.peldario.lrjc.client.widget.coverflow.FancyCoverFlow;

import java.util.List;

public class GameSelectAdapter extends CoverFlowBaseAdapter {

    private Context context;
    /**
     * Held by reference, so getCount and getItem follow any later change the caller makes to this
     * list.
     */
    private List<GameData> games;
    private GameClickListener listener;
    private FancyCoverFlow.LayoutParams layoutParams;

    public GameSelectAdapter(Context context, List<GameData> games, GameClickListener listener) {
        this.context = context;
        this.games = games;
        this.listener = listener;
        int[] myparams = null;
        // The xhdpi check comes first, then hdpi; every other density falls through to the last
        // array.
        if (DensityUtil.isXhdpi(this.context)) {
            myparams = this.context.getResources().getIntArray(R.array.gallery_img_layout_params_xh);
        } else if (DensityUtil.isHdpi(this.context)) {
            myparams = this.context.getResources().getIntArray(R.array.gallery_img_layout_params);
        } else {
            myparams = this.context.getResources().getIntArray(R.array.gallery_img_layout_params_h);
        }
        // Index 0 is taken as the width and index 1 as the height, both in dip, so the chosen
        // array needs at least two entries or this throws.
        layoutParams = new FancyCoverFlow.LayoutParams(DensityUtil.dipToPx(this.context, myparams[0]), DensityUtil.dipToPx(this.context, myparams[1]));
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int i) {
        return games.get(i);
    }

    @Override

    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the game itself.
        return i;
    }

    @Override
    public View getCoverFlowView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater li = LayoutInflater.from(context);
            view = li.inflate(R.layout.item_select_game, null);
            viewHolder = new ViewHolder();
            viewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
            viewHolder.gameImageView = (ImageView) view.findViewById(R.id.iv_game);
            viewHolder.chineseNameView = (TextView) view.findViewById(R.id.tv_game_cn);
            viewHolder.englishNameView = (TextView) view.findViewById(R.id.tv_game_en);
            viewHolder.startButtonView = (ImageView) view.findViewById(R.id.iv_start);
            // Only freshly inflated cards get the shared LayoutParams object; recycled cards
            // already carry it from their first inflation.
            view.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GameData gameData = games.get(i);
        viewHolder.gameImageView.setImageResource(gameData.getImg());
        viewHolder.chineseNameView.setText(gameData.getName_cn());
        viewHolder.englishNameView.setText(gameData.getName_en());
        // The position is stored in the button tag and read back on click, so a recycled button
        // reports the position it was last bound to; a new click listener also replaces the old
        // one on every bind.
        viewHolder.startButtonView.setTag(i);
        viewHolder.startButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener supplied, taps on the start button are ignored.
                if (listener != null) {
                    listener.onItemClick((Integer) view.getTag());
                }
            }
        });
        return view;
    }

    private static class ViewHolder {
        RelativeLayout rootLayout;
        ImageView gameImageView;
        TextView chineseNameView;
        TextView englishNameView;
        ImageView startButtonView;
    }
}
