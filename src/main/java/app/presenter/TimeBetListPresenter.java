/*
 * Loads a paged, pull-to-refresh list of periods of one of two types chosen at construction, and
 * opens the detail screen for a tapped row. init builds the view and binds the adapter to
 * dataList. loadData requests page pageIndex under code 100050, onResult passes the reply to
 * bindList, and bindList replaces or appends rows depending on isRefresh. A page of exactly 30
 * rows sets hasMore, which onLoadMore needs before it asks again. init must run first, since the
 * other methods use listView or dataList.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.RefreshListView;
import app.listener.RefreshListener;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.TimeBetDetailActivity;
import com.peldario.lrjc.client.adapter.TimeBetAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultTimeBetList;
import com.peldario.lrjc.client.type.TResResultTimeBetListData;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人次列表
 */
public class TimeBetListPresenter extends BasePresenter implements ResponseListener, RefreshListener {
    /**
     * Picks the type argument in loadData: true sends "1", false sends "2".
     */
    private boolean isGoodsList = true;

    public TimeBetListPresenter(Activity activity, boolean isGoodsList) {
        super(activity);
        this.isGoodsList = isGoodsList;
    }

    private TimeBetAdapter adapter;
    private RefreshListView listView;
    private List<TResResultTimeBetListData> dataList;

    private RequestCallback request;

    /**
     * Next page to request, starting at 1; bindList advances it only after a full page.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;
    private boolean hasMore = false;

    @Override
    public void init() {
        listView = new RefreshListView(activity);
        listView.setPageListener(this);
        listView.setPullEnabled(true);
        listView.setDividerHeight(0);
        listView.setupMaterialHeader();

        adapter = new TimeBetAdapter(activity);
        dataList = new ArrayList<TResResultTimeBetListData>();
        adapter.setItems(dataList);

        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        reload();
    }

    @Override
    public void onResult(int requestCode, Object obj, Exception exception) {
        // Content is shown for every reply code, not only for 100050.
        listView.showContent(true);
        if (obj != null) {
            switch (requestCode) {
                case 100050://人次列表
                    bindList((TResResultTimeBetList) obj);
                    break;
            }
        } else {
            if (requestCode == 100050) {
                listView.setFooterVisible(false);
                if (exception instanceof NoDataException) {
                    // On the first page NoDataException shows the empty view; on a later page it
                    // only shows a toast saying there is no more data.
                    if (pageIndex == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无信息");
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, exception, 0);
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, int error, Throwable exception) {
        // The footer is hidden for any failed request, but the content state changes only for the
        // list code, and content stays visible unless page 1 failed while empty.
        listView.setFooterVisible(false);
        if (requestCode == 100050) {
            listView.showContent(!(pageIndex == 1 && dataList.size() == 0));
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        hasMore = false;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared before the request so further scroll events send nothing until
        // bindList sets it again after a full page.
        if (hasMore) {
            isRefresh = false;
            listView.setFooterVisible(true);
            hasMore = false;
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, TimeBetDetailActivity.class);
        // Opens the detail screen by goods id with an empty period id.
        intent.putExtra("goods_id", dataList.get(position).getGoodsId());
        intent.putExtra("period_id", "");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
    }

    public void loadData() {
        // A new callback is made for each request; no page size is passed here, yet bindList
        // treats 30 rows as a full page.
        request = new RequestCallback(activity, 100050, this);
        if (isGoodsList) {
            apiClient.getPeriodListByType("1", pageIndex, request);
        } else {
            apiClient.getPeriodListByType("2", pageIndex, request);
        }
    }

    public void bindList(TResResultTimeBetList obj) {
        if (obj != null) {
            List<TResResultTimeBetListData> list = obj.getData();
            // An empty page changes nothing. Example: 30 rows on page 2 set hasMore and move
            // pageIndex to 3; 10 rows mark the end.
            if (list.size() != 0) {
                if (list.size() == 30) {
                    hasMore = true;
                    pageIndex++;
                } else {
                    hasMore = false;
                }

                listView.setFooterVisible(hasMore);

                // A refresh replaces the rows; a load-more appends them without checking for
                // repeats.
                if (isRefresh) {
                    dataList.clear();
                }

                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void reload() {
        isRefresh = true;
        // Paging restarts from page 1.
        pageIndex = 1;
        // The loading state shows until onResult switches back to content.
        listView.showLoading();
        loadData();
    }

    public RefreshListView getListView() {
        return listView;
    }
}
