/*
 * Binds ranking entries into RecyclerView rows: avatar, nickname, an ordinal rank label, and
 * either experience or match gold with separators inserted. The rank comes from the row position,
 * so the list must already be in rank order. The first three positions show a crown and use gold,
 * silver or copper colours. Every other row hides the crown and uses the plain colours. items,
 * inflater and context come from BaseRecyclerAdapter.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultRankListDataItem;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

public class RankListAdapter extends BaseRecyclerAdapter<TResResultRankListDataItem> {

    /**
     * Selects whether the amount view shows experience (true) or match gold (false, the default);
     * changing it does not redraw rows already shown until the adapter is refreshed.
     */
    private boolean useExperience = false;

    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rank_list, parent, false);
        return new RankListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankListViewHolder viewHolder = (RankListViewHolder) holder;
        TResResultRankListDataItem item = items.get(position);
        ImageLoader.display(viewHolder.avatarView, item.getImgUrl(), R.mipmap.user_default_icon);
        viewHolder.nameView.setText(item.getNickName());
        // Rank is position + 1 written by toChineseNumber, e.g. position 11 gives 12, shown as
        // 第十二位.
        viewHolder.rankingView.setText("第" + toChineseNumber(position + 1) + "位");
        if (useExperience) {
            // The number is turned into a string and passed to insertSeparator with a comma and 3,
            // then the 经验 suffix is appended; the gold branch below does the same with 金币.
            viewHolder.experienceView.setText(StringUtils2.insertSeparator(item.getExperience() + "", ",", 3, true) + "经验");
        } else {
            viewHolder.experienceView.setText(StringUtils2.insertSeparator(item.getMatchGold() + "", ",", 3, true) + "金币");
        }
        // The crown is made visible first because a recycled holder may have been hidden by the
        // last branch; every branch also sets both text colours so no colour carries over from a
        // previous row.
        viewHolder.crownView.setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.crownView.setImageDrawable(context.getResources().getDrawable(R.mipmap.userinfo_crown_gold));
            viewHolder.rankingView.setTextColor(context.getResources().getColor(R.color.text_gold));
            viewHolder.experienceView.setTextColor(context.getResources().getColor(R.color.text_gold));
        } else if (position == 1) {
            viewHolder.crownView.setImageDrawable(context.getResources().getDrawable(R.mipmap.userinfo_crown_silver));
            viewHolder.rankingView.setTextColor(context.getResources().getColor(R.color.text_silver));
            viewHolder.experienceView.setTextColor(context.getResources().getColor(R.color.text_silver));
        } else if (position == 2) {
            viewHolder.crownView.setImageDrawable(context.getResources().getDrawable(R.mipmap.userinfo_crown_copper));
            viewHolder.rankingView.setTextColor(context.getResources().getColor(R.color.text_copper));
            viewHolder.experienceView.setTextColor(context.getResources().getColor(R.color.text_copper));
        } else {
            // INVISIBLE keeps the crown's space, so names stay aligned with the top three rows.
            viewHolder.crownView.setVisibility(View.INVISIBLE);
            viewHolder.rankingView.setTextColor(context.getResources().getColor(R.color.text_name4));
            viewHolder.experienceView.setTextColor(context.getResources().getColor(R.color.text_name1_small));
        }
    }

    public void setUseExperience(boolean useExperience) {
        this.useExperience = useExperience;
    }

    // 数字转中文
    public String toChineseNumber(int num) {
        // Writes 1 to 99 as Chinese numerals; 0, negatives and values of 100 or more fall back to
        // plain decimal digits. For example, 45 gives 四十五, 30 gives 三十 and 100 gives "100".
        String tmp = "";
        String[] nums = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

        if (num > 0 && num <= 10) {
            tmp = nums[num-1];
        } else if (num > 10 && num < 20) {
            // Here num is 11 to 19, so num % 10 is 1 to 9 and the index stays within 0 to 8; 15
            // gives 十五.
            tmp = "十" + nums[num%10-1];
        } else if (num >= 20 && num < 100) {
            int fir = num % 10;
            int sec = num / 10;
            // The units part is dropped when it is zero, so 20 gives 二十 rather than an invalid
            // index.
            tmp = nums[sec-1] + "十" + ((fir > 0) ? nums[fir-1] : "");
        } else {
            tmp = num + "";
        }

        return tmp;
    }

    class RankListViewHolder extends RecyclerView.ViewHolder {
        ImageView crownView;
        CircleImageView avatarView;
        TextView nameView;
        TextView rankingView;
        TextView experienceView;

        /**
         * All child views are looked up once per holder, so binding only sets content.
         */
        public RankListViewHolder(View view) {
            super(view);
            crownView = (ImageView) view.findViewById(R.id.iv_crown);
            avatarView = (CircleImageView) view.findViewById(R.id.civ_user);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            rankingView = (TextView) view.findViewById(R.id.tv_ranking);
            experienceView = (TextView) view.findViewById(R.id.tv_experience);
        }
    }
}
