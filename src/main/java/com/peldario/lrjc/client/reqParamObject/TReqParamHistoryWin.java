package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamHistoryWin
 * @Description: TReqParamHistoryWin 获取历史中奖记录的分页请求参数。<br>
 * 
 */
public class TReqParamHistoryWin extends TReqParamPagerBase {

}
