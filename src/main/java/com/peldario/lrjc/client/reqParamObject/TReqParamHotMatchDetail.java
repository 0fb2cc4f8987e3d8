package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamHotMatchDetail
 * @Description: TReqParamHotMatchDetail 获取热门比赛详情的请求参数。<br>
 * 
 */
public class TReqParamHotMatchDetail extends TReqParamBase {

}
