/*
 * Drives a wallet screen: a balance header above an expandable list of charge records grouped by
 * day, with paging and a pinned group header. init must run first to build the views, the adapter
 * and the groups list that the adapter reads. Each charge-list reply, code 100032, is added to
 * items; groups is then rebuilt from all items and every group is expanded. The balance comes from
 * the message that getUserMessage returns, and loadUserMessage fetches that message again before
 * redrawing the header.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.listener.PullRefreshListener;
import app.ui.RefreshExpandableListView;
import app.ui.WealthHeader;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.MoneyListAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.GroupInfo;
import com.peldario.lrjc.client.type.TResResultChargeList;
import com.peldario.lrjc.client.type.TResResultChargeListData;
import com.peldario.lrjc.client.type.TResResultChargeListDataItem;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.widget.PinnedHeaderExpandableListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChargeListPresenter extends BasePresenter implements ResponseListener, PullRefreshListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private WealthHeader balanceView;
    private RefreshExpandableListView listView;

    private MoneyListAdapter adapter;

    /**
     * items holds every record loaded so far across pages; groups is derived from it on each reply
     * and is what the adapter displays.
     */
    private List<TResResultChargeListDataItem> items;
    private List<GroupInfo> groups;

    /**
     * page is the next page to request, reset makes the next reply replace items, and hasMore
     * becomes true only after a full page of 30.
     */
    private int page = 1;
    private boolean reset = true;
    private boolean hasMore = false;

    public ChargeListPresenter(Activity ctx) {

        super(ctx);
    }

    @Override
    public void init() {

        balanceView = new WealthHeader(activity);

        listView = new RefreshExpandableListView(activity);
        // List type 0 is passed through unchanged to RefreshExpandableListView.
        listView.setDividerHeight(0);
        listView.setupMaterialHeader();
        listView.setPageListener(this);
        listView.setOnHeaderUpdateListener(this);

        adapter = new MoneyListAdapter(activity);

        items = new ArrayList<TResResultChargeListDataItem>();
        groups = new ArrayList<GroupInfo>();

        adapter.setGroups(groups);

        listView.setAdapter(adapter);
    }

    public WealthHeader getBalanceView() {
        return balanceView;
    }

    public RefreshExpandableListView getListView() {
        return listView;
    }

    @Override
    public void refresh() {
        // 隐藏列表
        listView.showContent(false);
        // 刷新列表
        reloadCharges();
        // 刷新余额
        updateBalance();
    }

    private void updateBalance() {
        // 显示余额
        TResResultUserMessage msg = getUserMessage();
        if (msg != null) {
            // The money value is divided by 100 before display; with no user message the header
            // shows 0.
            balanceView.showYuanbao(msg.getData().getMoney() / (100) + "");
        } else {
            balanceView.showYuanbao("0");
        }
    }

    // user message
    public void loadUserMessage() {
        // onMessageLoaded ignores the data it is given and redraws from getUserMessage;
        // onLoginRequired does nothing, so the header keeps its last value.
        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {

                updateBalance();
            }

            @Override
            public void onLoginRequired() {

            }
        }).startRequest();
    }

    // 充值记录
    public void loadCharges() {
        String userId = getUserId();
        // Without a user id that passes the check, no request is sent, so neither onResult nor
        // onError is called for this attempt.
        if (StringUtils2.allNotEmpty(new String[] { userId })) {
            apiClient.getChargeList(userId, page, 30, new RequestCallback(activity,
                    100032, this));
        }
    }

    public void reloadCharges() {
        // This resets the list and starts again from page 1.
        page = 1;
        reset = true;
        listView.showLoading();
        loadCharges();
    }

    @Override
    public void onResult(int type, Object result, Exception e) {

        // Runs for every reply, success or failure, so the loading state ends whenever a response
        // arrives.
        listView.showContent(true); // 显示列表

        if (result != null) {
            switch (type) {
            case 100032:
                TResResultChargeList re = (TResResultChargeList) result;
                handleChargeList(re.getData());
                break;
            }
        } else {
            switch (type) {
            case 100032:
                listView.setFooterVisible(false);
                // NoDataException on page 1 gives the empty state with its text; on later pages
                // only a toast appears.
                if (e instanceof NoDataException) {
                    if (page == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无信息");
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了",
                                0);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, e, 0);
                }
                break;
            default:
                ToastUtils.showExceptionToast(activity, e, 0);
                break;
            }
        }
    }

    @Override
    public void onError(int type, int errCode, Throwable e) {

        listView.setFooterVisible(false);

        switch (type) {
        case 100032:
            // Content stays visible after a failure when rows exist or paging has moved past page
            // 1; a failed first load with no rows hides it.
            if (page != 1 || items.size() != 0) {
                listView.showContent(true);
            } else {
                listView.showContent(false);
            }
            break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        reset = true;
        hasMore = false;
        loadCharges();
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared before the request so repeated scroll callbacks send one request;
        // handleChargeList sets it again on a full page.
        if (hasMore) {
            reset = false;
            listView.setFooterVisible(true);
            hasMore = false;
            loadCharges();
        }
    }

    @Override
    public void onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {

    }

    /**
     * 处理充值记录
     * 
     * @param data
     */
    public void handleChargeList(TResResultChargeListData data) {
        if (data == null) {
            return;
        }
        List<TResResultChargeListDataItem> itemList = data.getChargeDatas();
        // A null or empty page changes nothing, not even the footer. Example: a 30-row reply moves
        // page from 1 to 2, while a 7-row reply leaves page as it is and sets hasMore to false.
        if (itemList != null && itemList.size() != 0) {
            if (itemList.size() == 30) {
                hasMore = true;
                page++;
            } else {
                hasMore = false;
            }
            listView.setFooterVisible(hasMore);
            if (reset)
                items.clear();
            items.addAll(itemList);
            // groups is rebuilt from the full items list, not only the new page, so a day that
            // spans two pages ends up in one group.
            groups.clear();
            List<String> gt_cache = new ArrayList<String>();
            for (int s = 0; s < items.size(); s++) {
                // The day key is the first 10 characters of createTime, which must be at least
                // that long or substring throws. Keys keep the order in which they first appear,
                // and repeated keys are skipped.
                String date = items.get(s).getCreateTime().substring(0, 10);
                if (StringUtils2.allNotEmpty(new String[] { date })) {
                    if (!gt_cache.contains(date))
                        gt_cache.add(date);
                }
            }
            for (int a = 0; a < gt_cache.size(); a++) {
                GroupInfo group = new GroupInfo();
                String str = gt_cache.get(a);
                String dateStr = formatDateLabel(str);
                group.setTitle(dateStr);
                List<Object> itemData = new ArrayList<Object>();
                // Each group rescans all items, so rows within a day keep their order from items.
                for (int b = 0; b < items.size(); b++) {
                    TResResultChargeListDataItem item = items.get(b);
                    String cTime = items.get(b).getCreateTime()
                            .substring(0, 10);
                    if (StringUtils2.allNotEmpty(new String[] { cTime })) {
                        if (str.equals(cTime)) {
                            itemData.add(item);
                        }
                    }
                }
                group.setChild(itemData);
                groups.add(group);
            }
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
        expandAllGroups(groups);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void expandAllGroups(List list) {
        // Expands each group by index, from 0 to the last one.
        for (int s = 0; s < list.size(); s++) {
            listView.getExpandableList().expandGroup(s);
        }
    }

    private String formatDateLabel(String str) {

        try {
            // An offset of 0 from DateUtils.getDayOffset becomes the label 昨天 and -1 becomes 今天.
            // Any other offset, or text that DAY_FORMAT cannot parse, returns the key unchanged.
            Date otherDay = DateUtils.DAY_FORMAT.parse(str);
            int betweenDate = DateUtils.getDayOffset(otherDay);

            switch (betweenDate) {
            case 0:
                str = "昨天";
                break;
            case -1:
                str = "今天";
                break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    @Override
    public View createHeaderView() {

        // Inflating with a null parent applies none of the layout's root params, so width and
        // height are set here for the pinned header.
        View groupHeader = activity.getLayoutInflater().inflate(R.layout.title_wealth, null,
                false);
        groupHeader.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        return groupHeader;
    }

    @Override
    public void bindHeader(View groupView, int groupPosition) {

        TextView tv_date = (TextView) groupView.findViewById(R.id.tv_date);

        // 控制数据视图
        if (groups != null && groups.size() != 0 && groups.size() > groupPosition
                && groupPosition != -1) {
            tv_date.setText((String) groups.get(groupPosition).getTitle());
        }
    }

}
