// Stand-in for the payment SDK's result type (com.ipaynow.plugin.manager.route.dto.ResponseParams): the result fields.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {

    public String respCode;
    public String errorCode;
    public String respMsg;
}
