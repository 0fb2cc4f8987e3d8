/*
 * Drives a top-up screen: it reads the amount typed into ChargeView, starts one of several payment
 * routes, and on reported success records a charge event and finishes the activity with RESULT_OK.
 * The Alipay route goes through PayPresenter and returns via onPayResult. The WeChat and UnionPay
 * routes first ask the server for payment data and then launch the SDK or plugin from onResult.
 * The Ipaynow route chains two requests, creating the order and then signing a pre-sign message
 * kept in a field, after which the plugin answers through onIpaynowTransResult. The server-backed
 * routes share the idle flag, and init must run before any route.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.utils.PreSignMessageUtil;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.type.TResResultPayOrder;
import com.peldario.lrjc.client.type.TResResultPayOrderData;
import com.peldario.lrjc.client.type.TResResultPayOrderSign;
import com.peldario.lrjc.client.type.TResResultWeixinPay;
import com.peldario.lrjc.client.type.TResResultWeixinPayData;
import com.peldario.lrjc.client.type.TResResultYLPay;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.dialog.PayChannelDialog;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.PayPresenter;
import app.ui.ChargeView;

import java.util.HashMap;

/**
 * Serves as listener for server replies, PayPresenter results, Ipaynow plugin results and the SMS
 * channel picker, so all outcomes arrive back on this one object.
 */
