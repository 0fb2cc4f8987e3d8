package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGetWinId
 * @Description: TReqParamGetWinId 获取中奖用户编号的请求参数。<br>
 * 
 */
public class TReqParamGetWinId extends TReqParamUserBase {

}
