// Stand-in for WeChat's pay request: the prepaid order's fields that the app fills and hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
