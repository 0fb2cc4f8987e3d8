package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetMoneyList 获取资金列表的分页请求参数。<br>
 */
public class TReqParamGetMoneyList extends TReqParamPagerBase {

}
