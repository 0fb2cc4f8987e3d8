/*
 * Shows a paged list of the user's wheel win records for one date inside a RefreshListView.
 * setRecordDate stores the date and starts page 1. Responses for request id 100045 arrive in
 * onResult, which replaces the list for the first page and appends later pages; a full page of 30
 * means more may follow. Pull-to-refresh resets paging, load-more fetches the next page, and
 * tapping a record opens its receive detail screen when the record's state and type allow it.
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
import com.peldario.lrjc.client.activitys.ReceiveDetailActivity;
import com.peldario.lrjc.client.adapter.LuckyRecordAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.ReceiveGoodsInfo;
import com.peldario.lrjc.client.type.TResResultLuckyRecord;
import com.peldario.lrjc.client.type.TResResultLuckyRecordData;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckyRecordPresenter extends BasePresenter implements ResponseListener, RefreshListener {

    //中奖记录
    private RefreshListView recordView;
    private LuckyRecordAdapter recordAdapter;
    private List<TResResultLuckyRecordData> recordList;
    private RequestCallback recordCallback;
    private String recordDate;
    private boolean recordFirstPage = true;
    private boolean recordHasMore = false;
    private int recordPage = 1;

    public LuckyRecordPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        recordView = new RefreshListView(activity);
        recordView.setupMaterialHeader();
        recordView.setPageListener(this);
        recordView.showContent(true);
        recordView.setDividerHeight(DensityUtil.dpToPx(activity, 12.0F));
        //中奖记录
        recordList = new ArrayList<>();
        recordAdapter = new LuckyRecordAdapter(activity);
        recordAdapter.setItems(recordList);
        recordView.setAdapter(recordAdapter);
        // One callback with an empty progress text is reused for every record request.
        recordCallback = new RequestCallback("", activity, 100045, this);
    }

    @Override
    public void refresh() {

    }

    /**
     * init must run first, because this uses recordView. The content is hidden while the first
     * page loads.
     */
    public void setRecordDate(String date) {
        recordDate = date;
        recordView.showContent(false);
        refreshRecords();
    }

    public RefreshListView getRecordView() {
        return recordView;
    }

    /**
     * 请求中奖纪录
     */
    private void requestRecords() {
        String userId = getUserId();
        if (StringUtils2.allNotEmpty(new String[]{userId})) {
            // The page size of 30 sent here matches the 30 that showRecordList checks to continue
            // paging. No request is sent without a user id.
            apiClient.getTurnRecords(userId, null, recordDate, recordPage, 30, recordCallback);
        }
    }

    /**
     * 刷新中奖记录
     */
    public void refreshRecords() {
        recordPage = 1;
        recordView.showLoading();
        recordFirstPage = true;
        requestRecords();
    }

    @Override
    public void onResult(int id, Object data, Exception error) {
        // Content is made visible for every response before it is handled.
        recordView.showContent(true);
        if (data != null) {
            if (id == 100045) {
                TResResultLuckyRecord r = (TResResultLuckyRecord) data;
                showRecordList(r);
            }
        } else {
            if (id == 100045) {
                recordView.setFooterVisible(false);
                if (error instanceof NoDataException) {
                    // A NoDataException on page 1 shows the empty state. On a later page it only
                    // shows a no-more-data toast and keeps the rows already loaded.
                    if (recordPage == 1) {
                        recordView.showNoData(true);
                        recordView.setNoDataText("暂无中奖信息");
                    } else {
                        ToastUtils.showStyledToast(activity, "没有更多数据了", 0);
                    }
                } else {
                    ToastUtils.showExceptionToast(activity, error, 0);
                }
            } else {
                ToastUtils.showExceptionToast(activity, error, 0);
            }
        }
    }

    @Override
    public void onError(int id, int message, Throwable error) {
        recordView.setFooterVisible(false);
        if (id == 100045) {
            // Content stays visible when a later page failed or rows are already loaded. For
            // example, a failed first load with an empty list hides it.
            recordView.showContent(recordPage != 1 || recordList.size() != 0);
        }
    }

    /**
     * 显示中奖记录
     */
    private void showRecordList(TResResultLuckyRecord r) {
        List<TResResultLuckyRecordData> list = r.getData();
        if (list != null && list.size() != 0) {
            // A full page sets recordHasMore and advances recordPage; for example, 30 rows on page
            // 1 make the next load-more request page 2. A null or empty list changes nothing.
            if (list.size() == 30) {
                recordHasMore = true;
                recordPage++;
            } else {
                recordHasMore = false;
            }
            recordView.setFooterVisible(recordHasMore);
            if (recordFirstPage) {
                recordList.clear();
            }
            recordList.addAll(list);
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 中奖中心到顶部
     */
    public void scrollToTop() {
        // Only puts the view into its refreshing state; this method sends no request itself.
        recordView.setRefreshing(true);
    }

    //中奖记录回调

    @Override
    public void onRefresh() {
        recordPage = 1;
        recordFirstPage = true;
        recordHasMore = false;
        requestRecords();
    }

    @Override
    public void onLoadMore() {
        // recordHasMore is cleared before the request, so repeated load-more calls cannot request
        // the same page twice.
        recordFirstPage = false;
        if (recordHasMore) {
            recordView.setFooterVisible(true);
            recordHasMore = false;
            requestRecords();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TResResultLuckyRecordData itemData = recordList.get(position);
        String type = itemData.getType6();
        String name = itemData.getPrize();
        String num = StringUtils2.getFirstDigits(name);
        String status = itemData.getState();
        // Only records in state 2 or 3 with a non-zero type react to a tap. Type 2 passes the
        // first digits of the prize name as the amount, with a fixed icon; other types pass the
        // record's image URL.
        if ("2".equals(status) || "3".equals(status)) {
            if (!"0".equals(type)) {
                ReceiveGoodsInfo info = new ReceiveGoodsInfo();
                info.setGoods_name(name);
                if ("2".equals(type)) {
                    info.setNum(num);
                    info.setDrawableRes(R.mipmap.lucky_qqcoin_icon);
                } else {
                    info.setGoods_icon_url(itemData.getS_image());
                }
                Intent intent = new Intent(activity, ReceiveDetailActivity.class);
                intent.putExtra("trade_id", itemData.getId());
                intent.putExtra("trade_type", "2");
                intent.putExtra("goods_info", info);
                activity.startActivity(intent);
            }
        }
    }
}
