/*
 * Singleton that holds the state of one payment at a time. pay stores the signed order in the
 * shared PaySession and, after a channel check, sends ORDER_INIT through PayOrderHandler. Replies
 * come back to the flow dispatcher, which moves on to VOUCHER_GET, either directly or after the
 * user picks a channel in a full-screen dialog, and then to QUERY_TRADE_RESULT through
 * ResultMapper. Timeout, error, cancel, a failed channel check and the final status all end in
 * finish, which resets the session and hands a ResponseParams to the receiver. Call init and
 * setCallResultReceiver before pay, since pay reads the session's activity and finish reads its
 * receiver.
 */
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.utils.StringUtils;

import java.util.HashMap;

import alvavel.AlvaVelChecker;
import items.PaymentItem;
import pay.handler.PayOrderHandler;
import pay.handler.ResultMapper;
import pay.session.PaySession;
import payment.common.ResponseData;
import payment.core.AppContextHolder;
import payment.dispatch.ResponseDispatcher;
import plugin.core.PluginLoader;
import result.RespCode;
import resultcode.ErrorCode;
import ui.payment.BackClickListener;
import ui.payment.HeaderStyle;
import ui.payment.PaymentBackFactory;
import ui.payment.PaymentMethodPage;

/**
 * 插件入口:下单(ORDER_INIT),未指定渠道时显示支付方式页,取支付凭证(VOUCHER_GET),再查询交易结果(QUERY_TRADE_RESULT),
 * 结果交给setCallResultReceiver给出的ReceivePayResult;
 */
public final class IpaynowPlugin {

    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();

    /**
     * These are set during one payment and read by its later steps; the next pay call overwrites
     * them.
     */
    private PayOrderHandler orderHandler;
    private ResultMapper resultMapper;
    private ProgressDialog progressDialog;
    private Dialog pageDialog;
    private String nowPayOrderNo;
    private String orderSysReserveSign;

    private IpaynowPlugin() {
    }

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    public IpaynowPlugin init(Activity activity) {
        // The static holder gets the application context, while the session keeps the activity
        // itself for the dialogs.
        AppContextHolder.context = activity.getApplicationContext();
        PaySession.getInstance().setActivity(activity);
        PluginLoader.loadPluginLibrary();
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        PaySession.getInstance().setReceiveResult(receiver);
        return this;
    }

    /**
     * payData is the signed order as "key=value&..." (appId, mhtOrderNo, mhtOrderName, mhtOrderAmt in fen,
     * payChannelType, ..., mhtSignType, mhtSignature).
     */
    public void pay(String payData) {
        PaySession session = PaySession.getInstance();
        // Clears what an earlier payment left in the session before the new order is stored.
        session.reset();
        session.setOrderInfo(payData);
        // Only five fields are copied into RequestParams for later steps; the full string itself
        // is what submitOrderInit receives.
        HashMap fields = StringUtils.parseFormString(payData, false);
        RequestParams params = new RequestParams();
        params.appId = (String) fields.get("appId");
        params.mhtOrderNo = (String) fields.get("mhtOrderNo");
        params.mhtOrderName = (String) fields.get("mhtOrderName");
        params.mhtOrderAmt = (String) fields.get("mhtOrderAmt");
        params.payChannelType = (String) fields.get("payChannelType");
        session.setRequestParams(params);
        // true when the channel's SDK is present or no channel is given
        if (!AlvaVelChecker.isChannelUnavailable(params.payChannelType)) {
            // Stops before any dialog or request and reports CALL_MHT_FAIL with error PE006
            // through finish.
            finish(RespCode.CALL_MHT_FAIL.getCode(), ErrorCode.PE006.name(), ErrorCode.PE006.getMessage());
            return;
        }
        // The progress dialog is handed to the handler and closed again in beforeDispatch when a
        // reply arrives.
        progressDialog = new ProgressDialog(session.getActivity());
        orderHandler = new PayOrderHandler(flow, progressDialog);
        orderHandler.submitOrderInit(payData);
    }

