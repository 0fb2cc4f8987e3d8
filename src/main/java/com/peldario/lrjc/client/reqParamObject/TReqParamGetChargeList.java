package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGetChargeList
 * @Description: TReqParamGetChargeList 获取充值列表的分页请求参数。<br>
 * 
 */
public class TReqParamGetChargeList extends TReqParamPagerBase {
	
}
