/*
 * Shows one ranking list in a pull-to-refresh RecyclerView, either the VIP list or the ordinary
 * one, as chosen by setVipMode. reload and refresh show the loading state and request the list
 * under code 100086. onRefresh, called on pull-to-refresh, sends the same request without the
 * loading state. A reply with entries replaces the shared items list that the adapter displays,
 * and a NoDataException shows the empty-state text instead. init must run before setVipMode or any
 * request, as it creates the view and the adapter.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.listener.RefreshListener;
import app.ui.RefreshRecyclerView;

import com.peldario.lrjc.client.adapter.RankListAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultRankList;
import com.peldario.lrjc.client.type.TResResultRankListData;
import com.peldario.lrjc.client.type.TResResultRankListDataItem;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingListPresenter extends BasePresenter implements ResponseListener, RefreshListener {

    private RefreshRecyclerView rankView;
    private RankListAdapter rankAdapter;

    private List<TResResultRankListDataItem> items;
    /**
     * Package-private and false by default, so requests ask for the ordinary list ("1") until
     * setVipMode(true) switches them to "0".
     */
    boolean isVip = false;

    public RankingListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        rankView = new RefreshRecyclerView(activity);
        rankView.setupMaterialHeader();
        rankView.setPageListener(this);
        rankView.setFooterVisible(false);

        rankAdapter = new RankListAdapter(activity);
        items = new ArrayList<>();
        rankAdapter.setItems(items);
        rankView.setAdapter(rankAdapter);
    }

    public RefreshRecyclerView getRankView() {
        return rankView;
    }

    @Override
    public void refresh() {
        rankView.showContent(false);
        reload();
    }

    public void setVipMode(boolean isVip) {
        this.isVip = isVip;
        rankAdapter.setUseExperience(isVip);
    }

    public void requestRank() {
        String rankType = isVip ? "0" : "1";
        apiClient.getRankingList(rankType, new RequestCallback(activity, 100086, this));
    }

    public void reload() {
        rankView.showLoading();
        requestRank();
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // The content state is set before any branch, so the loading view ends for every reply,
        // including replies under other request codes.
        rankView.showContent(true);

        if (result != null) {
            if (requestCode == 100086) {
                showRankData(((TResResultRankList) result).getData());
            }
        } else {
            if (requestCode == 100086) {
                if (e instanceof NoDataException) {
                    rankView.showNoData(true);
                    rankView.setNoDataText("暂无排行信息");
                } else {
                    ToastUtils.showExceptionToast(activity, e, 0);
                }
            }
        }
    }


    @Override
    public void onError(int requestCode, int status, Throwable e) {
        if (requestCode == 100086) {
            // After a network error the content stays visible only if earlier data is still in
            // items; otherwise showContent(false) is used.
            rankView.showContent(items.size() != 0);
        }
    }

    @Override
    public void onRefresh() {
        requestRank();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    private void showRankData(TResResultRankListData data) {
        if (data != null) {
            List<TResResultRankListDataItem> rankLists = data.getRankLists();
            // A null or empty ranking list leaves the previous entries on screen instead of
            // clearing them.
            if (rankLists != null && rankLists.size() != 0) {
                items.clear();
                items.addAll(rankLists);
                rankAdapter.notifyDataSetChanged();
            }
        }
    }


}
