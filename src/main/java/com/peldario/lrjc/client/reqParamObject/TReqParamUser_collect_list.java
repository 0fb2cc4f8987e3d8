package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamUser_collect_list.java<br>
 */
public class TReqParamUser_collect_list extends TReqParamUserBase {

}
