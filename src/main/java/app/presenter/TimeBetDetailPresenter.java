/*
 * Drives the timed-draw detail screen. It loads one round either by goods description (loadDetail)
 * or by round id (loadPeriodDetail), shows it on TimeBetDetailPage, and then requests the user's
 * own entries and the paged list of all entries for that round. Every server reply arrives in
 * onResult, keyed by the request code given to each RequestCallback. Each branch updates shared
 * fields such as period, periodDesc, unitPrice and useCoin, which later requests and the purchase
 * flow read. While a round is still open, a Timer sends a tick each second to TimerHandler, which
 * updates the countdown text and reloads the round when the count reaches zero. Buying starts in
 * onBuyClick, goes through the balance check in tryBuy and ends in the 100055 branch, and
 * scrolling to the bottom loads the next page of entries.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.listener.RefreshListener;
import app.ui.TimeBetDetailPage;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.ChargeActivity;
import com.peldario.lrjc.client.activitys.ExChangeCoinActivity;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.activitys.TimeBetSuccessActivity;
import com.peldario.lrjc.client.adapter.TimeBetDetailAdapter;
import com.peldario.lrjc.client.adapter.TimeBetRecordNumberAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.ReceiveGoodsInfo;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultDetailOfPeriod;
import com.peldario.lrjc.client.type.TResResultDetailOfPeriodData;
import com.peldario.lrjc.client.type.TResResultMyRecordForTimeBetDetail;
import com.peldario.lrjc.client.type.TResResultMyRecordForTimeBetDetailDataResult;
import com.peldario.lrjc.client.type.TResResultRecordForTimeBetDetailList;
import com.peldario.lrjc.client.type.TResResultRecordForTimeBetDetailListData;
import com.peldario.lrjc.client.type.TResResultTimeBetDetail;
import com.peldario.lrjc.client.type.TResResultTimeBetDetailData;
import com.peldario.lrjc.client.type.TResResultTimeBuy;
import com.peldario.lrjc.client.type.TResResultTimeBuyData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeBetDetailPresenter extends BasePresenter implements ResponseListener, RefreshListener {
    @Override
    public void init() {
        // The adapter is bound to the uniqueRecords instance itself, so appendRecords must clear
        // and refill that same list rather than replace it; recordList receives every row,
        // duplicates included.
        pageView = new TimeBetDetailPage(activity);
        pageView.getScrollView().setOnTouchListener(new ScrollListener());
        pageView.setRefreshListener(this);
        // The handler is created here, so its messages run on the thread that called init; this
        // lets ticks from the background Timer thread reach the views through it.
        handler = new TimerHandler();
        recordAdapter = new TimeBetDetailAdapter(activity);
        recordList = new ArrayList<TResResultRecordForTimeBetDetailListData>();
        uniqueRecords = new ArrayList<TResResultRecordForTimeBetDetailListData>();
        recordAdapter.setItems(uniqueRecords);
        pageView.getListView().setAdapter(recordAdapter);
    }

    @Override
    public void refresh() {

    }

    private Handler handler;
    public Timer timer;
    private TimerTask countdownTask;
    private TimeBetDetailPage pageView;
    private TimeBetDetailAdapter recordAdapter;
    private List<TResResultRecordForTimeBetDetailListData> recordList;
    private List<TResResultRecordForTimeBetDetailListData> uniqueRecords;
    /**
     * Next page to request from getPrizeBuyList. It is reset to 1 whenever a round loads and is
     * advanced by appendRecords only when a page counts as full.
     */
    private int page = 1;
    /**
     * True when the pending list request is for page 1, so its rows replace the shown list and the
     * scroll position is reset.
     */
    private boolean firstPage = true;
    /**
     * Set when another page may exist; the scroll listener consumes it to request that page.
     */
    private boolean hasMore = false;
    private RequestCallback detailRequest;
    private RequestCallback recordRequest;
    private RequestCallback recordListRequest;
    private RequestCallback periodRequest;
    private RequestCallback buyRequest;
    private TResResultTimeBetDetailData timeBetDetail;
    private String periodDesc = "";
    /**
     * Currency mode and price per bet are overwritten from the round's money type and price on
     * every round load; tryBuy and the 100055 branch multiply the bet count by unitPrice.
     */
    private boolean useCoin = true;
    private int unitPrice = 100;
    /**
     * detailLoaded is set by the own-record reply (100052) and recordLoaded by the entry list
     * reply (100053); the loading indicator is hidden only after both have arrived.
     */
    private boolean detailLoaded = false;
    private boolean recordLoaded = false;

    /**
     * Round id used by all follow-up requests. It stays empty until a round loads, which makes
     * onRefresh choose loadDetail instead of loadPeriodDetail.
     */
    private String period = "";
    private TResResultMyRecordForTimeBetDetailDataResult myRecord;
    private List<String> numbers;
    private TimeBetRecordNumberAdapter numberAdapter;
    private boolean expanded = false;
    private boolean ended = false;
    private TResResultDetailOfPeriodData periodDetail;
    private TResResultTimeBuyData buyResult;

    public TimeBetDetailPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Loads the current round for a goods description; the 100051 reply supplies the round id that
     * later requests use.
     */
    public void loadDetail(String desc) {
        this.periodDesc = desc;
        firstPage = true;
        hasMore = false;
        detailRequest = new RequestCallback("", activity, 100051, this);
        apiClient.getPrizeDetails(desc, detailRequest);
    }

    /**
     * Loads a specific round by id; its 100054 reply also decides between starting the countdown
     * and showing the draw result.
     */
    public void loadPeriodDetail(String period) {
        this.period = period;
        hasMore = false;
        periodRequest = new RequestCallback("", activity, 100054, this);
        apiClient.getPeriodDetails(period, periodRequest);
    }

    public void loadMyRecord(String period) {
        recordRequest = new RequestCallback("", activity, 100052, this);
        apiClient.getShishiRecords(period, this.getUserId(), recordRequest);
    }

    public void loadRecordList(String period) {
        // Page 1 marks the request as a fresh load, so appendRecords clears both lists before
        // adding rows.
        if (page == 1) {
            firstPage = true;
        } else {
            firstPage = false;
        }
        recordListRequest = new RequestCallback("", activity, 100053, this);
        apiClient.getPrizeBuyList(period, page, recordListRequest);
    }

    /**
     * 第二次调用
     */
    public void tryBuy(TResResultUserMessageData messageData) {
        // Compares whole units: coin mode uses the balance as is, while money mode divides money
        // by 100 with truncation. Example: 3 bets at unitPrice 100 need 300; money 29999 gives 299
        // and shows the insufficient popup, while money 30000 gives 300 and sends the purchase.
        int balance = 0;
        int myMoney = 0;
        int needMoney = 0;
        if (useCoin) {
            balance = messageData.getBalance();
        } else {
            myMoney = messageData.getMoney() / 100;
        }
        needMoney = pageView.getBetCount() * unitPrice;
        //先比较余额，余额不足提示充海币;余额充足，提交购买请求
        //使用元宝时，元宝不用考虑小数
        //使用海币时，判断余额是否足够，buyCount*unitPrice最终值也已经为整数
        if (useCoin && balance < needMoney || !useCoin && myMoney < needMoney) {
            pageView.showInsufficientPopup();
        } else {
            pageView.dismissJoinPopup();
            buyRequest = new RequestCallback("请稍候", activity, 100055, this);
            // The total is sent as a string, e.g. "300" for 3 bets at 100, and the reply comes
            // back to onResult under 100055.
            apiClient.buyByTime(this.getUserId(), pageView.getCoinInput(), period, periodDesc, "" + pageView.getBetCount() * unitPrice, buyRequest);
        }
    }

    public void showNumbers(boolean isExpand) {
        // Requires myRecord to be loaded, and a sold count of "0" shows nothing. The lucky numbers
        // are comma-separated: expanded mode shows all of them, and collapsed mode shows the first
        // three when there are more than two, otherwise all. Example: "5,8,13,21" collapsed gives
        // 5, 8 and 13. A new adapter is built on each call.
        if (!TextUtils.equals(myRecord.getNum_sell(), "0")) {
            numbers = new ArrayList<String>();
            String[] number = myRecord.getLucky_number().split(",");
            if (isExpand) {
                for (int i = 0; i < number.length; i++) {
                    numbers.add(number[i]);
                }
            } else {
                if (number.length > 2) {
                    for (int i = 0; i < 3; i++) {
                        numbers.add(number[i]);
                    }
                } else {
                    for (int i = 0; i < number.length; i++) {
                        numbers.add(number[i]);
                    }
                }

            }
            numberAdapter = new TimeBetRecordNumberAdapter(activity);
            numberAdapter.setItems(numbers);
            pageView.showJoinedList(isExpand, numberAdapter, myRecord.getNum_sell());
        }
    }

    private void startCountdown() {
        // The first tick fires immediately and the rest follow every 1000 ms on the Timer's own
        // thread. Each call replaces the timer references, so stopCountdown has to run before a
        // second start.
        timer = new Timer();
        countdownTask = new CountdownTask();
        timer.schedule(countdownTask, 0, 1000);
    }

    /**
     * 停止计时
     */
    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        // Clears ticks already queued, so none of them updates the label or reloads the round
        // after stopping.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        // Stops the countdown first, so the reload, which may start a new one, does not leave an
        // earlier timer ticking.
        stopCountdown();
        firstPage = true;
        // Once a round has loaded, period is set, so later refreshes reload that round by id.
        if (StringUtils2.isEmpty(period)) {
            loadDetail(periodDesc);
        } else {
            loadPeriodDetail(period);
        }
    }

    @Override
    public void onLoadMore() {
    }

    public void appendRecords(TResResultRecordForTimeBetDetailList resultRecordForTimeBetDetailList) {
        if (resultRecordForTimeBetDetailList != null) {
            List<TResResultRecordForTimeBetDetailListData> list = (List) resultRecordForTimeBetDetailList.getData();
            // An empty page returns early and leaves hasMore and page unchanged.
            int size = list.size();
            if (size == 0) {
                return;
            }
            //满30条或已到第10页时，允许继续加载下一页
            if (size != 30 && page != 10) {
                // Example: 30 rows on page 1 set hasMore and move page to 2; 12 rows on page 1
                // clear hasMore and leave page at 1, which stops further loads.
                hasMore = false;
            } else {
                hasMore = true;
                page = page + 1;
            }
            if (firstPage) {
                recordList.clear();
                uniqueRecords.clear();
            }
            recordList.addAll(list);
            // Only rows not already present, as judged by the row type's equals, reach the
            // adapter's list.
            for (int i = 0; i < list.size(); i++) {
                if (!uniqueRecords.contains(list.get(i))) {
                    uniqueRecords.add(list.get(i));
                }
            }
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int what, Object response, Exception error) {
        // A null response means the request failed and error explains why; each non-null branch
        // casts response to the type its request code returns.
        if (response != null) {
            switch (what) {
                case 100051: {
                    timeBetDetail = ((TResResultTimeBetDetail) response).getData();
                    pageView.showRound(timeBetDetail.getPeriod(), timeBetDetail.getName(), timeBetDetail.getGoodsDetail(), timeBetDetail.getNumAll(), timeBetDetail.getNumSell(),  timeBetDetail.getCreateTime(),timeBetDetail.getBImage());
                    // priceSell must be an integer string, because Integer.parseInt throws
                    // otherwise.
                    unitPrice = Integer.parseInt(timeBetDetail.getPriceSell());
                    pageView.setUnitPrice(unitPrice);
                    // Money type "1" selects coin mode; any other value selects money.
                    if (TextUtils.equals(timeBetDetail.getMoneyType(), "1")) {
                        useCoin = true;
                    } else {
                        useCoin = false;
                    }
                    pageView.setCoinMode(useCoin);
                    // The detail's id becomes the round id, and page is reset so the list request
                    // that follows replaces the current rows.
                    period = timeBetDetail.getId();
                    page = 1;
                    loadMyRecord(period);
                    loadRecordList(period);
                    pageView.refreshComplete();
                }
                break;
                case 100052: {
                    detailLoaded = true;
                    myRecord = ((TResResultMyRecordForTimeBetDetail) response).getData();
                    showNumbers(false);
                    // The join hint is set only when the user has no entries; its wording depends
                    // on whether either loaded round has prize state "0".
                    if ((timeBetDetail != null  && TextUtils.equals(timeBetDetail.getPrizeState(), "0")) || (periodDetail != null  && TextUtils.equals(periodDetail.getPrizeState(), "0"))) {
                        if (Integer.parseInt(myRecord.getNum_sell()) == 0) {
                            pageView.setJoinHint("您还没参与，赶紧加入吧，万一中了呢");
                        }
                    } else {
                        if (Integer.parseInt(myRecord.getNum_sell()) == 0) {
                            pageView.setJoinHint("本期您未参与");
                        }
                    }

                }
                break;
                case 100053: {
                    recordLoaded = true;
                    appendRecords((TResResultRecordForTimeBetDetailList) response);
                    // Scroll is reset only for a first-page load, so appended pages keep their
                    // position.
                    if (firstPage) {
                        pageView.resetScroll();
                    }
                    pageView.setFooterVisible(false);
                }
                break;
                case 100054: {
                    periodDetail = ((TResResultDetailOfPeriod) response).getData();
                    pageView.showRound(periodDetail.getPeriod(), periodDetail.getName(), periodDetail.getGoodsDetail(), periodDetail.getNumAll(), periodDetail.getNumSell(),  periodDetail.getCreateTime(),periodDetail.getBImage());
                    unitPrice = Integer.parseInt(periodDetail.getPriceSell());
                    pageView.setUnitPrice(unitPrice);
                    if (TextUtils.equals(periodDetail.getMoneyType(), "1")) {
                        useCoin = true;
                    } else {
                        useCoin = false;
                    }
                    pageView.setCoinMode(useCoin);
                    // The goods id is stored as periodDesc, which the buy request sends alongside
                    // the round id.
                    periodDesc = periodDetail.getGoodsId();
                    LogUtil.log("ang", "desc:" + periodDesc);
                    page = 1;
                    loadMyRecord(period);
                    loadRecordList(period);

                    // States other than "1" and "2" leave the join button and the countdown
                    // untouched.
                    if (TextUtils.equals(periodDetail.getPrizeState(), "1")) {//未开奖
                        ended = false;
                        pageView.setJoinEnabled(false);
                        startCountdown();
                    } else if (TextUtils.equals(periodDetail.getPrizeState(), "2")) {//已开奖
                        ended = true;
                        pageView.setJoinEnabled(true);
                        pageView.showResult(periodDetail);
                    }

                    pageView.refreshComplete();
                }
                break;
                case 100055:{
                    TResResultTimeBuy timeBuy = (TResResultTimeBuy) response;
                    // Status "_0000" is the success case; any other status takes the else branch
                    // below.
                    if ("_0000".equals(timeBuy.getStatus())){
                        //缓存余额
                        TResResultUserMessage messageData = this.getUserMessage();     //从缓存提取用户信息结果
                        if (messageData != null) {
                            // Deducts the spend from the cached user message, so balances stay
                            // current without a new request. Money is kept in hundredths: 3 bets
                            // at 100 cost 300, taken from the coin balance as 300 or from money as
                            // 30000.
                            int cost = pageView.getBetCount() * unitPrice;
                            if (useCoin) {
                                messageData.getData().setBalance(messageData.getData().getBalance() - cost);
                            } else {
                                messageData.getData().setMoney(messageData.getData().getMoney() - cost * 100);
                            }
                            this.saveData(messageData, "user_message");
                        }

                        buyResult = ((TResResultTimeBuy) response).getData();
                        //跳转成功界面
                        String goodsName = timeBetDetail != null ? timeBetDetail.getName() : (periodDetail != null ? periodDetail.getName() : null);
                        // The success screen opens only when the name, coin input, purchase time
                        // and lucky number are all non-empty; this screen is then finished.
                        if (!StringUtils2.isEmpty(goodsName) &&
                                pageView != null && !StringUtils2.isEmpty(pageView.getCoinInput())
                                && !StringUtils2.isEmpty(buyResult.getCreateTime()) && !StringUtils2.isEmpty(buyResult.getLuckyNumber())) {
                            Intent intent = new Intent(activity, TimeBetSuccessActivity.class);
                            ReceiveGoodsInfo goodsInfo = new ReceiveGoodsInfo();
                            goodsInfo.setGoods_name(goodsName);
                            goodsInfo.setMy_num(pageView.getCoinInput());
                            goodsInfo.setTime(buyResult.getCreateTime());
                            goodsInfo.setLucky_num(buyResult.getLuckyNumber());
                            intent.putExtra("goods_info", goodsInfo);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            ToastUtils.showStyledToast(activity, "数据异常，请下拉刷新后重试", 1);
                        }
                    }else{
                        // On a failed purchase the server's message is shown, and the remaining
                        // count from the reply updates the page before auto refresh is switched
                        // on.
                        ToastUtils.showToast(activity,((TResResultTimeBuy) response).getMessage());
                        pageView.setRemainingCount(""+timeBuy.getData().getNumSell());
                        pageView.setAutoRefresh(true);
                    }
                }
                break;
            }
            //保证商品信息和往期记录处于刷新成功状态，才取消下拉状态
            if (detailLoaded && recordLoaded) {
                pageView.hideLoading();
            }
        }else{
            // On a failed request the loading and pull states are ended, and a NoDataException is
            // handled as an empty result instead of being shown as an error.
            pageView.hideLoading();
            pageView.refreshComplete();
            if (error instanceof NoDataException) {
                if (what == 100052) {
                    if ((timeBetDetail != null  && TextUtils.equals(timeBetDetail.getPrizeState(), "0")) || (periodDetail != null  && TextUtils.equals(periodDetail.getPrizeState(), "0"))) {
                        pageView.setJoinHint("您还没参与，赶紧加入吧，万一中了呢");
                    } else {
                        pageView.setJoinHint("本期您未参与");
                    }
                } else if (what == 100053) {
                    pageView.setFooterVisible(false);
                }
            } else {
                ToastUtils.showStyledToast(activity, error.getMessage(), 1);
            }
        }
    }

    @Override
    public void onError(int what, int responseCode, Throwable exception){
        // Both round loads end the pull state, the entry list hides its footer, and the own-record
        // request gets only the toast.
        pageView.hideLoading();
        ToastUtils.showStyledToast(activity, exception.getMessage(), 1);
        if (what == 100054) {
            pageView.refreshComplete();
        } else if (what == 100051) {
            pageView.refreshComplete();
        } else if (what == 100052) {
        } else if (what == 100053) {
            pageView.setFooterVisible(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only flips the flag; nothing is redrawn here.
     */
    public void toggleExpanded() {
        expanded = !expanded;
    }

    public TimeBetDetailPage getPageView() {
        return pageView;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public TResResultDetailOfPeriodData getPeriodDetail() {
        return periodDetail;
    }

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void onBuyClick() {
        // An expired login opens the login screen instead of buying. Popup type 1 validates the
        // count and then needs the user's balance, taken from the "user_message" cache when
        // present and otherwise fetched by UserMessageTask, whose callback calls tryBuy. Popup
        // type 2 opens the recharge screen that matches the currency mode.
        if (isLoginExpired()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
        } else {
            if (pageView.getPopupType() == 1) {//立即参与弹框点击
                //点击立即参与时，未填写参与人数，或参与人数为0，提示参与人数异常
                if (pageView.getBetCount() == 0 || StringUtils2.isEmpty(pageView.getCoinInput())) {
                    ToastUtils.showStyledToast(activity, "亲，参与人数最少为1", 1);
                } else {
                    EventReporter.reportEvent(activity, "timeBet_bet_enter");
                    //第一次调用
                    //若已经缓存信息，直接提交请求；
                    //若未缓存，需请求后台拿到用户信息；
                    SaveData messageData = this.loadData("user_message");
                    // A login-required result from the task does nothing, so the purchase silently
                    // stops there.
                    if (messageData == null) {
                        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
                            @Override
                            public void onMessageLoaded(TResResultUserMessageData messageData) {
                                tryBuy(messageData);
                            }

                            @Override
                            public void onLoginRequired() {

                            }
                        }).startRequest();
                    } else {
                        tryBuy(((TResResultUserMessage) messageData.getObj()).getData());
                    }
                }
            } else if (pageView.getPopupType() == 2) {//余额不足，充值弹框点击
                Intent intent;
                if (useCoin) {
                    //海币处于关闭状态，进充值页；
                    //海币处于开启状态，进兑换海币页；
                    intent = new Intent(activity, ExChangeCoinActivity.class);
                } else {
                    intent = new Intent(activity, ChargeActivity.class);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
            }
        }
    }

    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1 carries the remaining count and is shown in the middle slot,
                    // zero-padded below 10: 7 becomes "00:07:00" and 25 becomes "00:25:00". At 0
                    // the timer stops and the round is reloaded, and its prize state then shows
                    // the result or restarts the countdown.
                    if (msg.arg1 > 0) {
                        if (msg.arg1 < 10) {
                            pageView.setLuckyNumber("开奖倒计时 00:0" + msg.arg1 + ":00");
                        } else {
                            pageView.setLuckyNumber("开奖倒计时 00:" + msg.arg1 + ":00");
                        }
                    } else {
                        stopCountdown();
                        loadPeriodDetail(period);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private class CountdownTask extends TimerTask {
        /**
         * Starts at 30 and is decremented before sending, so the first tick carries 29 and the
         * thirtieth carries 0, about 29 seconds after start.
         */
        int count = 30;

        @Override
        public void run() {
            count--;
            // Runs on the Timer thread, so the count goes through the handler instead of touching
            // views.
            Message message = new Message();
            message.what = 1;
            message.arg1 = count;
            handler.sendMessage(message);
        }
    }

    /**
     * Watches move events on the scroll view so it can request the next entry page at the bottom.
     */
    private class ScrollListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            //当用手滑动时
            switch (motionEvent.getAction()) {
                case android.view.MotionEvent.ACTION_MOVE:

                    //scrollY 顶部边缘到滚动条下端的距离
                    int scrollY = view.getScrollY();
                    //height 滚动条的高度 这里指滚动条可以展示多少东西
                    int height = view.getHeight();
                    //表示出所有子控件的高度包括 屏幕上不能显示出来的子控件(面板高度+滚动条高度)
                    int scrollViewMeasuredHeight = pageView.getScrollView().getChildAt(0).getMeasuredHeight();

                    //滚动到顶部
                    if (scrollY == 0) {
                        LogUtil.log("ang", "滑动到了顶端 view.getScrollY()=" + scrollY);
                    }
                    // 滚动到了底部
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        // The bottom is reached only when scrollY plus the view height equals the
                        // child's measured height exactly, e.g. 1200 + 800 against a content
                        // height of 2000.
                        LogUtil.log("ang", "滑动到了底部 scrollY=" + scrollY);
                        LogUtil.log("ang", "滑动到了底部 height=" + height);
                        LogUtil.log("ang", "滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                        // hasMore is cleared before the request, so repeated move events at
                        // the bottom issue only one page request until the response arrives.
                        if (hasMore) {
                            hasMore = false;
                            pageView.setFooterVisible(true);
                            loadRecordList(period);
                        }
                    }
                    break;
            }
            // Returning false leaves the touch to the scroll view, so scrolling itself is
            // unaffected.
            return false;
        }
    }

}
