/*
 * Base for payment handlers that turn order, trade-query and voucher requests into parameter
 * strings and start them on the shared request dispatcher. The constructor stores the caller's
 * listener and dialog, takes the shared dispatcher and parameter builder, and registers itself as
 * the dispatcher's listener. Responses therefore come back to this handler's onResponse, which
 * each subclass supplies.
 */
package pay.handler;

import android.app.ProgressDialog;

import payment.callback.ResponseListener;
import payment.query.PayParamBuilder;
import pay.task.RequestDispatcher;
import payment.common.FunCode;
import request.ServiceType;

public abstract class BasePayHandler implements ResponseListener {

    protected ProgressDialog progressDialog = null;

    protected ResponseListener request = null;

    private PayParamBuilder signer = null;

    protected RequestDispatcher dispatcher = null;

    public BasePayHandler(ResponseListener request, ProgressDialog progressDialog) {
        this.request = request;
        this.progressDialog = progressDialog;
        dispatcher = RequestDispatcher.getInstance();
        signer = PayParamBuilder.getInstance();
        // The dispatcher is process-wide, so this replaces any earlier handler's registration, and
        // tasks started after this point report to the newest handler.
        dispatcher.setListener(this);
    }

    public void submitOrderInit(String orderParams) {
        PayParamBuilder builder = this.signer;
        // Appends the function code and a fixed device type to the caller's text. For example,
        // "a=1" becomes "a=1&funcode=" plus the ORDER_INIT code plus "&deviceType=01". A null
        // orderParams is appended as the text "null".
        String order = new StringBuffer().append(orderParams).append("&funcode=").append(FunCode.ORDER_INIT.getCode())
                .append("&deviceType=").append("01").toString();
        new StringBuilder("发送的原文:").append(order);
        dispatcher.startTask(ServiceType.REMOTE_SERVICE,
                FunCode.ORDER_INIT, progressDialog, order);
    }

    public void submitQueryTrade(String payId, String nonceStr) {
        String queryString = signer.buildQueryParams(payId, nonceStr);
        new StringBuilder("发送的原文:").append(queryString);
        // Unlike the order and voucher requests, the trade query passes no progress dialog to the
        // task.
        dispatcher.startTask(ServiceType.REMOTE_SERVICE,
                FunCode.QUERY_TRADE_RESULT, null, queryString);
    }

    public void submitVoucherGet(String money, String channelType, String channelCode, String openId) {
        String voucherGet = signer.buildVoucherParams(money, channelType, channelCode, openId);
        new StringBuilder("发送的原文:").append(voucherGet);
        dispatcher.startTask(ServiceType.REMOTE_SERVICE,
                FunCode.VOUCHER_GET, progressDialog, voucherGet);
    }

}
