package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetUserMessage 获取用户消息的请求参数。<br>
 */
public class TReqParamGetUserMessage extends TReqParamUserBase {

}
