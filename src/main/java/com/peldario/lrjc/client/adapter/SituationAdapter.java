/*
 * Lists past results between teams for a ListView, one SituationData per row, on top of
 * BaseListAdapter, whose inflater and items fields it reads. getView recycles rows through a
 * holder kept in the view's tag, then fills date, score and team names. Logos and the more button
 * appear only when the item has some image data. The score turns red when a team named in the
 * constructor won that game. Score colour and visibility are set on every path, so a reused row
 * does not keep an earlier row's state.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.SituationData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;

public class SituationAdapter extends BaseListAdapter<SituationData> {
    private Context context;
    /**
     * Compared with TextUtils.equals against each row's team names; a null value here matches only
     * a null team name.
     */
    private String highlightTeamA, highlightTeamB;

    public SituationAdapter(Context context, String highlightTeamA, String highlightTeamB) {
        super(context);

        this.context = context;
        this.highlightTeamA = highlightTeamA;
        this.highlightTeamB = highlightTeamB;
    }

    @Override
    public View getView(int displayIndex, View convertView, ViewGroup parent) {
        SituationViewHolder holder ;
        if (convertView == null)
        {
            holder = new SituationViewHolder();
            convertView = inflater.inflate(R.layout.item_situation, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
            holder.team1View = (TextView) convertView.findViewById(R.id.tv_team1);
            holder.team2View = (TextView) convertView.findViewById(R.id.tv_team2);

            holder.team1Logo = (ImageView) convertView.findViewById(R.id.iv_team1);
            holder.team2Logo = (ImageView) convertView.findViewById(R.id.iv_team2);
            holder.moreButton  = (ImageView) convertView.findViewById(R.id.ib_more);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SituationViewHolder)convertView.getTag();
        }

        SituationData item =  items.get(displayIndex);

        holder.dateView.setText(item.getDate());
        holder.scoreView.setText(item.getScore());
        holder.team1View.setText(item.getTeam1());
        holder.team2View.setText(item.getTeam2());

        // Logos and the more button are hidden only when url_team1, url_team2 and p_head are all
        // empty; p_head plays no other part here. The more button uses INVISIBLE so it keeps its
        // space, while the logos use GONE and release theirs.
        if (StringUtils2.isEmpty(item.getUrl_team1()) && StringUtils2.isEmpty(item.getUrl_team2()) && StringUtils2.isEmpty(item.getP_head())){
            holder.team1Logo.setVisibility(View.GONE);
            holder.team2Logo.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.INVISIBLE);
        }else{
            holder.team1Logo.setVisibility(View.VISIBLE);
            holder.team2Logo.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.VISIBLE);

            String logo1Url = item.getUrl_team1();
            String logo2Url = item.getUrl_team2();
            ImageLoader.display(holder.team1Logo, logo1Url, R.mipmap.ic_launcher);
            ImageLoader.display(holder.team2Logo, logo2Url, R.mipmap.ic_launcher);
        }

        String teamA = item.getTeam1();
        String teamB = item.getTeam2();
        // Spaces are stripped so "3 : 1" splits into "3" and "1"; the score must be two integers
        // around a colon, or parseInt or the index throws.
        String score = item.getScore().replace(" ", "");

        // highlight the score in red when a highlighted team won
        if (TextUtils.equals(teamA, highlightTeamA) || TextUtils.equals(teamA, highlightTeamB))
        {
            // Team 1 is the highlighted one here, so its goals are the left number: "3:1" turns
            // red, while "1:1" or "1:3" stays grey. If both teams are highlighted, this branch is
            // taken and only a team 1 win is red.
            if (Integer.parseInt(score.split(":")[0]) > Integer.parseInt(score.split(":")[1])){
                holder.scoreView.setTextColor(Color.parseColor("#FF1919"));
            }else{
                holder.scoreView.setTextColor(Color.parseColor("#444f5d"));
            }
        }
        else if (TextUtils.equals(teamB, highlightTeamA) || TextUtils.equals(teamB, highlightTeamB)){
            // Reached only when team 1 is not highlighted; team 2's goals are the right number, so
            // "1:2" turns red.
            if (Integer.parseInt(score.split(":")[1]) > Integer.parseInt(score.split(":")[0])){
                holder.scoreView.setTextColor(Color.parseColor("#FF1919"));
            }else{
                holder.scoreView.setTextColor(Color.parseColor("#444f5d"));
            }
        }
        else{
            holder.scoreView.setTextColor(Color.parseColor("#444f5d"));
        }

        return convertView;
    }

    private static class SituationViewHolder {
        TextView dateView;
        TextView team1View;
        TextView team2View;
        TextView scoreView;
        ImageView team1Logo;
        ImageView team2Logo;
        ImageView moreButton;
    }
}
