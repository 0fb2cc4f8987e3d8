/*
 * Shows the user's charge records as a paged expandable list grouped by day, with a pinned day
 * header and a balance summary above it. refresh, reload, onRefresh and onLoadMore set page and
 * reloading, then loadChargeList requests 30 rows under code 100032. onResult hands the reply to
 * showChargeList, which appends the rows to or replaces chargeItems, rebuilds groups from all rows
 * and expands every group. groups is the same list the adapter and the pinned-header code read. A
 * group that holds a source type "9" row can be tapped, which requests a detail under code 100089
 * and opens RMGDetailActivity with the reply.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.listener.PullRefreshListener;
import app.ui.RefreshExpandableListView;
import app.ui.WealthHeader;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.BaseActivity;
import com.peldario.lrjc.client.activitys.RMGDetailActivity;
import com.peldario.lrjc.client.adapter.WealthAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.GroupInfo;
import com.peldario.lrjc.client.type.TResResultChargeList;
import com.peldario.lrjc.client.type.TResResultChargeListData;
import com.peldario.lrjc.client.type.TResResultChargeListDataItem;
import com.peldario.lrjc.client.type.TResResultRMGDetail;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.type.WealthTitle;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.widget.PinnedHeaderExpandableListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ChargeRecordPage extends BasePresenter implements ResponseListener, PullRefreshListener,
        WealthAdapter.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    /**
     * Balance summary, filled by showSummary from the cached user message rather than from a
     * request.
     */
    private WealthHeader summaryView;
    private RefreshExpandableListView listView;

    private WealthAdapter groupAdapter;

    /**
     * Every row loaded so far across pages; groups is rebuilt from this whole list on each reply.
     */
    private List<TResResultChargeListDataItem> chargeItems;
    /**
     * The same instance is handed to groupAdapter in init, so it is cleared and refilled in place
     * and never replaced; bindHeader and onGroupClick index into it by group position.
     */
    private List<GroupInfo> groups;

    /**
     * Next 1-based page to request; only showChargeList advances it, and only after a full page.
     */
    private int page;
    /**
     * When true, the next non-empty reply replaces chargeItems; when false, it is appended.
     */
    private boolean reloading;
    /**
     * True only while the last reply held exactly 30 rows; onLoadMore does nothing otherwise.
     */
    private boolean hasMore;

    private RequestCallback loadTask;

    public ChargeRecordPage(Activity activity) {
        super(activity);
        page = 1;
        reloading = true;
        hasMore = false;
    }

    /**
     * Must run before any other method, because it creates the views, adapter and lists that the
     * rest of the class uses.
     */
    @Override
    public void init() {
        summaryView = new WealthHeader(activity);

        listView = new RefreshExpandableListView(activity);
        listView.setDividerHeight(0);
        listView.setupMaterialHeader();
        // The list calls back createHeaderView and bindHeader for the pinned header, and onRefresh
        // and onLoadMore for paging.
        listView.setOnHeaderUpdateListener(this);
        listView.setPageListener(this);

        groupAdapter = new WealthAdapter(activity);
        groupAdapter.setOnGroupClickListener(this);
        chargeItems = new ArrayList<>();
        groups = new ArrayList<>();
        groupAdapter.setGroups(groups);
        listView.setAdapter(groupAdapter);
    }

    public WealthHeader getSummaryView() {
        return summaryView;
    }

    public RefreshExpandableListView getListView() {
        return listView;
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        // The page is reset so a refresh after paging fetches the first page into a cleared list.
        page = 1;
        hasMore = false;
        reload();
        showSummary();
    }

    /**
     * Falls back to "0" when no cached user message exists; the balance is turned into text by
     * concatenation.
     */
    private void showSummary() {
        TResResultUserMessage resResultUserMessage = getUserMessage();
        if (resResultUserMessage != null) {
            summaryView.showCoin(resResultUserMessage.getData().getBalance() + "");
        } else {
            summaryView.showCoin("0");
        }
    }

    /**
     * Fetches a fresh user message and then redraws the summary from the cache; a login-required
     * answer leaves the summary as it was.
     */
    public void loadUserInfo() {
        UserMessageTask task = new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {
                showSummary();
            }

            @Override
            public void onLoginRequired() {
            }
        });

        task.startRequest();
    }

    /**
     * Unlike onRefresh it shows the loading view, but it keeps the current page, so callers that
     * want the first page reset page first, as refresh does.
     */
    public void reload() {
        reloading = true;
        listView.showLoading();
        loadChargeList();
    }

    public void loadChargeList() {
        String uid = getUserId();
        // Without a user id no request is sent, so neither onResult nor onError follows.
        if (StringUtils2.allNotEmpty(uid)) {
            // The page size 30 must match the 30 checked in showChargeList, which takes a full
            // page as a sign that more may follow.
            apiClient.getMoneyList(uid, page, 30, new RequestCallback(activity, 100032, this));
        }
    }

    @Override
    public void onResult(int code, Object data, Exception e) {
        // The content view is shown for every reply before the code is examined.
        listView.showContent(true);
        if (data != null) {
            if (code == 100032) {
                showChargeList(((TResResultChargeList) data).getData());
            } else if (code == 100089) {
                TResResultRMGDetail detail = (TResResultRMGDetail) data;
                Intent intent = new Intent(activity, RMGDetailActivity.class);
                intent.putExtra("rmg_detail", detail);
                activity.startActivity(intent);
                ((BaseActivity) activity).overrideSlideInTransition();
            }
        } else {
            if (code == 100032) {
                listView.setFooterVisible(false);
                // NoDataException on page 1 means there are no records at all; on a later page it
                // means paging has run past the end. For example, with exactly 60 rows, the
                // request for page 3 ends here with the "no more" toast.
                if (e instanceof NoDataException) {
                    if (page == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无信息");
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, e, Toast.LENGTH_SHORT);
                }
            } else {
                ToastUtils.showExceptionToast(activity, e, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onError(int code, int type, Throwable e) {
        listView.setFooterVisible(false);
        // After a failed list request the content stays visible if earlier pages or rows exist;
        // otherwise it is hidden.
        if (code == 100032) {
            listView.showContent(page != 1
                    || chargeItems.size() != 0 ? true : false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging like refresh, but it shows no loading view and leaves the
        // summary alone.
        page = 1;
        reloading = true;
        hasMore = false;
        loadChargeList();
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared before the request so repeated scroll events cannot fetch the same
        // page twice; showChargeList sets it again after a full reply.
        if (hasMore) {
            reloading = false;
            listView.setFooterVisible(true);
            hasMore = false;
            loadChargeList();
        }
    }

    @Override
    public void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    }

    public void showChargeList(TResResultChargeListData data) {
        if (data == null) {
            return;
        }
        List<TResResultChargeListDataItem> adatas = data.getChargeDatas();
        // A missing or empty page returns early and leaves the rows, groups, page and hasMore
        // unchanged.
        if (adatas == null || adatas.size() == 0) {
            return;
        }
        // For example, 30 rows on page 1 set hasMore and move page to 2, while 12 rows clear
        // hasMore and keep page where it is.
        if (adatas.size() == 30) {
            hasMore = true;
            page++;
        } else {
            hasMore = false;
        }
        listView.setFooterVisible(hasMore);
        // reloading is true after refresh, reload or onRefresh and false after onLoadMore, which
        // decides between replacing and appending.
        if (reloading) {
            chargeItems.clear();
        }
        chargeItems.addAll(adatas);
        // Groups are rebuilt from all rows, not only the new page.
        groups.clear();
        //获取所有日期
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < chargeItems.size(); i++) {
            // The leading ten characters of createTime are the grouping key; formatDateLabel
            // parses the same key with DateUtils.DATE_FORMAT.
            String date = chargeItems.get(i).getCreateTime().substring(0, 10);
            if (StringUtils2.allNotEmpty(date) && !dates.contains(date)) {
                dates.add(date);
            }
        }

        for (int i = 0; i < dates.size(); i++) {
            GroupInfo groupInfo = new GroupInfo();
            String headTitle = dates.get(i);
            WealthTitle title = new WealthTitle();
            // The raw key is kept for loadDetail, while date holds the label that is displayed.
            title.setDate_all(headTitle);
            title.setDate(formatDateLabel(headTitle));

            List<Object> childs = new ArrayList<Object>();
            boolean isCancle = false;
            // Every date rescans all rows, so the cost grows with the number of dates times the
            // number of rows.
            for (int j = 0; j < chargeItems.size(); j++) {
                TResResultChargeListDataItem item = chargeItems.get(j);
                String key = item.getCreateTime().substring(0, 10);
                if (StringUtils2.allNotEmpty(key)) {
                    if (headTitle.equals(key)) {
                        childs.add(item);
                        // One source type "9" row is enough to flag its group, and the flag drives
                        // the remind text, the arrow and the detail click.
                        if ("9".equals(item.getSourceType()) && !isCancle) {
                            isCancle = true;
                        }
                    }
                }
            }

            title.setCancle(isCancle);
            if (isCancle) {
                title.setRemind("有赛事撤销反本金了");
            }
            groupInfo.setTitle(title);
            groupInfo.setChild(childs);
            groups.add(groupInfo);
        }
        updateGroups();
    }

    /**
     * The groups are expanded after the adapter is notified, so groups that were just rebuilt open
     * by position.
     */
    private void updateGroups() {
        groupAdapter.notifyDataSetChanged();
        expandAllGroups(groups);
    }

    /**
     * Only the groups are cleared; chargeItems is kept, so the next reply rebuilds every earlier
     * group along with the new rows.
     */
    public void clearGroups() {
        groups.clear();
        groupAdapter.notifyDataSetChanged();
    }

    private void expandAllGroups(List<GroupInfo> groupIds) {
        for (int i = 0; i < groupIds.size(); i++) {
            listView.getExpandableList().expandGroup(i);
        }
    }

    /**
     * Swaps in a relative label for two day offsets from DateUtils.dayOffset and returns the key
     * unchanged otherwise; a parse failure is printed and also returns the key unchanged.
     */
    private String formatDateLabel(String dateStr) {
        try {
            int diff = DateUtils.dayOffset(DateUtils.DATE_FORMAT.parse(dateStr));
            if (diff == 0) {
                dateStr = "昨天";
            } else if (diff == -1) {
                dateStr = "今天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    @Override
    public View createHeaderView() {
        // The view is inflated with no parent, so layout params are set by hand to make the header
        // span the full width.
        View tview = activity.getLayoutInflater().inflate(R.layout.title_wealth, null, false);
        tview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return tview;
    }

    @Override
    public void bindHeader(View header, int pos) {
        TextView dateTv = (TextView) header.findViewById(R.id.tv_date);
        TextView remindTv = (TextView) header.findViewById(R.id.tv_remind);
        ImageView arrowIv = (ImageView) header.findViewById(R.id.iv_arrow);

        // Texts change only for a position inside groups, while the tag and click listener below
        // are set for any pos.
        if (groups != null && groups.size() != 0) {
            if (groups.size() > pos) {
                if (pos != -1) {
                    WealthTitle title = (WealthTitle) groups.get(pos).getTitle();
                    dateTv.setText(title.getDate());
                    if (title.getCancle()) {
                        remindTv.setText(title.getRemind());
                        arrowIv.setVisibility(View.VISIBLE);
                    } else {
                        remindTv.setText("");
                        arrowIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // The same header view is rebound as the pinned group changes, so the tag makes the click
        // use the position bound last.
        header.setTag(pos);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                onGroupClick(pos);
            }
        });
    }

    /**
     * Only flagged groups send a request, keyed by the raw date of the group.
     */
    @Override
    public void onGroupClick(int groupPosition) {
        WealthTitle title = (WealthTitle) groups.get(groupPosition).getTitle();
        if (title.getCancle()) {
            loadDetail(title.getDateAll());
        }
    }

    private void loadDetail(String date) {
        // The reply comes back through onResult as code 100089, which opens the detail screen.
        loadTask = new RequestCallback("请稍候...", activity, 100089, this);
        apiClient.getRmgDetail(getUserId(), date, loadTask);
    }
}
