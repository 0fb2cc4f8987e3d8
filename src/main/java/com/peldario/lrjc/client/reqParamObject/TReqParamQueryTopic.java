package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamQueryTopic 查询主贴的请求参数。<br>
 */
public class TReqParamQueryTopic extends TReqParamBase {

}
