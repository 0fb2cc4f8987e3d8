/*
 * Drives a PhoneView for binding a phone number or resetting a password with a verification code.
 * sendCode checks the number and asks for a code (request 100027). On success a 60-second
 * countdown starts, in which a Timer thread posts ticks to CountdownHandler; the handler updates
 * the view and re-enables sending at zero. resetPassword (100028) and bindPhone (100026) send
 * their requests unchecked, and onResult handles each code. A bind success updates the cached user
 * and login data and the stored username, then closes the activity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.ui.PhoneView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.util.ValidateUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号码或者重设密码Presenter
 */
public class PhoneBindPage extends BasePresenter implements ResponseListener, PhoneView.PhoneViewListener{

    private PhoneView phoneView;
    private TimerTask countdownTask;
    public Timer countdownTimer;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * presenter, so ticks posted from the Timer thread are handled there.
     */
    private final Handler handler = new CountdownHandler();
    /**
     * Holds the last code read by onSubmit.
     */
    private String code;

    public PhoneBindPage(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        phoneView = new PhoneView(activity);
        phoneView.setListener(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        if (result != null) {
            if (requestCode == 100027) {
                startCountdown();
                ToastUtils.showStyledToast(activity, "验证码发送成功", 1);
            } else if (requestCode == 100028) {
                ToastUtils.showStyledToast(activity, "新密码设置成功", 1);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_no_move, R.anim.slide_right_out);
            } else if (requestCode == 100026){
                ToastUtils.showStyledToast(activity, "绑定手机号成功", 1);
                TResResultUserMessage userMsgResult = getUserMessage();
                // With cached user data, only the mobile number is patched and saved; otherwise a
                // UserMessageTask is started with no listener.
                if (userMsgResult != null){
                    userMsgResult.getData().setMobile_no(phoneView.getPhone());
                    saveData(userMsgResult, "user_message");
                }else{
                    new UserMessageTask(activity, null).startRequest();
                }
                TResResultLogin loginResult = getLoginData();
                // The cached login data is marked bound, given the new number and saved. The
                // username preference is then written with commit, which is synchronous, before
                // the activity finishes.
                loginResult.getData().setMobile_bind("1");
                loginResult.getData().setMobile_no(phoneView.getPhone());
                saveData(loginResult, "login");
                preferences.edit().putString("username", phoneView.getPhone()).commit();

                activity.finish();
                activity.overridePendingTransition(R.anim.slide_no_move, R.anim.slide_right_out);
            }
        } else {
            // A failed code request re-enables the send button; every null-result failure shows
            // the error's message.
            if (requestCode == 100027) {
                enableResend();
            }

            ToastUtils.showStyledToast(activity, error.getMessage(), 1);
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable error) {
        // Transport errors on the code request also re-enable sending; other codes are ignored.
        if (requestCode == 100027) {
            enableResend();
        }
    }

    public PhoneView getPhoneView() {
        return phoneView;
    }

    /**
     * 发送验证码
     */
    public void sendCode(String type) {
        String phone = phoneView.getPhone();
        // The length check runs before isMobile, so each case gets its own message.
        if (!ValidateUtils.isElevenDigits(phone)) {
            ToastUtils.showStyledToast(activity, "请输入11位手机号码", 1);
        } else if (!ValidateUtils.isMobile(phone)) {
            ToastUtils.showStyledToast(activity, "请正确输入手机号码", 1);
        } else {

            RequestCallback request = new RequestCallback("请稍候...", activity, 100027, this);
            apiClient.getVerificationCodes(phone, type, request);
        }
    }

    /**
     * 重置密码
     *
     * @param code 验证码
     */
    public void resetPassword(String phone, String code, String newPassword) {
        // No input checks happen here; the outcome arrives in onResult under 100028.
        RequestCallback request = new RequestCallback("请稍候...", activity, 100028, this);
        apiClient.retrievePassword(phone, code, newPassword, request);
    }

    public void bindPhone(String phone, String code, String pwd){
        RequestCallback request = new RequestCallback("请稍候...", activity, 100026, this);
        apiClient.updateUserMobile(getUserId(), pwd, phone, code, request);
    }

    // 启用重发验证码
    private void enableResend() {
        stopCountdown();
        phoneView.setSendEnabled(true);
    }

    /**
     * 开始重发倒计时
     */
    private void startCountdown() {
        phoneView.setSendEnabled(false);

        countdownTimer = new Timer();
        countdownTask = new CountdownTask();
        // A delay of 0 and a period of 1000 ms make the first tick run immediately and the rest
        // follow once a second.
        countdownTimer.schedule(countdownTask, 0, 1000);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneView.getInputToken(), 0);
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        // Removing queued messages stops a tick that was already posted from showing the countdown
        // after the timer is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSubmit() {
        if (!ValidateUtils.isMobile(phoneView.getPhone())) {
            ToastUtils.showToast(activity, "手机号码不合法");
        } else {
            code = phoneView.getCode();
            // A code of 6 or more characters is confirmed; a shorter one leads only to hideInput.
            if (code.length() >= 6) {
                phoneView.confirmCode();
            }
            phoneView.hideInput();
        }
    }

    /**
     * 倒计时Handler
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1 is the seconds left from CountdownTask, and 0 ends the countdown.
                    if (msg.arg1 > 0) {
                        phoneView.showCountdown(msg.arg1);
                    } else {
                        // 倒数结束
                        phoneView.setSendEnabled(true);
                        stopCountdown();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private class CountdownTask extends TimerTask {
        /**
         * The first run gives 59 at once; the 60th run, about 59 s later, sends 0, which ends the
         * countdown.
         */
        int secondsLeft = 60;

        @Override
        public void run() {
            secondsLeft--;
            Message message = new Message();
            message.what = 1;
            message.arg1 = secondsLeft;
            handler.sendMessage(message);
        }
    }
}
