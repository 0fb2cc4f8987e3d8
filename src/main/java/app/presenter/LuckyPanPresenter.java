/*
 * Drives the lucky-wheel screen. It builds a LuckyPanPage with a win-feed adapter and a time-bet
 * list adapter, sends the server requests, and routes every response through onResult by request
 * id: 100043 is the wheel configuration, 100044 a draw, 100050 a time-bet page and 100096 the
 * ranking. The configuration must be loaded before a draw can be sent, because the drawn id is
 * looked up in its prize list to pick the slot the wheel spins to. The prizeRequesting flag allows
 * only one draw at a time. Coin changes are applied to the cached user message and redrawn, and
 * group chat messages of type dzp are pushed into a win feed that holds at most five entries.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.ChatLoginPresenter;
import app.flow.UserMessageTask;
import app.ui.LuckyPanPage;
import app.listener.RefreshListener;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.BaseActivity;
import com.peldario.lrjc.client.activitys.ChargeActivity;
import com.peldario.lrjc.client.activitys.TimeBetDetailActivity;
import com.peldario.lrjc.client.adapter.LuckyWinAdapter;
import com.peldario.lrjc.client.adapter.TimeBetAdapter;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.type.TResResultLuckyPanPrize;
import com.peldario.lrjc.client.type.TResResultLuckyPanPrizeDataItem;
import com.peldario.lrjc.client.type.TResResultLuckyRanking;
import com.peldario.lrjc.client.type.TResResultLuckyRankingData;
import com.peldario.lrjc.client.type.TResResultTimeBetList;
import com.peldario.lrjc.client.type.TResResultTimeBetListData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.type.TResResultWinid;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.ShareState;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.widget.LuckyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LuckyPanPresenter extends BasePresenter implements ResponseListener, RefreshListener, LuckyView.LuckyViewListener {

    //幸运转盘相关
    private LuckyPanPage luckyView;
    /**
     * Win feed filled from chat group messages, newest first; onReceiveChatMessage caps it at five
     * entries.
     */
    private LuckyWinAdapter chatAdapter;
    private List<MessageData> chatMessages;
    private RequestCallback prizeCallback, timeBetCallback;
    /**
     * Last loaded wheel configuration. It is null until the first 100043 response, and while it is
     * null requestPrize loads it instead of drawing.
     */
    private TResResultLuckyPanPrize prizeResult;
    private ChatLoginPresenter chatHelper;
    /**
     * Set only when a group join succeeds. sendChatMessage leaves the group only when it is set,
     * and onRefresh rejoins only when it is empty.
     */
    private String chatUsername;
    //轮询抽奖
    private TimeBetAdapter timeBetAdapter;
    /**
     * Paging state for the time-bet list: timeBetPage is the next page to request,
     * timeBetFirstPage makes the next response replace the list instead of appending, and
     * timeBetHasMore is true only after a full page arrived.
     */
    private List<TResResultTimeBetListData> timeBetList;
    private int timeBetPage = 1;
    private boolean timeBetFirstPage = true;
    private boolean timeBetHasMore = false;
    /**
     * Set while a draw is in flight, so repeated taps cannot send a second draw. It is cleared
     * when the draw request fails, when the drawn id matches no slot and when the wheel animation
     * finishes.
     */
    private boolean prizeRequesting = false;
    /**
     * True when the configuration's is_first equals "true". The draw response that arrives while
     * it is true is not charged; each later draw response deducts 100 coins from the cached
     * balance.
     */
    private boolean firstPrizeLoad = true;

    public LuckyPanPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // prizeCallback is created once here and reused for every draw, while the other requests
        // build a new callback on each call.
        luckyView = new LuckyPanPage(activity);
        luckyView.setLuckyListener(this);
        luckyView.setRefreshListener(this);
        luckyView.setUpdateTime(this);
        chatMessages = new ArrayList<>();
        chatAdapter = new LuckyWinAdapter(activity);
        chatAdapter.setItems(chatMessages);
        luckyView.setWinAdapter(chatAdapter);
        timeBetAdapter = new TimeBetAdapter(activity);
        timeBetList = new ArrayList<>();
        timeBetAdapter.setItems(timeBetList);
        luckyView.setSsjAdapter(timeBetAdapter);
        //幸运抽奖回调
        prizeCallback = new RequestCallback(activity, 100044, this);
    }

    public LuckyPanPage getLuckyView() {
        return luckyView;
    }

    @Override
    public void refresh() {
        // Full reload: user info, wheel configuration, a group join with no progress text, the
        // first time-bet page and the ranking. Paging is reset before requestTimeBetList so that
        // page 1 replaces the list.
        requestUserMessage();
        requestLuckyPan();
        showChatHelper(false);
        timeBetPage = 1;
        timeBetFirstPage = true;
        timeBetHasMore = false;
        requestTimeBetList();
        requestRanking();
    }

    /**
     * 显示幸运转盘信息
     */
    public void showShareMessage() {
        // With no cached user message the coin text is cleared and the label always offers the
        // bonus; otherwise the bonus text is shown only until this user's LUCKYPAN share is
        // recorded in preferences.
        TResResultUserMessage d = getUserMessage();
        if (d != null) {
            //设置金币数
            String coin = "" + d.getData().getBalance();
            luckyView.setCoinText(coin);
            //设置分享内容
            if (ShareState.isShared(preferences, SharePopupWindow.ShareType.LUCKYPAN, getUserId())) {
                luckyView.setShopText("分享 ");
            } else {
                luckyView.setShopText("分享 +100金币");
            }
        } else {
            luckyView.setCoinText((String) null);
            luckyView.setShopText("分享 +100金币");
        }
    }

    /**
     * 分享结果
     */
    public void shareResult() {
        // Records the share in preferences so that later calls to showShareMessage keep the label
        // without the bonus.
        luckyView.setShopText("分享 ");
        ShareState.markShared(preferences, SharePopupWindow.ShareType.LUCKYPAN, getUserId());
    }

    /**
     * 请求用户信息
     */
    public void requestUserMessage() {
        // The callback ignores its argument; showShareMessage reads the cached user message again
        // through getUserMessage.
        UserMessageTask task = new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData messages) {
                showShareMessage();
            }

            @Override
            public void onLoginRequired() {
            }
        });
        task.startRequest();
    }

    /**
     * 请求幸运转盘配置
     */
    public void requestLuckyPan() {
        String userId = getUserId();
        RequestCallback cb = new RequestCallback("请稍候...", activity, 100043, this);
        apiClient.getPrizeList(userId, cb);
    }

    /**
     * 请求中奖结果
     */
    public void requestPrize() {
        // A missing user message triggers a reload but does not stop the draw below.
        if (getUserMessage() == null) {
            requestUserMessage();
        }
        // Without a configuration this call only loads it, so the user has to tap again after it
        // arrives. No draw is sent without a user id, and prizeRequesting then stays false.
        if (prizeResult == null) {
            requestLuckyPan();
        } else if (!prizeRequesting && prizeResult != null) {
            String userId = getUserId();
            if (StringUtils2.allNotEmpty(new String[]{userId})) {
                prizeRequesting = true;
                apiClient.getWinId(userId, prizeCallback);
            }
        }
    }

    /**
     * 请求排行榜
     */
    public void requestRanking() {
        RequestCallback cb = new RequestCallback(activity, 100096, this);
        apiClient.getTimeGoodsList(cb);
    }

    @Override
    public void onResult(int id, Object data, Exception error) {
        //增加刷新动作结束的状态
        luckyView.refreshComplete();
        if (data != null) {
            if (id == 100043) {
                //抽奖配置
                TResResultLuckyPanPrize r = (TResResultLuckyPanPrize) data;
                showPrizes(r);
            } else if (id == 100044) {
                //幸运圈
                EventReporter.reportEvent(activity, "turntable_bet");
                TResResultWinid r = (TResResultWinid) data;
                String prizeId = r.getData().getWinId();
                // The draw result is matched against the loaded configuration by id. If no item
                // matches, the wheel does not spin and prizeRequesting is cleared here so another
                // draw can be requested.
                List<TResResultLuckyPanPrizeDataItem> items = prizeResult.getData().getPrize_list();
                boolean matched = false;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getPrize_id().equals(prizeId)) {
                        matched = true;
                        luckyView.startLucky(i);
                        break;
                    }
                }
                if (!matched) {
                    prizeRequesting = false;
                }
                // For example, with a balance of 500, the first draw after a configuration with
                // is_first "true" leaves 500, and the next draw response lowers it to 400.
                if (firstPrizeLoad) {
                    firstPrizeLoad = false;
                } else {
                    addCoins(-100);
                }
            } else if (id == 100050) {
                //轮询投币
                TResResultTimeBetList r = (TResResultTimeBetList) data;
                showTimeBetList(r);
            } else if (id == 100096) {
                //中奖榜
                TResResultLuckyRanking r = (TResResultLuckyRanking) data;
                showRanking(r);
            }
        } else {
            // A failed draw releases the lock so the user can draw again.
            if (id == 100044) {
                prizeRequesting = false;
            }
            // A NoMoneyException opens a dialog whose confirm button starts ChargeActivity with
            // request code 1111. Any other error is shown as a toast.
            if (error instanceof NoMoneyException) {
                new CommonDialog(activity, new CommonDialog.CommonDialogListener() {
                    @Override
                    public void sure() {
                        Intent intent = new Intent(activity, ChargeActivity.class);
                        activity.startActivityForResult(intent, 1111);
                        ((BaseActivity) activity).overrideSlideInTransition();
                    }

                    @Override
                    public void cancle() {

                    }
                }).setSureText("去充值").setContentText("金币不足").setContentSize(14.0F);
            } else {
                ToastUtils.showExceptionToast(activity, error, 1);
            }
        }
    }

    @Override
    public void onError(int id, int message, Throwable error) {
        // This path only stops the refresh indicator and releases the draw lock. No message is
        // shown.
        luckyView.refreshComplete();
        if (id == 100044) {
            prizeRequesting = false;
        }
    }

    /**
     * 显示中奖榜
     */
    private void showRanking(TResResultLuckyRanking r) {
        // A null or empty ranking leaves the previous win list on screen. Each entry joins the
        // username and the goods name.
        if (r != null) {
            List<TResResultLuckyRankingData> data = r.getData();
            if (data != null && data.size() != 0) {
                List<String> items = new ArrayList<>();
                for (TResResultLuckyRankingData item : data) {
                    items.add(item.getUsername() + "获得了" + item.getGoodsname());
                }
                luckyView.setWinList(items);
            }
        }
    }

    /**
     * 显示幸运圈的奖励配置
     */
    private void showPrizes(TResResultLuckyPanPrize r) {
        // Builds three arrays indexed like the prize list, so the slot index that onResult passes
        // to startLucky refers to the same prize here.
        prizeResult = r;
        firstPrizeLoad = "true".equals(prizeResult.getData().getIs_first());
        luckyView.setLuckyButtonText(firstPrizeLoad);
        List<TResResultLuckyPanPrizeDataItem> list = prizeResult.getData().getPrize_list();
        String[] names = new String[list.size()];
        String[] types = new String[list.size()];
        int[] ids = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            TResResultLuckyPanPrizeDataItem data = list.get(i);
            String type = data.getPrize_desc();
            names[i] = data.getPrize_name();
            types[i] = type;
            // The icon is chosen from prize_desc. Two specific types get their own icons; anything
            // else, including null, falls back to the coin icon.
            if ("Q币".equals(type)) {
                ids[i] = R.mipmap.lucky_panqq_icon;
            } else if ("充值卡".equals(type)) {
                ids[i] = R.mipmap.lucky_pancz_icon;
            } else {
                ids[i] = R.mipmap.lucky_pancoin_icon;
            }
        }
        luckyView.setLuckyItems(names, types, ids);
    }

    //聊天相关

    /**
     * 退出聊天室
     */
    public void sendChatMessage() {
        // Leaves the joined group. This does nothing until a join has succeeded and set
        // chatUsername.
        if (chatHelper != null && StringUtils2.allNotEmpty(new String[]{chatUsername})) {
            chatHelper.exitGroup(chatUsername);
        }
    }

    /**
     * 登录聊天室
     */
    public void showChatHelper(boolean loading) {
        // The helper is created once and reused. Each call joins group dzp again, with a progress
        // text only when loading is true. onFail leaves chatUsername unset, so onRefresh tries
        // again.
        if (chatHelper == null) {
            chatHelper = new ChatLoginPresenter(activity, new ChatLoginPresenter.ChatLoginCallback() {
                @Override
                public void onGroupJoined(String accId, String username) {
                    chatUsername = username;
                    LogUtil.log("success ", chatUsername);
                }

                @Override
                public void onFail(String message) {
                }
            });
        }
        chatHelper.joinGroup(loading ? "请稍候..." : "", "dzp");
    }

    /**
     * 接收聊天消息
     */
    public void onReceiveChatMessage(Context context, Intent intent) {
        String username = intent.getStringExtra("from");
        String msgid = intent.getStringExtra("msgid");
        LogUtil.log("receiverMsg username", username);
        LogUtil.log("receiverMsg msgid", msgid);
        // The message is fetched from the chat SDK by the id in the intent. If it is not found,
        // the broadcast is ignored.
        EMMessage message = EMChatManager.getInstance().getMessage(msgid);
        if (message != null) {
            // For group messages the sender is replaced by the message's target, so the comparison
            // with chatUsername matches against the joined group.
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                username = message.getTo();
            }
            LogUtil.log("receiverMsg username GroupChat", username);
            LogUtil.log("receiverMsg toChatUsername ", chatUsername);
            if (username.equals(chatUsername)) {
                MessageData md = new MessageData();
                // Drops the first five characters and the last character of the body's string
                // form, then prefixes the rest for display.
                String text = message.getBody().toString().substring(5, message.getBody().toString().length() - 1);
                md.setMessage("获得" + text);
                LogUtil.log("ang", "text==>" + text);
                try {
                    String chatType = message.getStringAttribute("chatType");
                    md.setChatType(chatType);
                    LogUtil.log("ang", "chatType==>" + chatType);
                    String userName = message.getStringAttribute("userName");
                    md.setUserName(userName);
                    LogUtil.log("ang", "userName==>" + userName);
                    md.setTime(DateUtils.dateFormat.format(new Date()));
                    // Only messages whose chatType attribute is dzp enter the feed. Each one is
                    // inserted at the top and the sixth entry is removed, which keeps five at
                    // most, and the list then scrolls to the first row.
                    if (TextUtils.equals("dzp", chatType)) {
                        chatMessages.add(0, md);
                        if (chatMessages.size() > 5) {
                            chatMessages.remove(5);
                        }
                        chatAdapter.notifyDataSetChanged();
                        luckyView.scrollWinTo(0);
                    }
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //抽奖监听

    @Override
    public void onStart() {
    }

    /**
     * 幸运抽奖结束
     */
    @Override
    public void onResult(int index, String name) {
        // Runs when the wheel animation ends. It releases the draw lock and switches the button to
        // its non-first-draw text.
        prizeRequesting = false;
        ToastUtils.showToast(activity, "恭喜你获得" + name);
        luckyView.setLuckyButtonText(false);
        // Coin prizes credit the first digits of the prize name; for example, a name containing 50
        // adds 50 to the cached balance. If those digits cannot be parsed, the exception is caught
        // and the balance is unchanged.
        if (name.contains("金币")) {
            try {
                addCoins(Integer.valueOf(StringUtils2.getFirstDigits(name)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新本地数据
     */
    public void addCoins(int i) {
        // Adds i to the cached balance (a negative i deducts), saves the result under user_message
        // and redraws the labels. It does nothing when no user message is cached.
        TResResultUserMessage result = getUserMessage();
        if (result != null) {
            result.getData().setBalance(result.getData().getBalance() + i);
            saveData(result, "user_message");
            showShareMessage();
        }
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads less than refresh(): the configuration only when it was never
        // loaded, and the chat group only when no join has succeeded.
        timeBetPage = 1;
        timeBetFirstPage = true;
        timeBetHasMore = false;
        requestTimeBetList();
        requestUserMessage();
        if (prizeResult == null) {
            requestLuckyPan();
        }
        requestRanking();
        if (StringUtils2.isEmpty(chatUsername)) {
            showChatHelper(false);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Load-more applies only while the time-bet list (right mode) is showing.
        if (!luckyView.isLeftMode()) {
            // timeBetHasMore is cleared before the request, so a second load-more cannot request
            // the same page while this one is pending.
            timeBetFirstPage = false;
            if (timeBetHasMore) {
                luckyView.setFooterVisible(true);
                timeBetHasMore = false;
                requestTimeBetList();
            }
        }
    }

    /**
     * 轮询投币列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, TimeBetDetailActivity.class);
        // The tapped position indexes timeBetList directly. The detail screen is opened with the
        // goods id and an empty period id.
        intent.putExtra("goods_id", timeBetList.get(position).getGoodsId());
        intent.putExtra("period_id", "");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
    }

    /**
     * 请求轮询投币列表
     */
    public void requestTimeBetList() {
        timeBetCallback = new RequestCallback(activity, 100050, this);
        // Sends type "1" and the current page number through a newly created callback.
        apiClient.getPeriodListByType("1", timeBetPage, timeBetCallback);
    }

    /**
     * 显示轮询投币
     */
    public void showTimeBetList(TResResultTimeBetList r) {
        if (r != null) {
            List<TResResultTimeBetListData> list = r.getData();
            // An empty page changes nothing, including the footer. A full page of 30 advances the
            // counter; for example, after page 1 returns 30 rows the next load-more asks for page
            // 2, while 12 rows end paging.
            if (list.size() != 0) {
                if (list.size() == 30) {
                    timeBetHasMore = true;
                    timeBetPage++;
                } else {
                    timeBetHasMore = false;
                }
                luckyView.setFooterVisible(timeBetHasMore);
                // Only a first-page response replaces the list; later pages are appended.
                if (timeBetFirstPage) {
                    timeBetList.clear();
                }
                timeBetList.addAll(list);
                timeBetAdapter.notifyDataSetChanged();
            }
        }
    }
}
