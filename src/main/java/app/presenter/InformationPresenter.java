/*
 * Shows the news list of one channel in a RefreshListView, loading pages of 30 items through a
 * single RequestCallback with code 100040. refresh and pull to refresh start again at page 1 and
 * replace the items; load more appends the next page only while the last answer was a full page.
 * onResult advances the page, toggles the footer and handles empty and failed answers, and a tap
 * opens the detail activity with the tapped item. init must run before any other call, since it
 * creates the view, adapter, item list and request callback.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.channel.ChannelManager;
import app.listener.RefreshListener;
import app.ui.RefreshListView;

import com.peldario.lrjc.client.activitys.InfomationDetailsActivity;
import com.peldario.lrjc.client.adapter.InformationAdapter;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.ChannelItem;
import com.peldario.lrjc.client.type.TResResultInformation;
import com.peldario.lrjc.client.type.TResResultInformationDataItem;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：按频道分页加载资讯（getInfoList，100040），点击打开资讯详情。
 */
public class InformationPresenter extends BasePresenter implements ResponseListener, RefreshListener {
    private static final int PAGE_SIZE = 30;

    private RefreshListView listView;
    private InformationAdapter adapter;
    private List<TResResultInformationDataItem> items;
    private RequestCallback listTask;
    private String channel;
    /**
     * The page the next loadPage asks for. It only moves past 1 after a full page arrives.
     */
    private int page = 1;
    /**
     * Decides whether the next answer replaces the list or is appended to it.
     */
    private boolean refreshing = true;
    /**
     * True only after a full page, and cleared as each request goes out, so repeated load-more
     * calls never ask for the same page twice.
     */
    private boolean hasMore = false;

    public InformationPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        listView = new RefreshListView(activity);
        listView.setupMaterialHeader();
        listView.setPageListener(this);
        listView.showContent(true);

        items = new ArrayList<TResResultInformationDataItem>();
        adapter = new InformationAdapter(activity);
        adapter.setItems(items);
        listView.setAdapter(adapter);

        // The one callback is reused for every page, so every answer lands in this presenter's
        // onResult.
        listTask = new RequestCallback(activity, 100040, this);
    }

    public RefreshListView getListController() {
        return listView;
    }

    /** 频道名；请求时换成该频道的编号 */
    public void setCategory(String name) {
        // A name that matches no selected channel is sent as it stands.
        channel = name;
        for (ChannelItem item : ChannelManager.forStore(LRJCApplication.getDbHelper()).getSelectedChannels()) {
            if (item.getName().equals(name)) {
                channel = String.valueOf(item.getId());
                break;
            }
        }
    }

    @Override
    public void refresh() {
        page = 1;
        refreshing = true;
        listView.showLoading();
        loadPage();
    }

    public void reload() {
        refresh();
    }

    private void loadPage() {
        apiClient.getInfoList(page, PAGE_SIZE, channel, listTask);
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        listView.showContent(true);
        if (result != null) {
            List<TResResultInformationDataItem> list = ((TResResultInformation) result).getData().getInforDatas();
            if (list == null) {
                list = new ArrayList<TResResultInformationDataItem>();
            }
            // A full page means more may follow: 30 items moves page from 1 to 2, while 12 items
            // keeps the page and hides the footer.
            hasMore = list.size() == PAGE_SIZE;
            if (hasMore) {
                page++;
            }
            listView.setFooterVisible(hasMore);
            if (refreshing) {
                items.clear();
            }
            items.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            listView.setFooterVisible(false);
            if (e instanceof NoDataException) {
                // On page 1 the empty answer is for the first page, so the list is cleared and the
                // no-data view is shown. On later pages a toast says nothing more exists.
                if (page == 1) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    listView.showNoData(true);
                    listView.setNoDataText("暂无资讯信息");
                } else {
                    ToastUtils.showStyledToast(activity, "没有更多数据了", Toast.LENGTH_SHORT);
                }
            } else {
                ToastUtils.showExceptionToast(activity, e, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        listView.setFooterVisible(false);
        // Nothing loaded yet: the net error page, whose tap comes back as reload().
        listView.showContent(page != 1 || !items.isEmpty());
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        hasMore = false;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            refreshing = false;
            hasMore = false;
            loadPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof TResResultInformationDataItem) {
            TResResultInformationDataItem information = (TResResultInformationDataItem) item;
            Intent intent = new Intent(activity, InfomationDetailsActivity.class);
            intent.putExtra("information_data", information);
            intent.putExtra("url", information.getBUrl());
            activity.startActivity(intent);
        }
    }
}
