// Stand-in for the payment SDK's remote side (com.ipaynow.plugin.utils.c_2): an in-memory payment server that answers unpaid.
package com.ipaynow.plugin.utils;

import java.util.HashMap;

import payment.common.FunCode;
import resultcode.ResponseCode;

public final class c_2 {

    /** Orders by the number this side gave them (nowPayOrderNo). */
    private static final HashMap<String, HashMap<String, String>> orders = new HashMap<String, HashMap<String, String>>();
    private static int serial = 0;
    private static boolean paid = false;

    /** For a test's own call only: trade queries answer paid (true) or unpaid (false, the default). */
    public static synchronized void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Answers one request message (a form string with funcode) with a form string whose values are URL-encoded.
     * The domain is not contacted.
     */
    public static synchronized String a(String domain, String message) {
        HashMap<String, String> request = StringUtils.parseFormString(message, false);
        String funcode = request.get("funcode");
        HashMap<String, String> answer = new HashMap<String, String>();
        if (FunCode.ORDER_INIT.getCode().equals(funcode)) {
            for (String field : new String[]{"appId", "mhtOrderNo", "mhtOrderAmt"}) {
                if (StringUtils.isBlank(request.get(field))) {
                    return error("A002", "缺少必填字段:" + field);
                }
            }
            HashMap<String, String> order = new HashMap<String, String>(request);
            String nowPayOrderNo = "NP" + (++serial);
            order.put("nowPayOrderNo", nowPayOrderNo);
            order.put("orderSysReserveSign", NativeUtils.md5(nowPayOrderNo + "&" + request.get("appId") + "&" + request.get("mhtOrderNo")));
            orders.put(nowPayOrderNo, order);
            answer.put("nowPayOrderNo", nowPayOrderNo);
            answer.put("orderSysReserveSign", order.get("orderSysReserveSign"));
            answer.put("payChannels", "11|银联支付,12|支付宝,13|微信支付,25|QQ钱包");
        } else if (FunCode.VOUCHER_GET.getCode().equals(funcode)) {
            HashMap<String, String> order = orders.get(request.get("nowPayOrderNo"));
            if (order == null || !order.get("orderSysReserveSign").equals(request.get("orderSysReserveSign"))) {
                return error("A003", "订单不存在或签名不符");
            }
            if (StringUtils.isBlank(request.get("payChannelType"))) {
                return error("A002", "缺少必填字段:payChannelType");
            }
            order.put("payChannelType", request.get("payChannelType"));
            answer.put("nowPayOrderNo", order.get("nowPayOrderNo"));
            answer.put("payChannelType", request.get("payChannelType"));
            answer.put("tn", "TN" + order.get("nowPayOrderNo"));
        } else if (FunCode.QUERY_TRADE_RESULT.getCode().equals(funcode)) {
            HashMap<String, String> found = null;
            for (HashMap<String, String> order : orders.values()) {
                if (order.get("mhtOrderNo").equals(request.get("mhtOrderNo")) && order.get("appId").equals(request.get("appId"))) {
                    found = order;
                }
            }
            if (found == null) {
                return error("A003", "订单不存在");
            }
            answer.put("nowPayOrderNo", found.get("nowPayOrderNo"));
            // 0 paid, 1 not paid
            answer.put("transStatus", paid ? "0" : "1");
        } else {
            return error("A004", "未知的功能码");
        }
        answer.put("responseCode", ResponseCode.SUCCESS.getCode());
        return StringUtils.createFormString(answer, false, true);
    }

    private static String error(String code, String message) {
        HashMap<String, String> answer = new HashMap<String, String>();
        answer.put("responseCode", code);
        answer.put("responseMsg", code + "#" + message);
        return StringUtils.createFormString(answer, false, true);
    }
}
