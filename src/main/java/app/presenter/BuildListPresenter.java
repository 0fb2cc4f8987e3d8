/*
 * Drives a screen with a paged list of periods and a panel of recent winners. It sends API
 * requests and routes every reply back through onResult and onError by request type code. init
 * must run first: it builds the award page, the refreshable list and its adapter, and binds the
 * adapter to the shared periods list that appendPeriods later fills in place. refresh and
 * pull-to-refresh restart at page 1 with reset set, while onLoadMore asks for the next page only
 * when the previous reply was a full page. Tapping a row fetches that period's detail and opens a
 * detail activity with it.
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
import app.ui.BuildAwardPage;

import com.peldario.lrjc.client.activitys.BuildDetailActivity;
import com.peldario.lrjc.client.adapter.PeriodListAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultNewWin;
import com.peldario.lrjc.client.type.TResResultNewWinData;
import com.peldario.lrjc.client.type.TResResultPeriodDetail;
import com.peldario.lrjc.client.type.TResResultPeriodDetailData;
import com.peldario.lrjc.client.type.TResResultPeriodList;
import com.peldario.lrjc.client.type.TResResultPeriodListData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildListPresenter extends BasePresenter implements ResponseListener,
        RefreshListener {

    private BuildAwardPage winView;

    private RefreshListView periodView;
    private PeriodListAdapter adapter;

    private TResResultNewWin newWin;
    private List<TResResultPeriodListData> periods;
    /**
     * Phrases put in front of each winner's prize; showNewWin picks one by winner id modulo the
     * array length.
     */
    private String[] awardTexts;

    /**
     * Paging state shared by the request and reply paths: page is the next page to fetch, reset
     * makes the next appendPeriods replace the list instead of extending it, and hasMore is set
     * only when a full page of 30 arrives.
     */
    private int page = 1;
    private boolean reset = true;
    private boolean hasMore = false;

    public BuildListPresenter(Activity activity) {

        super(activity);
    }

    @Override
    public void init() {

        awardTexts = new String[] { "稳稳的获得", "一怒为得", "幸运女神赐予", "不小心得到了", "辛苦付出送你" };
        winView = new BuildAwardPage(activity);
        winView.setAwardVisible(false);

        periodView = new RefreshListView(activity);
        periodView.setDividerHeight(2); // 2期次
        periodView.setupMaterialHeader();
        periodView.setPageListener(this);

        adapter = new PeriodListAdapter(activity);

        periods = new ArrayList<TResResultPeriodListData>();
        // The adapter holds this same list instance, so in-place changes followed by
        // notifyDataSetChanged are what update the rows.
        adapter.setItems(periods);

        periodView.setAdapter(adapter);
    }

    @Override
    public void refresh() {

        periodView.showContent(true);

        // 重新加载期次及中奖
        page = 1;
        reset = true;
        requestPeriods();
        requestNewWin();
    }

    public BuildAwardPage getWinView() {
        return winView;
    }

    public RefreshListView getPeriodView() {
        return periodView;
    }

    /**
     * Codes 100005, 100006 and 100007 tag the winner, period-list and detail calls; onResult and
     * onError switch on them, so a new request code has to be handled there too.
     */
    public void requestNewWin() {
        apiClient.getNewWin(new RequestCallback(activity, 100005, this));
    }

    public void requestPeriods() {
        apiClient.getPeriodList(page, 30,
                new RequestCallback(activity, 100006, this));
    }

    public void requestDetail(String gId) {
        apiClient.getPeriodDetail(gId, new RequestCallback("请稍候...", activity,
                100007, this));
    }

    /**
     * Unlike refresh, page keeps its current value and the list shows its loading state; the
     * winner panel is requested only if no winner reply has been stored yet.
     */
    public void reloadPeriods() {
        reset = true;
        periodView.showLoading();
        requestPeriods();
        if (newWin == null)
            requestNewWin();
    }

    @Override
    public void onResult(int type, Object result, Exception e) {

        periodView.showContent(true); // 显示列表

        if (result != null) {
            switch (type) {
            case 100005:
                newWin = (TResResultNewWin) result;
                showNewWin(newWin);
                break;
            case 100006:
                TResResultPeriodList re = (TResResultPeriodList) result;
                appendPeriods(re.getData());
                break;
            case 100007:
                TResResultPeriodDetail re2 = (TResResultPeriodDetail) result;
                TResResultPeriodDetailData data = re2.getData();
                Intent intent = new Intent(activity,
                        BuildDetailActivity.class);
                intent.putExtra("buildData", data);
                activity.startActivity(intent);
                String endTime = data.getEndTime();
                try {
                    Date fd = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                            .parse(endTime);
                    Date cd = new Date(System.currentTimeMillis());
                    long fT = fd.getTime();
                    long cT = cd.getTime();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                break;
            }
        } else {
            switch (type) {
            case 100006:
                // On a period-list failure the footer is hidden; NoDataException on page 1 gives
                // the empty-list state, on later pages a short toast.
                periodView.setFooterVisible(false);
                if (e instanceof NoDataException) {
                    if (page == 1) {
                        periodView.showNoData(true);
                        periodView.setNoDataText("暂无期次数据");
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

        // For the period list, content stays visible when rows exist or paging has moved past page
        // 1; only a failed first load with no rows hides it.
        periodView.setFooterVisible(false);

        switch (type) {
        case 100006:
            if (page != 1 || periods.size() != 0) {
                periodView.showContent(true);
            } else {
                periodView.showContent(false);
            }
            break;
        }
    }

    private void showNewWin(TResResultNewWin nWin) {
        winView.setAwardVisible(true);
        List<TResResultNewWinData> nw = nWin.getData();
        List<Map<String, String>> nList = new ArrayList<Map<String, String>>();
        for (int a = 0; a < nw.size(); a++) {
            TResResultNewWinData nwd = nw.get(a);
            Map<String, String> item = new HashMap<String, String>();
            item.put("name", nwd.getName());
            // Example: with five phrases, winner id 7 gives index 2, so the row shows the third
            // phrase followed by the prize.
            int adPosition = nwd.getId() % awardTexts.length;
            item.put("award", awardTexts[adPosition] + nwd.getPrize());
            nList.add(item);
        }
        winView.setLatestAwards(nList);
    }

    @Override
    public void onRefresh() {
        // Same reset as refresh, but it also clears hasMore, so a load-more fired before the reply
        // cannot request another page.
        page = 1;
        reset = true;
        hasMore = false;
        requestPeriods();
        requestNewWin();
    }

    @Override
    public void onLoadMore() {
        // hasMore is cleared before the request so repeated scroll callbacks send only one
        // request; appendPeriods sets it again if the reply is a full page.
        if (hasMore) {
            reset = false;
            periodView.setFooterVisible(true);
            hasMore = false;
            requestPeriods();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        TResResultPeriodListData pData = periods.get(position);
        requestDetail(pData.getId());
    }

    public void appendPeriods(List<TResResultPeriodListData> newPeriods) {
        if (newPeriods == null || newPeriods.size() == 0) {
            return;
        }
        // Example: a 30-row reply moves page from 1 to 2 and shows the footer; a 12-row reply
        // leaves page as it is and hides the footer. A null or empty reply returns early and
        // changes nothing.
        if (newPeriods.size() == 30) {
            hasMore = true;
            page++;
        } else {
            hasMore = false;
        }
        periodView.setFooterVisible(hasMore);

        if (reset) {
            periods.clear();
            periods.addAll(newPeriods);
        } else {
            if (periods.size() == 0) {
                periods.addAll(newPeriods);
            } else {
                // keep only periods that are not listed yet
                List<TResResultPeriodListData> temp = new ArrayList<TResResultPeriodListData>();
                // Each new row is compared by period value, using equals, against every existing
                // row.
                for (int a = 0; a < newPeriods.size(); a++) {
                    TResResultPeriodListData pd = newPeriods.get(a);
                    boolean exists = false;
                    for (int b = 0; b < periods.size(); b++) {
                        TResResultPeriodListData pd2 = periods.get(b);
                        if (pd.getPeriod().equals(pd2.getPeriod())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        temp.add(pd);
                    }
                }
                periods.addAll(temp);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first period's end time is checked. When DateUtils.compareToNow returns zero or
     * more, the list shows its refreshing indicator and the winner panel is requested again.
     */
    public void refreshIfExpired() {
        if (periods.size() > 0) {
            TResResultPeriodListData pd = periods.get(0);
            long cha = DateUtils.compareToNow(pd.getEndTime());
            if (cha >= 0) {
                periodView.setRefreshing(true);
                requestNewWin();
            }
        }
    }

}
