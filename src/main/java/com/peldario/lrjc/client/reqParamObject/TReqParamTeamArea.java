package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamTeamArea.java<br>
 */
public class TReqParamTeamArea extends TReqParamBase{

}
