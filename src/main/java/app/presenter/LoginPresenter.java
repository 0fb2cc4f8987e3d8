/*
 * Drives the login page for phone, WeChat, QQ and guest sign-in. Phone and the two social logins
 * send request 100012 with this presenter as listener; the social ones first run an Umeng OAuth
 * verify whose AuthListener shows and clears a waiting dialog. Guest login is handed to the flow
 * LoginPresenter, which stores the login itself and calls back onLoginSuccess. Each successful
 * path reaches onLoginSuccess, which fetches the user message through UserMessageTask before leave
 * closes the page. init must run first, since it creates the form and the social service the other
 * methods use.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.ui.LoginPage;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.HomeActivity;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * 登录页Presenter：手机号、微信、QQ和游客登录。登录成功后保存登录信息，再拉取用户信息并缓存，然后离开登录页。
 */
public class LoginPresenter extends BasePresenter implements ResponseListener,
        app.flow.LoginPresenter.LoginCallback {

    private LoginPage loginForm;
    private UMSocialService socialService;
    /**
     * Set by AuthListener.onStart and nulled by dismissLoading, so a second dismiss does nothing.
     */
    private WaitingDialog waitDialog;
    /** 从首次启动进入登录时为true，登录后打开首页并检查更新 */
    private boolean updateRequired = false;

    public LoginPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        loginForm = new LoginPage(activity);
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        // The number stored under "username" by onResult is shown again on the next visit.
        loginForm.showAccount(preferences.getString("username", ""));
        TResResultUserMessage message = getUserMessage();
        if (message != null && message.getData() != null) {
            loginForm.loadUserIcon(message.getData().getImgUrl());
        }
    }

    @Override
    public void refresh() {
    }

    public LoginPage getLoginForm() {
        return loginForm;
    }

    public boolean isUsernameSaved() {
        return StringUtils2.allNotEmpty(preferences.getString("username", ""));
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    /** 手机号登录 */
    public void loginWithPhone() {
        RequestCallback request = new RequestCallback("登录中，请稍后...", activity, 100012, this);
        apiClient.loginByMobile(loginForm.getPhone(), loginForm.getPassword(), request);
    }

    /** 游客登录 */
    public void loginWithSession() {
        // The flow presenter stores the login under "login" itself and calls back onLoginSuccess
        // here, so a guest login never passes through onResult.
        new app.flow.LoginPresenter(activity, this).requestLogin(true);
    }

    /** 微信登录：授权后用access_token、openid、unionid登录 */
    public void loginWithWeChat() {
        socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new AuthListener() {
            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // The auth waiting dialog is dismissed before the login request, which brings its
                // own dialog through RequestCallback.
                dismissLoading();
                RequestCallback request = new RequestCallback("登录中，请稍后...", activity, 100012,
                        LoginPresenter.this);
                // Besides the WeChat tokens, the request carries the device id and the user id
                // from getUserId.
                apiClient.loginByWeChat(value.getString("access_token"), value.getString("openid"),
                        value.getString("unionid"), StatusBarUtil.getDeviceId(activity), getUserId(),
                        request);
            }
        });
    }

    /** QQ登录：授权后取昵称、openid和头像登录 */
    public void loginWithQQ() {
        socialService.doOauthVerify(activity, SHARE_MEDIA.QQ, new AuthListener() {
            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                dismissLoading();
                socialService.getPlatformInfo(activity, SHARE_MEDIA.QQ,
                        new SocializeListeners.UMDataListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete(int status, Map<String, Object> info) {
                                // The login needs status 200 and a map. The three fields are read
                                // with toString, so each of them must be present in the map.
                                if (status == 200 && info != null) {
                                    RequestCallback request = new RequestCallback("登录中，请稍后...",
                                            activity, 100012, LoginPresenter.this);
                                    apiClient.loginByQq(info.get("screen_name").toString(),
                                            info.get("openid").toString(),
                                            info.get("profile_image_url").toString(),
                                            StatusBarUtil.getDeviceId(activity), getUserId(), request);
                                } else {
                                    ToastUtils.showStyledToast(activity, "授权错误", Toast.LENGTH_SHORT);
                                }
                            }
                        });
            }
        });
    }

    public void dismissLoading() {
        if (waitDialog != null) {
            waitDialog.dismissDialog();
            waitDialog = null;
        }
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            TResResultLogin login = (TResResultLogin) result;
            saveData(login, "login");
            // The mobile number from the answer is kept under "username", so init shows it next
            // time and isUsernameSaved reads it.
            preferences.edit().putString("username", login.getData().getMobile_no()).apply();
            onLoginSuccess();
        } else {
            ToastUtils.showStyledToast(activity, e.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        ToastUtils.showStyledToast(activity, error.getMessage(), Toast.LENGTH_LONG);
    }

    /** 登录已保存：拉取并缓存用户信息后离开登录页 */
    @Override
    public void onLoginSuccess() {
        // The page closes only once the user message loads. A login-required answer clears the
        // cache and leaves the page open.
        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {
                leave();
            }

            @Override
            public void onLoginRequired() {
                cache.clear();
            }
        }).requestUserMessage(true);
    }

    private void leave() {
        // When entered from the first launch, the page opens the home activity itself with
        // "update" set to true. In every case the calling activity then gets RESULT_OK.
        if (updateRequired) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("update", true);
            activity.startActivity(intent);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_no_move, R.anim.slide_right_out);
    }

    /** 第三方授权的等待框与失败提示，onComplete由各登录方式实现 */
    private abstract class AuthListener implements SocializeListeners.UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // A new dialog is made on each auth start. Error and cancel clear it through
            // dismissLoading, and a successful onComplete dismisses it before going on.
            waitDialog = new WaitingDialog(activity);
            waitDialog.setMessage("请稍候...");
            waitDialog.show();
        }

        @Override
        public void onError(SocializeException e, SHARE_MEDIA platform) {
            dismissLoading();
            ToastUtils.showStyledToast(activity, "授权错误", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            ToastUtils.showStyledToast(activity, "授权取消", Toast.LENGTH_SHORT);
        }
    }
}
