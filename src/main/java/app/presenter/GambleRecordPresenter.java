/*
 * Drives a paged list of gamble records with a big-prize header above it. init builds the view,
 * the list and an adapter that shares the records list, and it must run before anything else.
 * reload and the pull and page callbacks call requestRecords. Both the records and prize responses
 * come back through onResult, where the request code picks the branch. showRecords replaces or
 * appends rows depending on isReload, and it moves page forward only when a full page of 30
 * arrives. The view's loading indicator is dismissed once both responses have succeeded.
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
import app.ui.GambleRecordView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.GambleDetailActivity;
import com.peldario.lrjc.client.adapter.GambleRecordAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultBigPrize;
import com.peldario.lrjc.client.type.TResResultBigPrizeData;
import com.peldario.lrjc.client.type.TResResultGambleRecordDataItem;
import com.peldario.lrjc.client.type.TResResultGambleRecordList;
import com.peldario.lrjc.client.type.TResResultGambleRecordListDataRecord;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GambleRecordPresenter extends BasePresenter implements
       ResponseListener, RefreshListener {

    /**
     * Set by the first successful prize response; while it is non-null, reload skips the prize
     * request, and buildShareParams reads its ids.
     */
    private TResResultBigPrizeData bigPrize;
    private RefreshListView listView;
    private GambleRecordView view;
    private GambleRecordAdapter adapter;
    private List<TResResultGambleRecordDataItem> records;
    /**
     * One-based page sent with the next records request; only showRecords advances it, after a
     * full page.
     */
    private int page = 1;
    /**
     * True makes the next records batch replace the rows, false appends it; reload and onRefresh
     * set it true, onLoadMore sets it false.
     */
    private boolean isReload = true;
    /**
     * True only after a page of exactly 30 rows; onLoadMore clears it before requesting, so a
     * second load-more while one is in flight does nothing.
     */
    private boolean hasMore = false;
    private RequestCallback recordsRequest;
    private RequestCallback prizeRequest;

    /**
     * These flags are set on success and never cleared, so checkLoaded dismisses the loading view
     * at most once per presenter, when the second of the two arrives.
     */
    private boolean recordsLoaded = false;
    private boolean prizeLoaded = false;


    public GambleRecordPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        this.view = new GambleRecordView(activity);
        this.listView = new RefreshListView(activity);
        this.listView.setDividerHeight(0);
        this.listView.setupMaterialHeader();
        this.listView.setPageListener(this);
        // The adapter holds the same list object as records, so showRecords changes it in place
        // and then only needs notifyDataSetChanged.
        adapter = new GambleRecordAdapter(activity);
        records = new ArrayList<TResResultGambleRecordDataItem>();
        adapter.setItems(records);
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        reload();
    }


    public GambleRecordView getView() {
        return this.view;
    }

    public RefreshListView getListView() {
        return this.listView;
    }

    private void requestRecords() {
        recordsRequest = new RequestCallback(activity,
                100024, this);
        // Requests the current page with a page size of 30, the same size showRecords compares
        // against to decide whether more pages exist.
        apiClient.getOrderList(getUserId(), page, 30,
                recordsRequest);

    }

    public void requestBigPrize(boolean showLoading) {
        prizeRequest = new RequestCallback(showLoading ? "" : null, activity,
                100025, this);
        apiClient.getBigPrize(getUserId(),
                prizeRequest);
    }


    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // The content area is shown for every result, successful or not, before the branch on the
        // request code.
        listView.showContent(true);
        if (result != null) {
            switchRequest:
            switch (requestCode) {
            case 100024:
                TResResultGambleRecordListDataRecord data = ((TResResultGambleRecordList) result).getData();
                showRecords(data);

                recordsLoaded = true;
                checkLoaded();
                break switchRequest;
            case 100025:
                bigPrize = ((TResResultBigPrize) result).getData();
                view.bindPrize(bigPrize);
                prizeLoaded = true;
                checkLoaded();

                break switchRequest;

            default:
            }
        } else {
            switchRequest:
            switch (requestCode) {
            case 100024:
                // Any records failure hides the load-more footer.
                listView.setFooterVisible(false);
                if (e instanceof NoDataException) {
                    // No data on the first page means the list is empty, so the no-data state is
                    // shown; on a later page it means the pages have run out, so only a toast
                    // appears.
                    if (page == 1) {
                        listView.showNoData(true);
                        listView.setNoDataText("暂无信息");
                    } else {
                        ToastUtils.showStyledToast(activity,  "没有更多数据了",
                                0);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, e, 0);
                }
                break switchRequest;
            case 100025:
                if (e instanceof NoDataException) {
                    // A no-data prize response binds null to the view; other prize failures leave
                    // the view unchanged.
                    view.bindPrize((TResResultBigPrizeData)null);
                }
                break switchRequest;
            }
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Throwable e) {
        listView.setFooterVisible(false);
        switch (requestCode) {
        case 100024:
            // Content stays visible if a later page failed or rows are already on screen; for
            // example, a first-page failure with zero records shows content false.
            listView.showContent(page != 1 || records.size() != 0);
            break;

        case 100025:
            break;
        }
    }

    private void checkLoaded() {
        if (recordsLoaded && prizeLoaded) {
            view.dismissLoading();
        }
    }

    /**
     * Full reload with a loading state; unlike onRefresh it fetches the prize as well while none
     * is cached, and it leaves hasMore alone.
     */
    public void reload() {
        page = 1;
        isReload = true;
        listView.showLoading();
        requestRecords();
        if (bigPrize == null) {
            requestBigPrize(false);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        isReload = true;
        hasMore = false;
        requestRecords();
    }

    @Override
    public void onLoadMore() {
        isReload = false;
        if (hasMore) {
            listView.setFooterVisible(true);
            hasMore = false;
            requestRecords();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        String gameId = records.get(position).getGameId();
        String matchId = records.get(position).getId();
        // Rows missing either id are not clickable; position is used directly as an index into
        // records.
        if (StringUtils2.isEmpty(gameId) || StringUtils2.isEmpty(matchId)) {
            return;
        }

        Intent intent = new Intent(activity, GambleDetailActivity.class);
        intent.putExtra("game_id", records.get(position).getGameId());
        intent.putExtra("match_id", records.get(position).getId());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_no_move);
    }

    public void showRecords(TResResultGambleRecordListDataRecord data) {
        if(data == null) {
            return;
        }

        List<TResResultGambleRecordDataItem> recordsList = data.getRecords();
        // A null or empty batch returns early and leaves hasMore, the footer, page and the
        // existing rows as they were.
        if (recordsList == null || recordsList.size() == 0) {
            return;
        }
        // a full page means there may be more to load
        if (recordsList.size() == 30) {
            // For example, page 1 returning 30 rows sets page to 2 and shows the footer; returning
            // 12 rows keeps page at 1 and hides it.
            hasMore = true;
            page++;
        } else {
            hasMore = false;
        }
        listView.setFooterVisible(hasMore);
        if (isReload) {
            records.clear();
        }
        records.addAll(recordsList);
        adapter.notifyDataSetChanged();
    }

    public String buildShareParams() {
        // Needs bigPrize to be loaded; the type value is fixed.
        return "goods_id=" + bigPrize.getGoods_id() + "&id=" + bigPrize.getId() + "&type=9999";
    }
}
