/*
 * Pages a mission-record list into a RefreshListView: pull-to-refresh reloads page 1 and load-more
 * fetches the next page. Every page request uses code 100080 and the current pageIndex.
 * appendRecords decides from the page size whether another page exists and advances pageIndex.
 * isRefresh tells appendRecords whether to replace or extend the shared records list that the
 * adapter displays.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.RefreshListView;
import app.listener.RefreshListener;

import com.peldario.lrjc.client.adapter.MissionRecordAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultMissionRecordList;
import com.peldario.lrjc.client.type.TResResultMissionRecordListData;
import com.peldario.lrjc.client.type.TResResultMissionRecordListDataItem;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordPresenter extends BasePresenter implements ResponseListener, RefreshListener {

    private RefreshListView recordView;
    private MissionRecordAdapter recordAdapter;
    /**
     * The same list instance is handed to the adapter in init, so it is only ever cleared and
     * appended to, never replaced.
     */
    private List<TResResultMissionRecordListDataItem> records;
    /**
     * pageIndex is the page the next request asks for, starting at 1. hasNextPage gates
     * onLoadMore.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;
    private boolean hasNextPage = false;

    public RecordPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        recordView = new RefreshListView(activity);
        recordView.setDividerHeight(0);
        recordView.setupMaterialHeader();
        recordView.setPageListener(this);

        records = new ArrayList<TResResultMissionRecordListDataItem>();
        recordAdapter = new MissionRecordAdapter(activity);
        recordAdapter.setItems(records);
        recordView.setAdapter(recordAdapter);
    }

    public RefreshListView getRecordView() {
        return recordView;
    }

    @Override
    public void refresh() {
        recordView.showContent(false);
        reload();
    }

    @Override
    public void onResult(int requestCode, Object obj, Exception error) {
        recordView.showContent(true);
        if (obj != null) {
            switch (requestCode) {
                case 100080: {
                    TResResultMissionRecordList result = (TResResultMissionRecordList) obj;
                    TResResultMissionRecordListData data = result.getData();
                    appendRecords(data);
                    break;
                }
            }
        } else {
            // A null result turns the footer off. A NoDataException while pageIndex is still 1
            // means no full page was ever loaded, so the no-data view is shown; on a later page, a
            // toast says there is no more data.
            if (requestCode == 100080) {
                recordView.setFooterVisible(false);
                if (error instanceof NoDataException) {
                    if (pageIndex == 1) {
                        recordView.showNoData(true);
                        recordView.setNoDataText("暂无信息");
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
    public void onError(int requestCode, int errCode, Throwable error) {
        recordView.setFooterVisible(false);
        if (requestCode == 100080) {
            // The content stays visible when earlier pages or records exist; only a failed first
            // load with nothing on screen hides it.
            recordView.showContent(pageIndex != 1 || records.size() != 0 ? true : false);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        hasNextPage = false;
        requestPage();
    }

    @Override
    public void onLoadMore() {
        // hasNextPage is cleared before the request is sent, so repeated load-more callbacks send
        // no second request while one is pending. appendRecords sets it again if the page comes
        // back full.
        if (hasNextPage) {
            isRefresh = false;
            recordView.setFooterVisible(true);
            hasNextPage = false;
            requestPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void appendRecords(TResResultMissionRecordListData appendRecords) {
        if (appendRecords != null) {
            List<TResResultMissionRecordListDataItem> list = appendRecords.getRecords();
            // An empty or missing page returns early. The list stays untouched, and hasNextPage
            // keeps the value the caller left, which is false after onRefresh or onLoadMore.
            if (list == null || list.size() == 0) {
                return;
            }
            // A page of exactly 30 items counts as full. For example, page 1 with 30 items sets
            // pageIndex to 2 and shows the footer, while a page of 12 items ends paging.
            if (list.size() == 30) {
                hasNextPage = true;
                pageIndex++;
            } else {
                hasNextPage = false;
            }
            recordView.setFooterVisible(hasNextPage);
            if (isRefresh) {
                records.clear();
            }
            records.addAll(list);
            recordAdapter.notifyDataSetChanged();
        }
    }

    public void requestPage() {
        RequestCallback callback = new RequestCallback("", activity, 100080, this);
        apiClient.getTaskPrize(getUserId(), pageIndex, callback);
    }

    /**
     * Unlike onRefresh, reload does not clear hasNextPage, and it shows the loading view before
     * requesting.
     */
    public void reload() {
        pageIndex = 1;
        isRefresh = true;
        recordView.showLoading();
        requestPage();
    }
}
