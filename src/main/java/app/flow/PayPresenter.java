/*
 * Asks the server for a top-up order (request 100004) for the logged-in user and reports back
 * through PayCallback. The paying flag keeps a second order request from going out while one is
 * pending.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 支付宝充值：向服务器申请支付宝订单。本构建没有支付宝客户端，订单不会被支付，结果以未支付回调。
 */
public class PayPresenter extends BasePresenter {
    private PayCallback callback;
    private boolean paying = false;

    public PayPresenter(Activity activity, PayCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void startRequest() {
    }

    /** amount: 充值金额（分） */
    public void pay(String amount) {
        SaveData login = loadData("login");
        // Without a stored login, or while a request is pending, the call is dropped with no
        // callback at all.
        if (login == null || paying) {
            return;
        }
        paying = true;
        String userId = ((TResResultLogin) login.getObj()).getData().getUserid();
        // amount must parse as an int; e.g. "500" sends 500.
        application.payByAlipay(Integer.parseInt(amount), userId, "支付宝充值",
                new RequestCallback("请稍候...", activity, 100004, this));
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // paying is cleared on every answer so the next pay call can go out.
        paying = false;
        if (result != null) {
            callback.onPayResult(false, "支付宝不可用", requestCode);
        } else {
            ToastUtils.showExceptionToast(activity, e, 1);
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        paying = false;
        // A failed request passes the HTTP status as the code, where a parsed answer passes the
        // request code.
        callback.onPayResult(false, null, statusCode);
    }

    public interface PayCallback {
        void onPayResult(boolean success, String message, int code);
    }
}
