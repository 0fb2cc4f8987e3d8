package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamNewWin 获取最新中奖信息。<br>
 */
public class TReqParamNewWin extends TReqParamBase {

	
}
