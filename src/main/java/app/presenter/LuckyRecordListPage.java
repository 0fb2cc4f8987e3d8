/*
 * Shows the user's lucky records grouped by day as a paged, pull-to-refresh list, and opens a
 * day's details when a row is tapped. init wires the RefreshListView to an adapter over items.
 * reload, onRefresh and onLoadMore set pageIndex, refresh and hasMore, then call loadList, which
 * sends request 100079; its reply arrives in onResult, which hands data to handleListResult, or in
 * onError. A page of exactly 30 records is taken as a sign that more may follow.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.listener.RefreshListener;
import app.ui.RefreshListView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.LuckyRecordActivity;
import com.peldario.lrjc.client.adapter.DzpDayAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultDzpDayList;
import com.peldario.lrjc.client.type.TResResultDzpDayListDataItem;
import com.peldario.lrjc.client.type.TResResultDzpDayListDataRecord;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运记录按日列表
 */
public class LuckyRecordListPage extends BasePresenter implements ResponseListener, RefreshListener {

    private RefreshListView listView;
    private DzpDayAdapter adapter;
    private int pageIndex = 1;
    private boolean refresh = true;
    private boolean hasMore = false;
    /**
     * Handed to the adapter in init; handleListResult is the only place that adds rows.
     */
    private List<TResResultDzpDayListDataItem> items;
    private RequestCallback request;

    public LuckyRecordListPage(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        listView = new RefreshListView(activity);
        listView.setDividerHeight(0);
        listView.setupMaterialHeader();
        listView.setPageListener(this);


        adapter = new DzpDayAdapter(activity);
        items = new ArrayList<>();
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        reload();
    }

    public RefreshListView getListView() {
        return listView;
    }

    public void reload(){
        // pageIndex is reset here, as in onRefresh; this page reloads from the first page.
        pageIndex = 1;
        refresh = true;
        listView.showLoading();
        loadList();
    }

    private void loadList() {
        // A new callback is built for every load; 100079 is the code onResult and onError check.
        request = new RequestCallback("", activity, 100079, this);
        apiClient.getUserDayDzp(getUserId(), pageIndex, request);
    }

    /**
     * A null record or a null or empty list changes nothing. For example, 30 records on page 1 set
     * hasMore and make the next load ask for page 2, while 17 records end paging.
     */
    public void handleListResult(TResResultDzpDayListDataRecord result){
        if (result != null){
            List<TResResultDzpDayListDataItem> newItems = result.getRecords();
            if (newItems != null && newItems.size() != 0){
                if (newItems.size() == 30){
                    hasMore = true;
                    pageIndex ++;
                }else{
                    hasMore = false;
                }

                listView.setFooterVisible(hasMore);
                // When refresh is false, the page is appended without removing duplicate rows.
                if (refresh){
                    items.clear();
                }

                items.addAll(newItems);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        // Runs for every reply, whatever the request code, before the success or failure branch.
        listView.showContent(true);
        if (result != null) {
            if (requestCode == 100079) {
                handleListResult(((TResResultDzpDayList)result).getData());
            }
        }
        else{
            if (requestCode == 100079) {
                listView.setFooterVisible(false);
                if (error instanceof NoDataException) {
                    // pageIndex grows only after a full page, so 1 here means no record has ever
                    // loaded.
                    if (pageIndex == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无信息");
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, error, 0);
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable error) {
        // The footer is hidden for any request code; content is shown only if rows exist or paging
        // is past page 1.
        listView.setFooterVisible(false);
        if (requestCode == 100079){
            listView.showContent((pageIndex != 1 || items.size() != 0));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(activity, LuckyRecordActivity.class);
        // The position indexes items directly, and the tapped row's day value is passed as "date".
        it.putExtra("date", items.get(position).getDateDay());
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refresh = true;
        hasMore = false;
        loadList();
    }

    @Override
    public void onLoadMore() {
        // refresh is cleared even when no request follows, so the next successful reply appends
        // unless onRefresh or reload sets it back.
        refresh = false;
        if (hasMore) {
            listView.setFooterVisible(true);
            // Clearing hasMore before the request makes further scroll events do nothing until
            // handleListResult sets it again.
            hasMore = false;
            loadList();
        }
    }
}
