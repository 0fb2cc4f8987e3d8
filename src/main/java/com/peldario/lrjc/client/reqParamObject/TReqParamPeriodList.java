package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamPeriodList 获取彩期列表的分页请求参数。<br>
 */
public class TReqParamPeriodList extends TReqParamPagerBase {
}
