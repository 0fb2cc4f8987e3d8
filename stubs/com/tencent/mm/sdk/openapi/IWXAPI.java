// Stand-in for WeChat's open API (made by WXAPIFactory): whether WeChat is installed and can pay, and sending a pay request.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    /** True when the request was paid. */
    boolean sendReq(PayReq req);
}