public class RechargePresenter extends BasePresenter implements ResponseListener,
        PayPresenter.PayCallback, ReceivePayResult, PayChannelDialog.PayChannelListener {
    private ChargeView view;
    private PayPresenter payHelper;
    private IWXAPI wxApi;
    /**
     * One flag guards every server-backed payment path. It is cleared before a request is sent and
     * set again in onResult or onError, so a second tap while a request is in flight only
     * shows a toast.
     */
    private boolean idle = true;//空闲状态（非请求中）
    // UI
    private WaitingDialog loadingDialog;
    /**
     * Label recorded under the charge-method key of the success event; each charge method and
     * setPayChannel overwrite it before paying.
     */
    private String payTypeName = "";
    /**
     * Kept from setPayChannel until signPayOrder copies it into the order as payChannelType.
     */
    private String payChannel;
    /**
     * Set by signPayOrder and read when the sign reply 100061 arrives, so the order reply must be
     * handled before the sign reply.
     */
    private String preSignMessage = null;

    private String signature = null;

    public RechargePresenter(Activity activity) {
        super(activity);
    }

    /**
     * Creates the view, pay helper, WeChat API and loading dialog; every charge method
     * dereferences these, so they throw until this has run.
     */
    @Override
    public void init() {
        this.view = new ChargeView(this.activity);
        this.payHelper = new PayPresenter(this.activity, this);
        this.wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", false);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        IpaynowPlugin.getInstance().init(this.activity);
        loadingDialog = new WaitingDialog(activity);

    }

    public ChargeView getView() {
        return this.view;
    }

    @Override
    public void refresh() {
    }

    /**
     * Passes the scaled amount as a decimal string, e.g. typed "50" becomes "5000"; a zero amount
     * only shows the enter-amount toast.
     */
    public void chargeByAlipay() {
        payTypeName = "支付宝充值";
        int amount = this.getChargeAmount();
        if (amount > 0) {
            this.payHelper.pay("" + amount);
        } else {
            ToastUtils.showToast(this.activity, "请输入充值金额");

        }

    }

    /**
     * Checks run in order: amount, login state, WeChat installed, WeChat API level; only when all
     * pass is a server request sent for the prepay data.
     */
    public void chargeByWeChat() {
        payTypeName = "微信充值";
        int amount = this.getChargeAmount();
        if (amount == 0) {
            ToastUtils.showToast(this.activity, "请输入充值金额");
        } else if (this.isLoginExpired()) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
        } else if (!this.wxApi.isWXAppInstalled()) {
            this.showInstallDialog("你还没有安装微信，请下载并安装微信");
        } else if (this.wxApi.getWXAppSupportAPI() < 570425345) {
            this.showInstallDialog("当前版本的微信不支持支付功能，请下载最新版本的微信");
        } else {
            try {
                if (!this.idle) {
                    ToastUtils.showStyledToast(this.activity, "正在请求请稍后再试...", 1);
                } else {
                    this.idle = false;
                    String userId = this.getUserId();
                    String clientIp = StatusBarUtil.getClientIp();
                    // Request id 100034 sends the reply to the WeChat branch of onResult.
                    RequestCallback callback = new RequestCallback("请稍等...", this.activity, 100034, this);
                    this.apiClient.payByWeChat(userId, amount, "示例公司微信充值", clientIp, callback);
                }
            } catch (Exception e) {
                ToastUtils.showExceptionToast(this.activity, e, 1);
            }

        }

    }

    /**
     * Confirming opens the download page in a browser through a VIEW intent; cancelling does
     * nothing.
     */
    private void showInstallDialog(String message) {
        CommonDialog dialog = new CommonDialog(this.activity, new CommonDialog.CommonDialogListener() {
            @Override
            public void cancle() {
            }

            @Override
            public void sure() {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://weixin.qq.com/d"));
                intent.setFlags(268435456);
                RechargePresenter.this.activity.startActivity(intent);
            }
        });
        dialog.setSureText("安装").setCancelText("取消").setContentText(message);
    }

    /**
     * The reply, request id 100038, is routed by onResult to startUnionPay.
     */
    public void chargeByUnionPay() {
        payTypeName = "银联充值";
        int amount = this.getChargeAmount();
        if (amount == 0) {
            ToastUtils.showToast(this.activity, "请输入充值金额");
        } else {
            if (!this.idle) {
                ToastUtils.showStyledToast(this.activity, "正在请求请稍后再试...", 1);
            } else {
                this.idle = false;
                String userId = this.getUserId();
                RequestCallback callback = new RequestCallback("请稍等...", this.activity, 100038, this);
                this.apiClient.payByUnionPay(userId, amount, "示例公司银联充值", callback);
            }

        }
    }

    public void onResume() {
    }

    /** The mobile (SMS) billing row: the product's pay code is picked in PayChannelDialog. */
    public void chargeByMobile() {
        payTypeName = "移动短代支付";
        new PayChannelDialog(this.activity, this);
    }

    @Override
    public void onChannelSelected(String payCode) {
        // No SMS billing service ships with this build, so the order stays unpaid and
        // recordProductCharge (the paid path) is not reached.
        ToastUtils.showToast(this.activity, "支付失败");
    }

    /**
     * Maps a known product id to a price, e.g. "30000928425002" to 4.99; any other id leaves the
     * price at 0. The event value is the price rounded up, so 4.99 reports 5 and 0 reports 0.
     */
    private void recordProductCharge(String productId) {
        CommonDialog dialog = new CommonDialog(this.activity, new CommonDialog.CommonDialogListener() {
            @Override
            public void cancle() {
            }

            @Override
            public void sure() {
                double productPrice = 0;
                if (productId.equals("30000928425001")) {
                    productPrice = 1.99;
                } else if (productId.equals("30000928425002")) {
                    productPrice = 4.99;
                } else if (productId.equals("30000928425003")) {
                    productPrice = 9.99;
                } else if (productId.equals("30000928425004")) {
                    productPrice = 19.99;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("充值方式", "移动短代支付");
                map.put("充值金额", "" + productPrice);
                EventReporter.reportEventValue(activity, "user_charge", map, (int) Math.ceil(productPrice));
                EventReporter.reportEventValue(activity, "user_charge_" + StatusBarUtil.getChannel((Context) activity), map, (int) Math.ceil(productPrice));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
        dialog.setTitleText("温馨提示").setContentText("支付成功，即将到账").setSureText("确定");
    }

    /**
     * Codes "11", "12", "13" and "25" pick a label; any other code keeps the previous label but is
     * still sent as the channel. The loading dialog stays up until the sign reply or an error.
     */
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
        if (payChannel.equals("11")) {
            payTypeName = "银联充值";
        } else if (payChannel.equals("12")) {
            payTypeName = "支付宝充值";
        } else if (payChannel.equals("13")) {
            payTypeName = "微信充值";
        } else if (payChannel.equals("25")) {
            payTypeName = "QQ钱包";
        }
        if (this.getChargeAmount() == 0) {
            ToastUtils.showToast(this.activity, "请输入充值金额");
        } else {
            if (!this.idle) {
                ToastUtils.showStyledToast(this.activity, "正在请求请稍后再试...", 1);
            } else {
                this.idle = false;
                loadingDialog.setMessage("请稍候...");
                loadingDialog.show();
                RequestCallback callback = new RequestCallback(activity, 100060, this);
                // Starts the Ipaynow chain; the reply 100060 leads to signPayOrder, which leaves
                // idle false until the sign request finishes.
                this.apiClient.createNowPayOrder(this.getUserId(), this.getChargeAmount() + "", callback);
            }

        }
    }


    /**
     * The server returns the signature for the Base64 pre-sign text under request id 100061.
     */
    private void requestPaySign(String preSign) {
        RequestCallback callback = new RequestCallback(activity, 100061, this);
        this.apiClient.signNowPay(this.getUserId(), preSign, callback);
    }

    /**
     * Returns the typed whole number times 100: "50" gives 5000, while empty text or text
     * Integer.valueOf rejects, such as "5.5", gives 0.
     */
    private int getChargeAmount() {
        int amount = 0;
        String text = this.view.getAmountText();
        if (StringUtils2.allNotEmpty(new String[]{text})) {
            try {
                amount = Integer.valueOf(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            amount *= 100;
        }

        return amount;
    }

    /**
     * Dispatches on request id; idle is reset on every path except a successful order reply
     * 100060, because that reply immediately continues to the sign request.
     */
    @Override
    public void onResult(int requestId, Object result, Exception exception) {
        if (result != null) {
            if (requestId == 100034) {
                this.idle = true;
                TResResultWeixinPay payResult = (TResResultWeixinPay) result;
                // Only status "_0000" builds the PayReq; any other status just frees the flag with
                // no message.
                if ("_0000".equals(payResult.getStatus())) {
                    TResResultWeixinPayData data = payResult.getData();
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.packageValue = data.getPackageValue();
                    req.sign = data.getSign();
                    this.wxApi.sendReq(req);
                }
            } else if (requestId == 100038) {
                this.idle = true;
                this.startUnionPay((TResResultYLPay) result);

            } else if (requestId == 100060) {
                signPayOrder(((TResResultPayOrder) result).getData());
            } else if (requestId == 100061) {
                this.idle = true;
                loadingDialog.dismissDialog();
                signature = ((TResResultPayOrderSign) result).getData().getSign();
                // The plugin input is the stored pre-sign text followed by the sign type and the
                // server signature, so preSignMessage must still hold this order's text.
                String payData = preSignMessage + "&mhtSignType=MD5&mhtSignature=" + signature;
                LogUtil.log("ang", "调起插件传入的数据:" + payData);
                IpaynowPlugin.getInstance().setCallResultReceiver(this).pay(payData);
            }
        } else {
            // A null result means failure: the flag is freed, the loading dialog is closed for the
            // Ipaynow ids, and the exception is shown.
            if (requestId == 100034 || requestId == 100038) {
                this.idle = true;
            } else if (requestId == 100060 || requestId == 100061) {
                this.idle = true;
                loadingDialog.dismissDialog();
            }

            ToastUtils.showExceptionToast(this.activity, exception, 1);
        }

    }

    /**
     * Frees the flag and closes the dialog just as a failed result does, but shows no message.
     */
    @Override
    public void onError(int requestId, int respCode, Throwable error) {
        if (requestId == 100034 || requestId == 100038) {
            this.idle = true;
        } else if (requestId == 100060 || requestId == 100061) {
            this.idle = true;
            loadingDialog.dismissDialog();
        }

    }

    /**
     * Does nothing when the reply or its data is null; otherwise hands the transaction number to
     * the UnionPay plugin activity.
     */
    private void startUnionPay(TResResultYLPay payResult) {
        if (payResult != null && payResult.getData() != null) {
            String tn = payResult.getData().getTn();
            UPPayAssistEx.startPayByJAR(this.activity, PayActivity.class, null, null, tn, "00");
        }
    }

    /**
     * Only success reaches the UI; a failed PayPresenter result leaves the screen unchanged.
     */
    @Override
    public void onPayResult(boolean success, String message, int code) {
        if (success) {
            this.showChargeSuccess(message);
        }

    }

    /**
     * A non-empty message is shown in a dialog and the event is reported on confirm; an empty
     * message finishes the activity at once without reporting.
     */
    public void showChargeSuccess(String message) {
        if (!StringUtils2.isEmpty(message)) {
            CommonDialog dialog = new CommonDialog(this.activity, new CommonDialog.CommonDialogListener() {
                @Override
                public void cancle() {
                }

                @Override
                public void sure() {
                    // Re-reads the amount field, so typed "50" gives 5000 / 100 = 50 as the
                    // reported value; a field edited since paying changes the report.
                    int amount = getChargeAmount() / 100;
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("充值方式", payTypeName);
                    map.put("充值金额", "" + amount);
                    EventReporter.reportEventValue(activity, "user_charge", map, amount);
                    EventReporter.reportEventValue(activity, "user_charge_" + StatusBarUtil.getChannel((Context) activity), map, amount);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            });
            dialog.setTitleText("温馨提示").setContentText(message).setSureText("确定");
        } else {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }

    }

    /**
     * All four server fields must be non-empty; otherwise no sign request is sent. The remaining
     * order fields are fixed values set here.
     */
    private void signPayOrder(TResResultPayOrderData orderData) {
        String mhtOrderNo = orderData.getMhtOrderNo();
        String mhtOrderAmt = orderData.getMhtOrderAmt();
        String mhtOrderStartTime = orderData.getMhtOrderStartTime();
        String notifyUrl = orderData.getNotifyUrl();
        if (StringUtils2.allNotEmpty(new String[]{mhtOrderNo, mhtOrderAmt, mhtOrderStartTime, notifyUrl})) {
            PreSignMessageUtil preSignMessageUtil = new PreSignMessageUtil();
            preSignMessageUtil.appId = "YOUR_IPAYNOW_APP_ID";
            preSignMessageUtil.mhtOrderNo = mhtOrderNo;
            preSignMessageUtil.mhtOrderName = "示例公司充值";
            preSignMessageUtil.mhtOrderType = "01";
            preSignMessageUtil.mhtCurrencyType = "156";
            preSignMessageUtil.mhtOrderAmt = mhtOrderAmt;
            preSignMessageUtil.mhtOrderDetail = "示例公司充值";
            preSignMessageUtil.mhtOrderTimeOut = "3600";
            preSignMessageUtil.mhtOrderStartTime = mhtOrderStartTime;
            preSignMessageUtil.notifyUrl = notifyUrl;
            preSignMessageUtil.mhtCharset = "UTF-8";
            preSignMessageUtil.payChannelType = payChannel;
            preSignMessage = preSignMessageUtil.generatePreSignMessage();
            LogUtil.log("ang", "待签名:" + preSignMessage);

            // The pre-sign text is stored unencoded for later use, and only its Base64 form, from
            // the platform default charset bytes, is sent to be signed.
            requestPaySign(Base64.encodeToString(preSignMessage.getBytes(), Base64.DEFAULT));
        }
    }

    //付款结果通知回调
    @Override
    public void onIpaynowTransResult(ResponseParams response) {

        // Response code "00" shows success, "02" a cancel toast, "01" a failure toast, and "03" or
        // any other code a toast of the plugin message; every case also logs a summary line.
        String respCode = response.respCode;
        String errorCode = response.errorCode;
        String respMsg = response.respMsg;

        StringBuilder sb = new StringBuilder();
        if (respCode.equals("00")) {
            sb.append("交易状态:成功");
            this.showChargeSuccess("充值成功，即将到账");
        } else if (respCode.equals("02")) {
            sb.append("交易状态:取消");
            ToastUtils.showToast(activity, "取消支付");

        } else if (respCode.equals("01")) {
            sb.append("交易状态:失败").append("\n").append("错误码:").append(errorCode).append("原因:" + respMsg);
            ToastUtils.showToast(activity, "支付失败");
        } else if (respCode.equals("03")) {
            sb.append("交易状态:未知").append("\n").append("原因:" + respMsg);
            ToastUtils.showToast(activity, respMsg);
        } else {
            sb.append("respCode=").append(respCode).append("\n").append("respMsg=").append(respMsg);
            ToastUtils.showToast(activity, respMsg);
        }
        LogUtil.log("支付结果", sb.toString());
    }

}
