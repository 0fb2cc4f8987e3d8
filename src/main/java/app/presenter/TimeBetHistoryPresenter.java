/*
 * Loads the paged history of past draws for one tab id into a RefreshListView. init builds the
 * list and binds the adapter to the history list. refresh and the pull handlers call loadHistory,
 * and each reply comes back through onResult to appendHistory, which either replaces or extends
 * that list. The page and hasMore fields carry paging state between calls, and the refresh flag
 * decides whether the next reply clears the list.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.listener.RefreshListener;
import app.ui.RefreshListView;

import com.peldario.lrjc.client.adapter.TimeBetHistoryAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultTimeBetHistoryList;
import com.peldario.lrjc.client.type.TResResultTimeBetHistoryListData;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeBetHistoryPresenter extends BasePresenter implements ResponseListener, RefreshListener {
    @Override
    public void init() {
        historyView = new RefreshListView(activity);
        historyView.setPageListener(this);
        historyView.setPullEnabled(true);
        historyView.setDividerHeight(0);
        historyView.setupMaterialHeader();
        historyAdapter = new TimeBetHistoryAdapter(activity);
        history = new ArrayList<TResResultTimeBetHistoryListData>();
        historyAdapter.setItems(history);
        historyView.setAdapter(historyAdapter);
    }

    @Override
    public void refresh() {
        historyView.showContent(true);
        loadHistory(true);
    }

    private RefreshListView historyView;
    //往期开奖
    private TimeBetHistoryAdapter historyAdapter;
    private List<TResResultTimeBetHistoryListData> history;
    private int page = 1;
    private RequestCallback historyRequest;
    private boolean refresh = true;
    private boolean hasMore = false;
    private String period = "";

    public TimeBetHistoryPresenter(Activity activity, String tabId) {
        super(activity);
        this.period = tabId;
    }

    public RefreshListView getHistoryView() {
        return historyView;
    }

    public void loadHistory(boolean flag) {
        // Only a true flag, as passed by refresh, shows the "请稍候" progress message; the pull and
        // load-more paths pass false.
        historyRequest = new RequestCallback(flag ? "请稍候" : null, activity, 100057, this);
        apiClient.getWinAdamHistory(period, page, historyRequest);
    }

    @Override
    public void onResult(int what, Object response, Exception error) {
        historyView.showContent(true);
        if (response != null) {
            switch (what) {
                case 100057: {
                    appendHistory((TResResultTimeBetHistoryList) response);
                }
                break;
            }
        } else if (what == 100057) {
            historyView.setFooterVisible(false);
            if (error instanceof NoDataException) {
                // No data on page 1 means an empty history and shows the empty state; on later
                // pages it only means the end has been reached.
                if (page == 1) {
                    historyView.showNoData(true);
                    historyView.setNoDataText("暂无信息");
                } else {
                    ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
                }
            } else {
                ToastUtils.showExceptionToast(activity, error, 0);
            }
        }
    }

    @Override
    public void onError(int what, int responseCode, Throwable exception) {
        historyView.setFooterVisible(false);
        if (what == 100057) {
            // Content stays visible after a failure unless it was a first-page load with nothing
            // shown yet.
            historyView.showContent(page != 1 || history.size() != 0);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        refresh = true;
        hasMore = false;
        loadHistory(false);
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        if (hasMore) {
            historyView.setFooterVisible(true);
            // hasMore is cleared before requesting, so repeated load-more calls send one request
            // until appendHistory sets it again.
            hasMore = false;
            loadHistory(false);
        }
    }

    /**
     * Resets page, so this reloads page 1 and replaces the list with it.
     */
    public void refreshHistory() {
        page = 1;
        refresh = true;
        historyView.showLoading();
        loadHistory(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void appendHistory(TResResultTimeBetHistoryList historyList) {
        if (historyList != null) {
            List<TResResultTimeBetHistoryListData> list = (List) historyList.getData();
            if (list.size() == 0) {
                return;
            }
            // Exactly 30 rows means another page may exist: 30 rows on page 1 move page to 2 and
            // keep the footer shown, while 12 rows hide it and stop loading. An empty reply
            // returns above and changes nothing.
            if (list.size() == 30) {
                hasMore = true;
                page = page + 1;
            } else {
                hasMore = false;
            }
            historyView.setFooterVisible(hasMore);
            // refresh is true for pull refresh and refreshHistory and false for load more, so only
            // fresh loads drop the old rows.
            if (refresh) {
                history.clear();
            }
            history.addAll(list);
            historyAdapter.notifyDataSetChanged();
        }
    }
}