    /**
     * Single callback passed to both PayOrderHandler and ResultMapper, so it receives the replies
     * of every step.
     */
    private final ResponseDispatcher flow = new ResponseDispatcher() {

        @Override
        public void beforeDispatch(ResponseData data) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onTimeout(ResponseData data) {
            finish(RespCode.CALL_MHT_FAIL.getCode(), data.errorCode, data.errorMessage);
        }

        @Override
        public void onError(ResponseData data) {
            finish(RespCode.CALL_MHT_FAIL.getCode(), data.errorCode, data.errorMessage);
        }

        @Override
        public void onSuccess(ResponseData data) {
            RequestParams params = PaySession.getInstance().getRequestParams();
            HashMap answer = data.responseMap;
            switch (data.funCode) {
                case ORDER_INIT:
                    // These two values from the ORDER_INIT reply are needed later by getVoucher,
                    // whichever way the channel is chosen.
                    nowPayOrderNo = (String) answer.get("nowPayOrderNo");
                    orderSysReserveSign = (String) answer.get("orderSysReserveSign");
                    // A blank payChannelType in the order means the user picks one from the
                    // reply's payChannels list.
                    if (StringUtils.isBlank(params.payChannelType)) {
                        showPaymentMethodPage(params, (String) answer.get("payChannels"));
                    } else {
                        getVoucher(params.payChannelType);
                    }
                    break;
                case VOUCHER_GET:
                    // The mapper is kept in a field because the QUERY_TRADE_RESULT branch reads
                    // it, so that branch relies on VOUCHER_GET having run first.
                    resultMapper = new ResultMapper(flow, null);
                    // Queries by the merchant's appId and mhtOrderNo, not by nowPayOrderNo.
                    resultMapper.submitQueryTrade(params.appId, params.mhtOrderNo);
                    break;
                case QUERY_TRADE_RESULT:
                    // transStatus must be a decimal integer string; a missing or non-numeric value
                    // makes Integer.parseInt throw NumberFormatException.
                    HashMap result = resultMapper.mapResultCode(Integer.parseInt((String) answer.get("transStatus")),
                            (String) answer.get("nowPayOrderNo"));
                    finish((String) result.get("respCode"), (String) result.get("errorCode"), (String) result.get("respMsg"));
                    break;
                // A reply with any other function code is ignored, so no result is reported for
                // it.
                default:
                    break;
            }
        }
    };

    private void getVoucher(String payChannelType) {
        RequestParams params = PaySession.getInstance().getRequestParams();
        orderHandler.submitVoucherGet(params.appId, nowPayOrderNo, orderSysReserveSign, payChannelType);
    }

    /**
     * The handler made by createClickListener cancels the payment. The one made by
     * createBackListener takes the chosen channel from the clicked view's tag, which must be a
     * PaymentItem, and continues with getVoucher.
     */
    private void showPaymentMethodPage(RequestParams params, String payChannels) {
        Activity activity = PaySession.getInstance().getActivity();
        final PaymentMethodPage page = new PaymentMethodPage(activity, params.appId, params.mhtOrderNo,
                params.mhtOrderName, params.mhtOrderAmt, payChannels);
        page.setPaymentListener(new PaymentBackFactory(page) {
            @Override
            public View.OnClickListener createClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePage(page);
                        finish(RespCode.CALL_MHT_CANCEL.getCode(), null, null);
                    }
                };
            }

            @Override
            public BackClickListener createBackListener() {
                return new BackClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePage(page);
                        getVoucher(((PaymentItem) v.getTag()).getChannelCode());
                    }
                };
            }
        });
        // The back key cannot cancel this dialog, so only the two page handlers close it, both
        // through closePage.
        pageDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        pageDialog.setCancelable(false);
        pageDialog.setContentView(page.createHeader(HeaderStyle.HEADER_DEFAULT));
        pageDialog.show();
    }

    private void closePage(PaymentMethodPage page) {
        pageDialog.dismiss();
        page.clearCache();
    }

    /**
     * The receiver is read before session.reset() and called after it, so the session is already
     * cleared when the app gets the result; a cancel passes null errorCode and respMsg.
     */
    private void finish(String respCode, String errorCode, String respMsg) {
        ResponseParams result = new ResponseParams();
        result.respCode = respCode;
        result.errorCode = errorCode;
        result.respMsg = respMsg;
        PaySession session = PaySession.getInstance();
        ReceivePayResult receiver = session.getReceiveResult();
        session.reset();
        receiver.onIpaynowTransResult(result);
    }
}
