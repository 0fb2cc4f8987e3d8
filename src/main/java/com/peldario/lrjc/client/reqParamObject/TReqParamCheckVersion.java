package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamCheckVersion 检查版本更新的请求参数。<br>
 */
public class TReqParamCheckVersion extends TReqParamBase {

}
