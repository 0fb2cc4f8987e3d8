package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetGoodsList 获取商品列表的分页请求参数。<br>
 */
public class TReqParamGetGoodsList extends TReqParamPagerBase {

}
