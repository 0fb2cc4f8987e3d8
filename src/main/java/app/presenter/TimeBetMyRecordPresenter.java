/*
 * Loads the current user's paged records in one of two modes set at construction, participation
 * records or winning records, and sends a tapped row to the matching screen. The constructor binds
 * the adapter to dataList and init builds the list view. loadData asks for 30 rows at pageIndex
 * under code 100056, and onResult passes the reply to bindList, which replaces or appends rows. A
 * full page of 30 sets hasMore so onLoadMore may fetch the next page. In winner mode the row's
 * trade state decides whether a tap opens the claim form or a read-only view of the claim.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.RefreshListView;
import app.listener.RefreshListener;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.ReceiveDetailActivity;
import com.peldario.lrjc.client.activitys.TimeBetDetailActivity;
import com.peldario.lrjc.client.activitys.WriteReceiveActivity;
import com.peldario.lrjc.client.adapter.TimeBetRecordAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.ReceiveGoodsInfo;
import com.peldario.lrjc.client.type.TResResultTimeBetMyRecordList;
import com.peldario.lrjc.client.type.TResResultTimeBetMyRecordListData;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与记录 / 中奖记录列表
 */
public class TimeBetMyRecordPresenter extends BasePresenter implements ResponseListener, RefreshListener {
    /**
     * true selects participation records ("0" in loadData, the period detail on tap); false
     * selects winning records ("1", the claim screens on tap).
     */
    private boolean isParticipated = true;

    public TimeBetMyRecordPresenter(Activity activity, boolean isParticipated) {
        super(activity);
        this.isParticipated = isParticipated;
        // listView is not yet created here because init assigns it, so setAdapter runs on a null
        // field unless a superclass creates it first.
        adapter = new TimeBetRecordAdapter(activity, isParticipated);
        dataList = new ArrayList<TResResultTimeBetMyRecordListData>();
        adapter.setItems(dataList);
        listView.setAdapter(adapter);
    }

    private TimeBetRecordAdapter adapter;
    private RefreshListView listView;
    private List<TResResultTimeBetMyRecordListData> dataList;

    private RequestCallback request;

    /**
     * One-based page number for the next request; bindList advances it only after a full page.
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
    }

    @Override
    public void refresh() {
        listView.showContent(false);
        reload();
    }

    @Override
    public void onResult(int requestCode, Object obj, Exception exception) {
        // Content is shown for every reply code before the reply is checked.
        listView.showContent(true);
        if (obj != null) {
            switch (requestCode) {
                case 100056:
                    bindList((TResResultTimeBetMyRecordList) obj);
                    break;
            }
        } else {
            if (requestCode == 100056) {
                listView.setFooterVisible(false);
                if (exception instanceof NoDataException) {
                    if (pageIndex == 1) {
                        listView.showNoData(true);
                        // The empty-view text follows the mode.
                        listView.setNoDataText(isParticipated ? "暂无参与记录" : "暂无中奖记录");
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
        listView.setFooterVisible(false);
        if (requestCode == 100056) {
            // Content stays visible unless page 1 failed while nothing was loaded.
            listView.showContent(!(pageIndex == 1 && dataList.size() == 0));
        }
    }

    public void showLoading() {
        // Shows the pull-to-refresh indicator from code.
        listView.setRefreshing(true);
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
        // hasMore is cleared before the request, so at most one load-more runs until bindList sets
        // it again.
        if (hasMore) {
            isRefresh = false;
            listView.setFooterVisible(true);
            hasMore = false;
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TResResultTimeBetMyRecordListData data = dataList.get(position);
        // Participation mode opens the period detail by period id with an empty goods id.
        if (isParticipated) {
            Intent intent = new Intent(activity, TimeBetDetailActivity.class);
            intent.putExtra("goods_id", "");
            intent.putExtra("period_id", data.getPeriodId());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
        } else {
            // lists is the same row as data, read again.
            TResResultTimeBetMyRecordListData lists = dataList.get(position);
            // Trade states "0" and "1" open the form and "2" and "3" the read-only view; any other
            // state makes the tap do nothing.
            if ((TextUtils.equals(lists.getTradeState(), "0")) || (TextUtils.equals(lists.getTradeState(), "1"))) {//填写领取资料
                Intent intent = new Intent(activity, WriteReceiveActivity.class);
                intent.putExtra("prize_id", lists.getTradeId());
                intent.putExtra("prize_name", lists.getGoodsName());
                // type11 maps to prize_type: "1" to 1, "4" to 2 and "2" to 3; any other value
                // leaves prize_type unset.
                if (TextUtils.equals(lists.getType11(), "1")) {
                    intent.putExtra("prize_type", 1);
                } else if (TextUtils.equals(lists.getType11(), "4")) {
                    intent.putExtra("prize_type", 2);
                } else if (TextUtils.equals(lists.getType11(), "2")) {
                    intent.putExtra("prize_type", 3);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
            } else if (TextUtils.equals(lists.getTradeState(), "2") || TextUtils.equals(lists.getTradeState(), "3")) {//查看资料记录
                // The row's fields are copied into a ReceiveGoodsInfo that ReceiveDetailActivity
                // gets under goods_info.
                ReceiveGoodsInfo goodsInfo = new ReceiveGoodsInfo();
                goodsInfo.setGoods_name(data.getGoodsName());
                goodsInfo.setPeriod(data.getPeriod());
                goodsInfo.setLucky_num(data.getPeriodLuckyNumber());
                goodsInfo.setTime(data.getLuckyTime());
                goodsInfo.setMy_num(data.getBuySum());
                if ("2".equals(data.getType11())) {//type_11为2，商品类型为腾讯币
                    // For type "2" a number taken from the goods name and a bundled icon are used;
                    // other types carry the goods image URL instead.
                    goodsInfo.setNum(StringUtils2.getFirstDigits(data.getGoodsName()));
                    goodsInfo.setDrawableRes(R.mipmap.lucky_qqcoin_icon);
                } else {//腾讯币以外的类型，填入商品图片链接
                    goodsInfo.setGoods_icon_url(data.getGoodsImage());
                }
                Intent intent = new Intent(activity, ReceiveDetailActivity.class);
                intent.putExtra("goods_info", goodsInfo);
                intent.putExtra("trade_id", data.getTradeId());
                intent.putExtra("trade_type", "3");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
            }
        }
    }

    public void bindList(TResResultTimeBetMyRecordList obj) {
        if (obj != null) {
            List<TResResultTimeBetMyRecordListData> list = obj.getData();
            if (list.size() != 0) {
                // Example: 30 rows on page 1 set hasMore and move pageIndex to 2; 7 rows mark the
                // last page.
                if (list.size() == 30) {
                    hasMore = true;
                    pageIndex++;
                } else {
                    hasMore = false;
                }

                listView.setFooterVisible(hasMore);

                // A refresh replaces the rows; a load-more appends them.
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

    public void loadData() {
        // The mode picks the second argument, "0" or "1"; the page size of 30 matches the
        // full-page check in bindList.
        request = new RequestCallback(activity, 100056, this);
        if (isParticipated) {
            apiClient.getUserBuyHistory(getUserId(), "0", pageIndex, 30, request);
        } else {
            apiClient.getUserBuyHistory(getUserId(), "1", pageIndex, 30, request);
        }
    }

    public RefreshListView getListView() {
        return listView;
    }
}
