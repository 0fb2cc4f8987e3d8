package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamTime_goods_list.java<br>
 */
public class TReqParamTime_goods_list extends TReqParamBase {

}
