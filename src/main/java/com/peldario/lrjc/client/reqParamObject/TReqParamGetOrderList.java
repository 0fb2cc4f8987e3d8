package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetOrderList 获取订单列表的分页请求参数。<br>
 */
public class TReqParamGetOrderList extends TReqParamPagerBase {

}
