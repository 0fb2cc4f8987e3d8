/*
 * Signs in as a guest with the device number (request 100012) and stores the answer under the
 * "login" key, then tells the optional LoginCallback. A failed parse shows the exception as a
 * toast, and a failed request shows a network toast.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 游客登录：以本机设备号登录，保存登录信息后回调
 */
public class LoginPresenter extends BasePresenter {
    private LoginCallback callback;

    public LoginPresenter(Activity activity, LoginCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void startRequest() {
        requestLogin(false);
    }

    public void requestLogin(boolean showLoading) {
        // A null message means no waiting dialog, so the silent login from startRequest shows none
        // while requestLogin(true) shows one.
        RequestCallback request = new RequestCallback(showLoading ? "登录中，请稍后..." : null, activity, 100012, this);
        application.loginByGuest(StatusBarUtil.getDeviceNo(activity), request);
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            saveData(result, "login");
            if (callback != null) {
                callback.onLoginSuccess();
            }
        } else {
            ToastUtils.showExceptionToast(activity, e, 1);
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        ToastUtils.showStyledToast(activity, "登录失败，请检查网络", 1);
    }

    public interface LoginCallback {
        void onLoginSuccess();
    }
}
