/*
 * Drives the user account screen: login state, cached profile and assets, VIP ranking, a
 * three-item goods preview, and binding the login to a QQ or WeChat account. A bind first runs
 * OAuth through the Umeng social service, then posts the platform credentials with the device id
 * and queryKey under code 100012. On success onResult stores the login, redraws the page, reloads
 * profile and rank, and picks its toast from bindType. authInProgress keeps a second OAuth flow
 * from starting while one is open. The goods preview uses code 100036, and onResult shows no toast
 * when it fails.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.MarketActivator;
import app.flow.UserMessageTask;
import app.flow.VipLevelTask;
import app.social.WeChatSso;
import app.ui.UserInfoPage;
import com.peldario.lrjc.client.activitys.HomeUserinfoActivity;
import com.peldario.lrjc.client.adapter.GoodsListAdapter;
import com.peldario.lrjc.client.dialog.BindAccountDialog;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.error.LoginException;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultGoodsList;
import com.peldario.lrjc.client.type.TResResultGoodsListData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.RedDotState;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.d_2;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

public class UserAccountPage extends BasePresenter implements ResponseListener, BindAccountDialog.BindListener {

    private UserInfoPage pageView;
    private GoodsListAdapter rankAdapter;

    /**
     * User id sent with bind requests; it starts empty and is overwritten by loadRank and by each
     * loaded user message.
     */
    private String queryKey;
    /**
     * Last values from VipLevelTask; null until it has answered.
     */
    private String rank;
    private String rankDesc;

    /**
     * One callback shared by both bind requests, created once in init with code 100012.
     */
    private RequestCallback loadTask;

    private UMSocialService socialService;
    private WeChatSso wxApi;
    private d_2 qqApi;
    /**
     * Blocks overlapping OAuth flows; it is cleared when the OAuth callback ends and again when
     * the bind reply or error arrives.
     */
    private boolean authInProgress;
    /**
     * 0 for QQ, 1 for WeChat, -1 for none; onResult reads it only to pick the success toast, and
     * any value other than 0 gives the WeChat text.
     */
    private int bindType = -1;
    /**
     * Created anew in each OAuth onStart and dismissed by the callback that ends the flow.
     */
    private WaitingDialog waitDialog;

    public UserAccountPage(Activity a) {
        super(a);
        queryKey = "";
        bindType = -1;
        authInProgress = false;
    }

    /**
     * Must run before other methods; it creates the page view and adapter and sets up both login
     * SDK objects.
     */
    @Override
    public void init() {
        pageView = new UserInfoPage(activity);
        rankAdapter = new GoodsListAdapter(activity);
        pageView.setGoodsAdapter(rankAdapter);
        pageView.setYkBindVisible(false);

        loadTask = new RequestCallback("登录中，请稍后...", activity, 100012, this);
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        wxApi = new WeChatSso(activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxApi.register();
        qqApi = new d_2(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqApi.i();
    }

    @Override
    public void refresh() {
        // do nothing here
    }

    public UserInfoPage getPageView() {
        return pageView;
    }

    /**
     * In the logged-in state the profile comes only from the cached "user_message" entry, with no
     * request sent.
     */
    public void refreshPage() {
        if (isLoginExpired()) {
            pageView.setLoggedIn(false);
        } else {
            pageView.setLoggedIn(true);
            SaveData sdata = loadData("user_message");
            if (sdata != null) {
                TResResultUserMessage udata = (TResResultUserMessage) sdata.getObj();
                showUserInfo(udata.getData());
            }
        }

        // The goods list is filled only through request code 100036, which onListEmpty sends on
        // every refresh until a reply has filled it.
        if (rankAdapter.getCount() == 0) {
            onListEmpty();
        }
    }

    public String getRank() {
        return rank;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    /**
     * queryKey is reset to the current user id before the query, so later binds carry it too.
     */
    public void loadRank() {

        queryKey = getUserId();
        VipLevelTask vip = new VipLevelTask(activity, new VipLevelTask.VipLevelListener() {
            @Override
            public void onVipLevel(String rank, String date) {
                UserAccountPage.this.rank = rank;
                UserAccountPage.this.rankDesc = date;
                // 显示排行榜名次
                if ("未上榜".equals(rank)) {
                    pageView.setRanking("未上榜");
                } else {
                    pageView.setRanking("排行第" + rank + "位");
                }
            }
        });

        vip.requestVipLevel(false, queryKey);
    }

    public void loadUserInfo(boolean account) {

        UserMessageTask task = new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {
                showUserInfo(data);
                queryKey = data.getUserid();
                // TextUtils.equals tolerates null, so a missing guest flag hides the guest bind
                // entry.
                pageView.setYkBindVisible(TextUtils.equals(data.getIsGuest(), "1"));
            }

            @Override
            public void onLoginRequired() {
                // An expired session clears the cache and redraws the page, and also hides the
                // guest bind entry.
                cache.clear();
                refreshPage();
                pageView.setYkBindVisible(false);
            }
        });

        task.requestUserMessage(account);
    }

    /**
     * Sends nickname, openid and avatar url; the reply reaches onResult as code 100012.
     */
    private void bindQq(String nk, String id, String url) {
        apiClient.loginByQq(nk, id, url, StatusBarUtil.getDeviceId(activity), queryKey, loadTask);
    }

    public void loginQq() {
        if (authInProgress) {
            return;
        }

        // bindType is set before OAuth starts so that onResult can tell which platform bound.
        bindType = 0;
        authInProgress = true;
        socialService.doOauthVerify(activity, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                waitDialog = new WaitingDialog(activity);
                waitDialog.setMessage("请稍候");
                waitDialog.show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                authInProgress = false;
                waitDialog.dismissDialog();
                ToastUtils.showStyledToast(activity, "授权错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                authInProgress = false;
                waitDialog.dismissDialog();
                // QQ needs a second call after OAuth to fetch the nickname, openid and avatar that
                // bindQq sends.
                socialService.getPlatformInfo(activity, SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Any status other than 200, or a missing map, is only logged: no toast
                        // and no bind request follow, and authInProgress has already been cleared.
                        if (status == 200 && info != null) {
                            for (String key : info.keySet()) {
                                LogUtil.log(key, info.get(key).toString());
                            }

                            String userName = info.get("screen_name").toString(); // 获取昵称
                            String openid = info.get("openid").toString();
                            String imageUrl = info.get("profile_image_url").toString();
                            // 绑定QQ
                            bindQq(userName, openid, imageUrl);
                        } else {
                            LogUtil.log("TestData", "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                authInProgress = false;
                waitDialog.dismissDialog();
                ToastUtils.showStyledToast(activity, "授权取消", Toast.LENGTH_SHORT);
            }
        });
    }

    private void bindWeChat(String accessToken, String openId, String unionId) {
        apiClient.loginByWeChat(accessToken, openId, unionId, StatusBarUtil.getDeviceId(activity),
                queryKey, loadTask);
    }

    public void loginWeChat() {
        if (authInProgress) {
            return;
        }

        bindType = 1;
        // If the client is missing, a dialog offers to open the download page and the method
        // returns before authInProgress is set.
        if (!wxApi.getWxApi().isWXAppInstalled()) {
            new CommonDialog(activity, new CommonDialog.CommonDialogListener() {

                @Override
                public void sure() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("http://weixin.qq.com/d");
                    intent.setData(content_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

                @Override
                public void cancle() {
                }
            }).setSureText("安装").setCancelText("取消").setContentText("您还没有安装微信，请先安装微信");
            return;
        }
        authInProgress = true;
        socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                waitDialog = new WaitingDialog(activity);
                waitDialog.setMessage("请稍候...");
                waitDialog.show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                authInProgress = false;
                waitDialog.dismissDialog();
                ToastUtils.showStyledToast(activity, "授权错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                authInProgress = false;
                waitDialog.dismissDialog();
                // Unlike QQ, the WeChat bundle already holds the token and ids, so no profile call
                // is needed.
                for (String key : value.keySet()) {
                    // keep the access token out of the log
                    if (!"access_token".equals(key)) {
                        LogUtil.log(key, value.get(key).toString());
                    }
                }
                String accessToken = value.getString("access_token");
                String openId = value.getString("openid");
                String unionId = value.getString("unionid");
                // The stored WeChat authorization is removed once the token has been read; the
                // token is still sent to the server just below.
                socialService.deleteOauth(activity, SHARE_MEDIA.WEIXIN,
                        (SocializeListeners.SocializeClientListener) null);

                bindWeChat(accessToken, openId, unionId);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                authInProgress = false;
                waitDialog.dismissDialog();
                ToastUtils.showStyledToast(activity, "授权取消", Toast.LENGTH_SHORT);
            }
        });
    }

    public void onListEmpty() {
        // The goods preview under the shop entry: its reply (100036) fills rankAdapter.
        apiClient.getGoodsList(1, 3, new RequestCallback(activity, 100036, this));
    }

    @Override
    public void onResult(int code, Object data, Exception e) {
        if (data != null) {
            if (code == 100036) {
                showGoodsList((TResResultGoodsList) data);
            } else if (code == 100012) {
                authInProgress = false;
                try {
                    TResResultLogin res = (TResResultLogin) data;
                    String date = res.getData().getLogin_time();
                    try {
                        MarketActivator marketActivator = new MarketActivator(activity);
                        // login_time is parsed with DATETIME_FORMAT: a login on the same day as
                        // now calls checkInstall, and any other day calls saveActivated(true). A
                        // parse failure skips both but keeps handling the login.
                        Date pDate = DateUtils.DATETIME_FORMAT.parse(date);
                        if (DateUtils.isSameDay(DateUtils.currentTime(), pDate.getTime())) {
                            marketActivator.checkInstall();
                        } else {
                            marketActivator.saveActivated(true);
                        }
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    // The reply is stored under "login" and the name in preferences, then the page
                    // is redrawn; profile and rank are reloaded only if the login does not count
                    // as expired.
                    saveData(data, "login");
                    preferences.edit().putString("username", res.getData().getName()).apply();
                    refreshPage();
                    if (!isLoginExpired()) {
                        loadUserInfo(true);
                        loadRank();
                    }
                    // 小红点显示
                    pageView.setRedDotVisible(RedDotState.isRedDotShown(preferences));
                    if (bindType == 0) {
                        ToastUtils.showToast(activity, "绑定QQ成功");
                    } else {
                        ToastUtils.showToast(activity, "绑定微信成功");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                bindType = -1;
            }
        } else {
            // A LoginException from any request clears the cache and redraws the page as logged
            // out.
            if (e instanceof LoginException) {
                cache.clear();
                refreshPage();
            }
            // Goods preview failures stay silent here, while any other failure ends the bind flow
            // and shows the message.
            if (code != 100036) {
                authInProgress = false;
                bindType = -1;
                ToastUtils.showStyledToast(activity, e.getMessage(), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onError(int code, int type, Throwable e) {
        // Only a failed bind request resets the flags, but every failure shows a toast.
        if (code == 100012) {
            authInProgress = false;
            bindType = -1;
        }
        ToastUtils.showStyledToast(activity, e.getMessage(), Toast.LENGTH_LONG);
    }

    private void showUserInfo(TResResultUserMessageData udata) {
        int balance = udata.getBalance();
        // Integer division by 100 drops the remainder, so 1999 is shown as 19.
        int earning = udata.getMoney() / 100;
        int gold = udata.getIncome();
        String vip = "VIP" + udata.getVipLevel();
        pageView.setUserInfo(udata.getNickName(), udata.getImgUrl(), vip);
        pageView.setAssets(balance + "", earning + "", gold + "");
        ((HomeUserinfoActivity) activity).retryPendingAction();
    }

    private void showGoodsList(TResResultGoodsList gdata) {
        if (gdata != null && gdata.getData() != null) {
            rankAdapter.setItems(((TResResultGoodsListData) gdata.getData()).getGoodsDatas());
        }
    }

    public void showLoginDialog() {
        // The bind choice opens only for a login that has not expired; its callbacks below start
        // loginQq or loginWeChat.
        if (!isLoginExpired()) {
            // 弹出绑定账号选择框
            new BindAccountDialog(activity, this).show();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onQqBind() {
        loginQq();
    }

    @Override
    public void onWeixinBind() {
        loginWeChat();
    }
}
