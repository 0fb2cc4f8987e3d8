/*
 * Binds match rows in a RecyclerView from a list of TResResultMatchListData. Each bind fills
 * title, team names, start time and date, a participant count, and a status with a score taken
 * from the start time and end_state. It also shows the vote split as two percentages and a
 * progress bar, and shows team logos unless hideLogos is set. Clicks pass from the row view
 * through MatchViewHolder to the OnItemClickListener the holder received when it was created.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMatchListData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class CompetitionListAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<TResResultMatchListData> matches;
    /**
     * Adapter-wide switch read on each bind; true hides both logos on every row.
     */
    private boolean hideLogos = false;
    /**
     * Handed to each holder when it is created, so a holder keeps whichever listener was set at
     * that moment.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public CompetitionListAdapter(Context context, List<TResResultMatchListData> matches) {
        this.context = context;
        this.matches = matches;
    }

    public MatchViewHolder createMatchViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets its layout params, without attaching it, and
        // wraps it with the current listener.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition, parent, false);
        MatchViewHolder viewHolder = new MatchViewHolder(layout, listener);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMatchViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        TResResultMatchListData item = matches.get(position);

        item.getType9();
        viewHolder.titleView.setText(item.getMatch_name());
        viewHolder.team1NameView.setText(item.getAname());
        viewHolder.team2NameView.setText(item.getBname());
        String startTime = item.getMatch_time();
        // Same trimming as the expandable adapter: a match_time ending in "18:30:00" shows "18:30
        // 开始".
        if (!StringUtils2.isEmpty(startTime) && startTime.length() > 8){
            startTime = startTime.substring(startTime.length() - 8, startTime.length() - 3) + " 开始";
        }else{
            startTime = startTime + " 开始";
        }
        viewHolder.timeView.setText(startTime);

        // Characters 5 to 9 of match_time, which is the MM-dd part of a value laid out as
        // yyyy-MM-dd hh:mm:ss; only values longer than 10 characters are cut.
        if (item.getMatch_time().length() > 10){
            viewHolder.dateView.setText(item.getMatch_time().substring(5, 10));
        }

        // All four vote counts must be numeric or empty. Empty values count as 0, as in the percent
        // code below. The total is divided by 20: for example, 200 votes give 10
        // people.
        int participants = (StringUtils2.parseCount(item.getCsf_count_a()) + StringUtils2.parseCount(item.getCsf_count_b()) + StringUtils2.parseCount(item.getCyx_count_a()) + StringUtils2.parseCount(item.getCyx_count_b())) / 20;
        viewHolder.participantsView.setText(participants + "人已参与");

        String matchTime = item.getMatch_time();

        // Status and score are set together. A past start with end_state "1" shows 已结束 in grey
        // with the cbf score spaced as "2 : 1", or "0 : 0" if missing. Any other past start shows
        // 直播中, and a future start 竞猜中, both in red with "- : -" as the score.
        try {
            Date date = DateUtils.dateFormat.parse(matchTime);
            long now = DateUtils.now();
            if ((date.getTime() < now))
            {
                if(item.getEnd_state().equals("1"))
                {
                    viewHolder.statusView.setText("已结束");
                    viewHolder.statusView.setTextColor(Color.parseColor("#636C77"));

                    if (!StringUtils2.isEmpty(item.getCbf()) && item.getCbf().contains(":")){
                        String score = item.getCbf().replace(":", " : ");
                        viewHolder.scoreView.setText(score);
                    }else{
                        viewHolder.scoreView.setText("0 : 0");
                    }
                }
                else
                {
                    viewHolder.statusView.setText("直播中");
                    viewHolder.statusView.setTextColor(Color.parseColor("#fb4544"));
                    viewHolder.scoreView.setText("- : -");
                }
            }
            else
            {
                viewHolder.statusView.setText("竞猜中");
                viewHolder.statusView.setTextColor(Color.parseColor("#fb4544"));
                viewHolder.scoreView.setText("- : -");
            }
        }catch(ParseException ex) {
            System.out.println(ex.getMessage());
        }

        int team1Count, team2Count;
        // Type9 "2" splits the vote on the cyx counts and every other type on the csf counts; a
        // non-empty count must parse as an int, or parseInt throws NumberFormatException.
        if (item.getType9().equals("2"))
        {
            team1Count = StringUtils2.isEmpty(item.getCyx_count_a()) ? 0 : Integer.parseInt(item.getCyx_count_a());
            team2Count = StringUtils2.isEmpty(item.getCyx_count_b()) ? 0 : Integer.parseInt(item.getCyx_count_b());
        }
        else
        {
            team1Count = StringUtils2.isEmpty(item.getCsf_count_a()) ? 0 : Integer.parseInt(item.getCsf_count_a());
            team2Count = StringUtils2.isEmpty(item.getCsf_count_b()) ? 0 : Integer.parseInt(item.getCsf_count_b());
        }

        // Team 1's share in whole percent, truncated by integer division: 3 and 1 votes give 3 *
        // 100 / 4 = 75, so team 2 shows 25%. With no votes both show 50%, and the two labels
        // always add up to 100.
        int percent;
        if ((team1Count + team2Count) == 0){
            percent = 50;
        }else{
            percent = team1Count * 100 / (team2Count + team1Count);
        }

        viewHolder.team1PercentView.setText(percent + "%");
        viewHolder.team2PercentView.setText((100 - percent) + "%");
        // The bar shows team 1's share as the same percent.
        viewHolder.progressBar.setProgress(percent);

        if (hideLogos){
            viewHolder.team1Logo.setVisibility(View.GONE);
            viewHolder.team2Logo.setVisibility(View.GONE);
        }else{
            viewHolder.team1Logo.setVisibility(View.VISIBLE);
            viewHolder.team2Logo.setVisibility(View.VISIBLE);

            String logo1Url = item.getAimg_url();
            String logo2Url = item.getBimg_url();
            ImageLoader.display(viewHolder.team1Logo, logo1Url, R.mipmap.default_team);
            ImageLoader.display(viewHolder.team2Logo, logo2Url, R.mipmap.default_team);
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    private static class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView dateView;
        TextView timeView;
        TextView scoreView;
        TextView statusView;
        TextView team1NameView;
        TextView team2NameView;
        TextView team1PercentView;
        TextView team2PercentView;
        TextView participantsView;
        CircleImageView team1Logo;
        CircleImageView team2Logo;
        ProgressBar progressBar;

        private OnItemClickListener listener;

        public MatchViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;

            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
            this.scoreView = (TextView) itemView.findViewById(R.id.tv_score);
            this.statusView = (TextView) itemView.findViewById(R.id.tv_status);
            this.team1NameView = (TextView) itemView.findViewById(R.id.tv_team1_name);
            this.team2NameView = (TextView) itemView.findViewById(R.id.tv_team2_name);
            this.team1PercentView = (TextView) itemView.findViewById(R.id.tv_team1_percent);
            this.team2PercentView = (TextView) itemView.findViewById(R.id.tv_team2_percent);
            this.participantsView = (TextView) itemView.findViewById(R.id.tv_participants);
            this.team1Logo = (CircleImageView) itemView.findViewById(R.id.civ_team1);
            this.team2Logo = (CircleImageView) itemView.findViewById(R.id.civ_team2);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onItemClick(v, getPosition());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setHideLogos(boolean hideLogos){
        this.hideLogos = hideLogos;
    }
}
