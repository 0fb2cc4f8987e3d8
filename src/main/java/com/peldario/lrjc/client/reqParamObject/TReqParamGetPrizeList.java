package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGetPrizeList
 * @Description: TReqParamGetPrizeList 获取奖品列表的请求参数。<br>
 * 
 */
public class TReqParamGetPrizeList extends TReqParamUserBase {

}
