/*
 * Presenter for a paged, pull-to-refresh expandable list of matches, in one of two modes: ended
 * matches (date argument "0") or the rest ("1"). Each page reply replaces or extends matches. The
 * groups list is then rebuilt with one group per distinct yyyy-MM-dd prefix of the match times, in
 * first-seen order, and every group is expanded. page, hasMore and isFirstPage track paging: a
 * full page moves page forward and shows the footer, and onLoadMore asks for that page once.
 * Clicking a child opens a situation screen or a details screen, depending on the mode, and
 * reports an event.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.listener.PullRefreshListener;
import app.ui.RefreshExpandableListView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.CompetitionDetailsActivity2;
import com.peldario.lrjc.client.activitys.SituationDetailActivity;
import com.peldario.lrjc.client.adapter.CompetitionExpandableAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.GroupInfo;
import com.peldario.lrjc.client.type.SituationData;
import com.peldario.lrjc.client.type.TResResultMatchList;
import com.peldario.lrjc.client.type.TResResultMatchListData;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事页管理
 */
public class CompetitionListPage extends BasePresenter implements ResponseListener, PullRefreshListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private RefreshExpandableListView listView;
    private CompetitionExpandableAdapter adapter;
    /**
     * Replaced on every load; all replies use code 100015.
     */
    private RequestCallback request;
    private boolean isSituationMode = false;
    /**
     * The adapter keeps this same list object, so addMatches clears and refills it rather than
     * replacing it.
     */
    private ArrayList<GroupInfo> groups;
    private ArrayList<TResResultMatchListData> matches;
    /**
     * The number of matches held before the latest page was added, passed to setSelectedPosition;
     * it is 0 for a first page.
     */
    private int groupOffset = 0;
    /**
     * page is the next page to request, and it moves forward only after a full page of pageSize
     * results.
     */
    private int page = 1, pageSize = 15;
    private boolean isFirstPage = true;
    private boolean hasMore = false;

    public CompetitionListPage(Activity activity, boolean isSituationMode) {
        super(activity);
        this.isSituationMode = isSituationMode;
        groups = new ArrayList<GroupInfo>();
        matches = new ArrayList<TResResultMatchListData>();
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        listView = new RefreshExpandableListView(activity);
        listView.setPageListener(this);
        listView.setOnHeaderUpdateListener(this);
        listView.setPullEnabled(true);
        listView.setupMaterialHeader();
        // -1 is MATCH_PARENT for both sides, with 12dp margins on left and right.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        lp.setMargins(DensityUtil.dpToPx(activity, 12.0F), 0, DensityUtil.dpToPx(activity, 12.0F), 0);
        listView.setRootLayoutParams(lp);
        adapter = new CompetitionExpandableAdapter(activity, groups);
        // The adapter's ended flag follows the mode chosen in the constructor.
        adapter.setEnded(isSituationMode);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    @Override
    public void init() {

    }

    @Override
    public void refresh() {
        // Resets paging so that the next reply replaces the list instead of appending to it.
        page = 1;
        isFirstPage = true;
        hasMore = false;
        loadPage(page, false);
    }

    public RefreshExpandableListView getListView() {
        return listView;
    }

    public void showRefreshing() {
        listView.setRefreshing(true);
    }

    public void loadPage(int page, boolean showProgressDialog) {
        String displayInfo = "";
        if (showProgressDialog)
            displayInfo = "请稍候";
        request = new RequestCallback(displayInfo, activity, 100015, this);
        if (isSituationMode) {
            apiClient.getMatchList("0", getGameIds() + "", page, pageSize, request);// 查询历史赛事用0作为Date参数
        } else {
            apiClient.getMatchList("1", getGameIds() + "", page, pageSize, request);// 其余赛事使用1作为Date参数
        }
    }

    /**
     * 请求回调处理
     */
    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // The content view is shown before any result or failure is handled.
        listView.showContent(true);
        if (result != null) {
            List<TResResultMatchListData> temp_dates;
            switch (requestCode) {
                case 100015:
                    // 加载比赛信息列表（完成）
                    temp_dates = ((TResResultMatchList) result).getData();
                    addMatches(temp_dates);
                    break;
            }
        } else {
            if (e instanceof NoDataException) {
                if (requestCode == 100015) {
                    // 加载比赛信息列表（完成）
                    listView.setFooterVisible(false);
                    // No data on the first page shows the empty view; on a later page it only
                    // shows a no-more-data toast.
                    if (page == 1) {
                        listView.showNoData(true);
                        if (isSituationMode)
                            listView.setNoDataText("暂无历史赛事记录");
                        else {
                            // The span covers characters 8 to 11 of the text and draws them red
                            // without an underline.
                            SpannableString text = new SpannableString("暂无赛事，去看看电竞美女吧！");
                            text.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(activity.getResources().getColor(R.color.text_red));
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View v) {
                                }
                            }, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            listView.setRichText(text);
                        }
                    } else {
                        listView.setFooterVisible(false);
                        ToastUtils.showStyledToast(activity, "没有更多数据", Toast.LENGTH_LONG);
                    }
                }
            } else {
                ToastUtils.showExceptionToast(activity, e, Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        switch (requestCode) {
            case 100015:
                listView.setFooterVisible(false);
                // The list stays visible after an error only if earlier pages loaded matches.
                listView.showContent((matches.size() != 0)? true : false);
                // 加载比赛信息列表（完成）
            break;
        }
    }

    /**
     * 添加数据列表
     */
    private void addMatches(List<TResResultMatchListData> matchList) {
        // A first page clears the old matches; a later page records how many matches were already
        // there, e.g. 15 after one full page.
        if (isFirstPage) {
            matches.clear();
            groupOffset = 0;
        } else {
            groupOffset = matches.size();
        }
        groups.clear();
        matches.addAll(matchList);
        ArrayList<String> times_temp = new ArrayList<String>();
        for (int i = 0; i < matches.size(); i++) {
            // The first 10 characters of the match time are the yyyy-MM-dd group key, so every
            // match time must be at least that long.
            String date = matches.get(i).getMatch_time().substring(0, 10);
            // This collects the distinct dates in the order they first appear, which is also the
            // order of the groups.
            if (StringUtils2.allNotEmpty(new String[]{date}) && !times_temp.contains(date)) {
                times_temp.add(date);
            }
        }
        for (int i = 0; i < times_temp.size(); i++) {
            GroupInfo info = new GroupInfo();
            String date = times_temp.get(i);
            // For "2015-09-07" the title is "09-07", two spaces, then that day's weekday name.
            info.setTitle(date.substring(5, 10) + "  " + StringUtils2.getWeekdayName(date.substring(0, 10)));
            List<Object> childs = new ArrayList<Object>();
            // Every match is checked against each date, so each group's children keep the order of
            // the matches list.
            for (int j = 0; j < matches.size(); j++) {
                TResResultMatchListData match = matches.get(j);
                String time = match.getMatch_time().substring(0, 10);
                if (StringUtils2.allNotEmpty(new String[]{time}) && date.equals(time)) {
                    childs.add(match);
                }
            }
            info.setChild(childs);
            groups.add(info);
        }
        // With pageSize 15, a reply of 15 items sets hasMore and moves page from 1 to 2, while a
        // reply of 9 ends paging.
        if (matchList.size() < pageSize) {
            hasMore = false;
        } else {
            hasMore = true;
            page++;// 页数前进一页
        }
        listView.setFooterVisible(hasMore);
        refreshAdapter();
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
        expandAllGroups(groups);
    }

    private void expandAllGroups(List<GroupInfo> groups) {
        for (int i = 0; i < groups.size(); i++) {
            listView.getExpandableList().expandGroup(i);
        }
        // Scrolls to groupOffset so that the list position stays near where the new page starts.
        listView.setSelectedPosition(groupOffset);
    }

    @Override
    public void onRefresh() {
        isFirstPage = true;
        page = 1;
        loadPage(page, false);
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared once the request is sent, so repeated scroll events cannot ask for
        // the same page again until a full page arrives.
        isFirstPage = false;
        if (hasMore) {
            listView.setFooterVisible(true);
            loadPage(page, false);
            hasMore = false;
        }
    }

    public void reload() {
        listView.showLoading();
        onRefresh();
    }

    @Override
    public View createHeaderView() {
        View header = activity.getLayoutInflater().inflate(R.layout.header_competition, null, false);
        header.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        return header;
    }

    @Override
    public void bindHeader(View view, int position) {
        TextView title = (TextView) view.findViewById(R.id.tv_date);
        // Guards against an empty list, the -1 position and a position past the last group.
        if (groups == null || groups.size() == 0 || groups.size() <= position || position == -1) {
            return;
        }
        title.setText((String) groups.get(position).getTitle());
        title.getPaint().setFakeBoldText(true);
    }

    /**
     * 子项点击事件
     */
    @Override
    public void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Each child is a TResResultMatchListData that addMatches put into the group.
        TResResultMatchListData match = (TResResultMatchListData) groups.get(groupPosition).get(childPosition);
        Intent intent = new Intent();
        if (isSituationMode) {
            Bundle args = new Bundle();
            SituationData data = new SituationData();
            // An empty score becomes "0 : 0", and "2:1" becomes "2 : 1"; a score without a colon
            // is passed unchanged.
            if (StringUtils2.isEmpty(match.getCbf())) {
                data.setScore("0 : 0");
            } else {
                if (match.getCbf().contains(":")) {
                    data.setScore(match.getCbf().replace(":", " : "));
                } else {
                    data.setScore(match.getCbf());
                }
            }
            data.setId(match.getId());
            data.setUrl_team1(match.getAimg_url());
            data.setUrl_team2(match.getBimg_url());
            data.setTeam1(match.getAname());
            data.setTeam2(match.getBname());
            args.putSerializable("matchData", data);
            intent.setClass(activity, SituationDetailActivity.class);
            intent.putExtra("game_id", match.getGame_id());
            intent.putExtras(args);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);

            // 历史赛事点击统计
            EventReporter.reportEvent(activity, "matchBet_hi");
        } else {
            intent.setClass(activity, CompetitionDetailsActivity2.class);
            intent.putExtra("match_id", match.getId());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);

            // 赛事点击统计
            EventReporter.reportEvent(activity, "matchBet_in");
        }
    }
}
