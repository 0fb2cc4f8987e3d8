/*
 * Feeds an expandable list where each group is a dated header and each child is one match row.
 * Groups are GroupInfo objects read like lists through get and size, and each child is cast to
 * TResResultMatchListData when bound. getGroupView rewrites a header whose first word is today's
 * month-day so it starts with 今天. getChildView sizes team names and centres logos within thirds of
 * the screen once per inflated row, then on every bind fills names, a best-of label, a status
 * badge, start time or final score, rates and logos. The ended flag switches every row between the
 * finished and unfinished layouts.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.GroupInfo;
import com.peldario.lrjc.client.type.TResResultMatchListData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompetitionExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GroupInfo> groups;
    /**
     * Adapter-wide and read by getChildView on each bind, so every child row uses the same
     * finished or unfinished layout; false until setEnded changes it.
     */
    private boolean ended = false;

    /**
     * One third of the screen width in pixels, computed once in the constructor; a 1080-pixel-wide
     * screen gives 360.
     */
    private int itemWidth;

    public CompetitionExpandableAdapter(Context context, List<GroupInfo> groups) {
        this.context = context;
        this.groups = groups;

        int screenWidth = DensityUtil.getScreenWidth(context);
        itemWidth = screenWidth / 3;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null group list gives no groups and no children here instead of throwing, since
        // getGroupCount then returns 0.
        return groups == null ? null : groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups == null ? 0 : groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their raw positions.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeaderViewHolder holder ;
        if (convertView == null){
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.header_competition, null, false);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        }
        else{
            holder = (HeaderViewHolder)convertView.getTag();
        }

        // Unlike getGroup, this reads groups without a null check; it is reached only when
        // getGroupCount reported a group, which needs a non-null list.
        GroupInfo item = groups.get(groupPosition);

        // Today's month and day as "MM-dd", compared with the part of the title before its first
        // space.
        String todayStr = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis()));
        // Only titles containing a space are considered; when the first word equals today's MM-dd,
        // every occurrence of it in the title becomes 今天, so today's "MM-dd" followed by " Final"
        // becomes "今天 Final".
        if (!StringUtils2.isEmpty((String) item.getTitle()) && ((String) item.getTitle()).contains(" ")){
            String currentDate = ((String) item.getTitle()).split(" ")[0];
            if (TextUtils.equals(currentDate, todayStr)){
                // The new title is written back into the GroupInfo, so later binds already see 今天,
                // the first word no longer matches, and the header keeps that text even after the
                // day changes.
                item.setTitle(((String) item.getTitle()).replace(todayStr, "今天"));
            }
        }
        holder.dateView.setText((String) item.getTitle());
        holder.dateView.getPaint().setFakeBoldText(true);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MatchItemHolder holder;
        if (convertView == null) {
            holder = new MatchItemHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_competition, null, false);

            holder.matchNameView = (TextView) convertView.findViewById(R.id.tv_matchname);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.team1NameView = (TextView) convertView.findViewById(R.id.tv_team1_name);
            holder.team2NameView = (TextView) convertView.findViewById(R.id.tv_team2_name);

            holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.ll_progress);
            holder.progressLine = convertView.findViewById(R.id.view_progress_line);
            holder.team1RateView = (TextView) convertView.findViewById(R.id.tv_team1_rate);
            holder.team2RateView = (TextView) convertView.findViewById(R.id.tv_team2_rate);
            holder.team1Logo = (CircleImageView) convertView.findViewById(R.id.civ_team1);
            holder.team2Logo = (CircleImageView) convertView.findViewById(R.id.civ_team2);

            // These layout changes run only when a row is first inflated; recycled rows keep the
            // adjusted params. Each team name gets a fixed width of one screen third.
            RelativeLayout.LayoutParams team1Params = (RelativeLayout.LayoutParams) holder.team1NameView.getLayoutParams();
            team1Params.width = itemWidth;
            holder.team1NameView.setLayoutParams(team1Params);
            RelativeLayout.LayoutParams team2Params = (RelativeLayout.LayoutParams) holder.team2NameView.getLayoutParams();
            team2Params.width = itemWidth;
            holder.team2NameView.setLayoutParams(team2Params);

            // The margins centre each logo inside its team's third, team 1 from the left and team
            // 2 from the right: with itemWidth 360 and a logo width of 120 the margin is (360 -
            // 120) / 2 = 120. This uses the logo's width as given by the layout file.
            RelativeLayout.LayoutParams logo1Params = (RelativeLayout.LayoutParams) holder.team1Logo.getLayoutParams();
            logo1Params.leftMargin = (itemWidth - logo1Params.width) / 2;
            holder.team1Logo.setLayoutParams(logo1Params);
            RelativeLayout.LayoutParams logo2Params = (RelativeLayout.LayoutParams) holder.team2Logo.getLayoutParams();
            logo2Params.rightMargin = (itemWidth - logo2Params.width) / 2;
            holder.team2Logo.setLayoutParams(logo2Params);

            convertView.setTag(holder);
        }else{
            holder = (MatchItemHolder) convertView.getTag();
        }

        // The child is cast without a check, so every GroupInfo must hold only
        // TResResultMatchListData entries.
        TResResultMatchListData item = (TResResultMatchListData)groups.get(groupPosition).get(childPosition);

        holder.team1NameView.setText(item.getAname());
        holder.team2NameView.setText(item.getBname());
        holder.matchNameView.setText(item.getMatch_name());

        holder.matchNameView.getPaint().setFakeBoldText(true);
        holder.statusView.getPaint().setFakeBoldText(true);

        // Maps type9 "1", "2", "3", "4" to BO1, BO2, BO3 and BO5; any other value leaves the label
        // empty, so the status text then starts with a space, as in " 已结束".
        String matchType = "";
        if (TextUtils.equals("1", item.getType9())){
            matchType = "BO1";
        }else if (TextUtils.equals("2", item.getType9())){
            matchType = "BO2";
        }else if (TextUtils.equals("3", item.getType9())){
            matchType = "BO3";
        }else if (TextUtils.equals("4", item.getType9())){
            matchType = "BO5";
        }

        // Each view whose state differs between the two branches is set in both, so a recycled row
        // switching between ended and unended gets the right progress views, text size and bold
        // state.
        if (ended)
        {
            holder.progressLayout.setVisibility(View.GONE);
            holder.progressLine.setVisibility(View.GONE);

            // The cbf score is shown with spaces around the colon, so "2:1" becomes "2 : 1"; an
            // empty value or one without a colon shows "0 : 0".
            if (!StringUtils2.isEmpty(item.getCbf()) && item.getCbf().contains(":")){
                String score = item.getCbf().replace(":", " : ");
                holder.timeView.setText(score);
            }else{
                holder.timeView.setText("0 : 0");
            }
            // The 14 dp size is turned into pixels and then into sp, the unit setTextSize(float)
            // expects.
            holder.timeView.setTextSize(DensityUtil.pxToSp(context, DensityUtil.dpToPx(context, 14.0F)));
            holder.timeView.getPaint().setFakeBoldText(true);

            holder.statusView.setText(matchType + " 已结束");
            holder.statusView.setBackgroundResource(R.mipmap.competition_title_grey);
        }
        else
        {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressLine.setVisibility(View.VISIBLE);

            String startTime = item.getMatch_time();
            // The last eight characters of match_time are taken as hh:mm:ss and cut to hh:mm, so a
            // value ending in "18:30:00" shows "18:30 开始"; a value of eight characters or fewer is
            // shown whole with " 开始" appended.
            if (!StringUtils2.isEmpty(startTime) && startTime.length() > 8){
                startTime = startTime.substring(startTime.length() - 8, startTime.length() - 3) + " 开始";
            }else{
                startTime = startTime + " 开始";
            }
            holder.timeView.setText(startTime);
            holder.timeView.setTextSize(DensityUtil.pxToSp(context, DensityUtil.dpToPx(context, 12.0F)));
            holder.timeView.getPaint().setFakeBoldText(false);

            // csf_rate_pre holds the two rates separated by "|". The second split passes limit -1
            // so a trailing empty rate, as in "1.85|", still yields an element at index 1 (an
            // empty string) rather than a one-element array. Without a "|" both rates show "0.00".
            if (!StringUtils2.isEmpty(item.getCsf_rate_pre()) && item.getCsf_rate_pre().contains("|")){
                holder.team1RateView.setText(item.getCsf_rate_pre().split("\\|")[0]);
                holder.team2RateView.setText(item.getCsf_rate_pre().split("\\|", -1)[1]);
            }else{
                holder.team1RateView.setText("0.00");
                holder.team2RateView.setText("0.00");
            }

            if (TextUtils.equals(item.getState(), "0"))// 延期
            {
                holder.statusView.setText(matchType + " 赛事延期");
                holder.statusView.setBackgroundResource(R.mipmap.competition_title_blue);
            }
            else{
                // match_time is parsed with DateUtils.dateFormat: a start before now means live,
                // or finished when end_state is "1", and a start still ahead shows 竞猜中.
                String matchTime = item.getMatch_time();

                try {
                    Date date = DateUtils.dateFormat.parse(matchTime);
                    long now = DateUtils.now();
                    if ((date.getTime() < now))
                    {
                        if(item.getEnd_state().equals("1"))
                        {
                            holder.statusView.setText(matchType + " 已结束");
                            holder.statusView.setBackgroundResource(R.mipmap.competition_title_grey);
                        }
                        else
                        {
                            holder.statusView.setText(matchType + " 直播中");
                            holder.statusView.setBackgroundResource(R.mipmap.competition_title_red);
                        }
                    }
                    else
                    {
                        holder.statusView.setText(matchType + " 竞猜中");
                        holder.statusView.setBackgroundResource(R.mipmap.competition_title_blue);
                    }
                }catch(ParseException ex) {
                    System.out.println(ex.getMessage());
                }
            }
        }

        // Game type "3" hides both logos. Type "21" shows both logos and loads them.
        if (!StringUtils2.isEmpty(item.getGame_id()) && TextUtils.equals(item.getGame_id(), "3")){
            holder.team1Logo.setVisibility(View.GONE);
            holder.team2Logo.setVisibility(View.GONE);
        }else if (!StringUtils2.isEmpty(item.getGame_id()) && TextUtils.equals(item.getGame_id(), "21")){
            holder.team1Logo.setVisibility(View.VISIBLE);
            holder.team2Logo.setVisibility(View.VISIBLE);
            String logo1Url = item.getAimg_url();
            String logo2Url = item.getBimg_url();
            ImageLoader.display(holder.team1Logo, logo1Url, R.mipmap.default_team);
            ImageLoader.display(holder.team2Logo, logo2Url, R.mipmap.default_team);
        }
        else{
            holder.team1Logo.setVisibility(View.VISIBLE);
            holder.team2Logo.setVisibility(View.VISIBLE);

            String logo1Url = item.getAimg_url();
            String logo2Url = item.getBimg_url();
            ImageLoader.display(holder.team1Logo, logo1Url, R.mipmap.default_team);
            ImageLoader.display(holder.team2Logo, logo2Url, R.mipmap.default_team);
        }

        return convertView;
    }

    /**
     * Only stores the flag; rows pick up the new value the next time they are bound.
     */
    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /**
     * Kept in the header view's tag so a recycled header skips findViewById.
     */
    class HeaderViewHolder {
        TextView dateView;
    }

    /**
     * Kept in the row's tag; its views are looked up and resized once when the row is inflated.
     */
    class MatchItemHolder{
        TextView matchNameView;
        TextView timeView;
        TextView statusView;
        TextView team1NameView;
        TextView team2NameView;
        TextView team1RateView;
        TextView team2RateView;
        CircleImageView team1Logo;
        CircleImageView team2Logo;
        LinearLayout progressLayout;
        View progressLine;
    }

}
