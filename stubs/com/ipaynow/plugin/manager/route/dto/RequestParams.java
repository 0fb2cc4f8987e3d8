// Stand-in for the payment SDK's order type (com.ipaynow.plugin.manager.route.dto.RequestParams): the order fields.
package com.ipaynow.plugin.manager.route.dto;

public class RequestParams {

    public String appId;
    public String mhtOrderNo;
    public String mhtOrderName;
    public String mhtOrderAmt;
    public String payChannelType;
}
