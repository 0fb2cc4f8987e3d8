/*
 * Process-wide state for a payment session: the calling Activity, the result receiver, the order
 * text, the notify URL, the request params and a set of boolean switches. getInstance always
 * returns the one instance held by SessionHolder, so every caller reads and writes the same
 * values. Some setters return the session for chaining while others return void, so a chain has to
 * end at a void setter. reset clears only the order text, notify URL and request params; the
 * Activity, the receiver and all the switches keep their values into the next session.
 */
package pay.session;

import android.app.Activity;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class PaySession {

    /**
     * Kept by the shared instance until it is replaced, because reset does not clear it.
     */
    private Activity activity;

    private ReceivePayResult receiveResult;

    private boolean showDialog = false;

    private boolean debugMode = false;

    private boolean loading = false;

    private boolean checkSign = false;

    private boolean interruptable = false;

    private boolean networkCheck = false;

    /**
     * Defaults to true, as do autoLogin, recycleEnable, promptEnable, showResult and backEnable;
     * the other twelve switches start false.
     */
    private boolean fullscreen = true;

    private boolean autoLogin = true;

    private boolean recycleEnable = true;

    private boolean promptEnable = true;

    private boolean showResult = true;

    private boolean backEnable = true;

    private boolean rootCheck = false;

    private boolean retryOnFail = false;

    private boolean gcEnable = false;

    private boolean wxPay = false;

    private boolean certCheck = false;

    private boolean noReflect = false;

    /**
     * Stays null until it is set, and goes back to null after reset.
     */
    private String orderInfo = null;

    private String notifyUrl = null;

    /**
     * Cleared by reset together with orderInfo and notifyUrl.
     */
    private RequestParams requestParams = null;

    /**
     * Package-private so that SessionHolder can build the single instance, while other packages go
     * through getInstance.
     */
    PaySession() {}

    public static PaySession getInstance() {
        return SessionHolder.INSTANCE;
    }

    /**
     * Returns this session so that calls can be chained.
     */
    public PaySession setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PaySession setReceiveResult(ReceivePayResult receiveResult) {
        this.receiveResult = receiveResult;
        return this;
    }

    public PaySession setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    /**
     * Returns void, so it cannot sit in the middle of a setter chain.
     */
    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void setCertCheck(boolean certCheck) {
        this.certCheck = certCheck;
    }

    public PaySession setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isCertCheck() {
        return certCheck;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setRecycleEnable(boolean recycleEnable) {
        this.recycleEnable = recycleEnable;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setPromptEnable(boolean promptEnable) {
        this.promptEnable = promptEnable;
    }

    public boolean isRecycleEnable() {
        return recycleEnable;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public boolean isGcEnable() {
        return gcEnable;
    }

    public void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
    }

    public boolean isPromptEnable() {
        return promptEnable;
    }

    public void setGcEnable(boolean gcEnable) {
        this.gcEnable = gcEnable;
    }

    public boolean isShowResult() {
        return showResult;
    }

    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }

    public boolean isBackEnable() {
        return backEnable;
    }

    public void setNoReflect(boolean noReflect) {
        this.noReflect = noReflect;
    }

    public boolean isWxPay() {
        return wxPay;
    }

    public void setRetryOnFail(boolean retryOnFail) {
        this.retryOnFail = retryOnFail;
    }

    public boolean isNoReflect() {
        return noReflect;
    }

    public ReceivePayResult getReceiveResult() {
        return receiveResult;
    }

    public PaySession setRootCheck(boolean rootCheck) {
        this.rootCheck = rootCheck;
        return this;
    }

    public PaySession setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isRetryOnFail() {
        return retryOnFail;
    }

    public PaySession setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public PaySession setCheckSign(boolean checkSign) {
        this.checkSign = checkSign;
        return this;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public PaySession setInterruptable(boolean interruptable) {
        this.interruptable = interruptable;
        return this;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public PaySession setNetworkCheck(boolean networkCheck) {
        this.networkCheck = networkCheck;
        return this;
    }

    public boolean isRootCheck() {
        return rootCheck;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isCheckSign() {
        return checkSign;
    }

    public boolean isInterruptable() {
        return interruptable;
    }

    public boolean isNetworkCheck() {
        return networkCheck;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Call between payments to drop order-specific data; the switches and references set up for
     * the session stay as they are.
     */
    public void reset() {
        this.orderInfo = null;
        this.notifyUrl = null;
        this.requestParams = null;
        // Asks the runtime for a garbage collection, which it may ignore. The request is made on
        // every reset, whatever gcEnable holds.
        System.gc();
    }
}
