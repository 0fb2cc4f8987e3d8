// Stand-in for the payment SDK's order-text builder (com.ipaynow.plugin.utils.PreSignMessageUtil): the text to be signed.
package com.ipaynow.plugin.utils;

import java.util.HashMap;

public class PreSignMessageUtil {

    public String appId;
    public String mhtOrderNo;
    public String mhtOrderName;
    public String mhtOrderType;
    public String mhtCurrencyType;
    public String mhtOrderAmt;
    public String mhtOrderDetail;
    public String mhtOrderTimeOut;
    public String mhtOrderStartTime;
    public String notifyUrl;
    public String mhtCharset;
    public String payChannelType;

    /** The non-empty fields as "key=value" joined by '&', keys in ascending order. */
    public String generatePreSignMessage() {
        HashMap<String, String> fields = new HashMap<String, String>();
        put(fields, "appId", appId);
        put(fields, "mhtOrderNo", mhtOrderNo);
        put(fields, "mhtOrderName", mhtOrderName);
        put(fields, "mhtOrderType", mhtOrderType);
        put(fields, "mhtCurrencyType", mhtCurrencyType);
        put(fields, "mhtOrderAmt", mhtOrderAmt);
        put(fields, "mhtOrderDetail", mhtOrderDetail);
        put(fields, "mhtOrderTimeOut", mhtOrderTimeOut);
        put(fields, "mhtOrderStartTime", mhtOrderStartTime);
        put(fields, "notifyUrl", notifyUrl);
        put(fields, "mhtCharset", mhtCharset);
        put(fields, "payChannelType", payChannelType);
        return StringUtils.createFormString(fields, true, false);
    }

    private static void put(HashMap<String, String> fields, String key, String value) {
        if (!StringUtils.isBlank(value)) {
            fields.put(key, value);
        }
    }
}
