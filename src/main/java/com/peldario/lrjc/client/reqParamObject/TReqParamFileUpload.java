package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamFileUpload 上传文件。<br>
 */
public class TReqParamFileUpload extends TReqParamBase {

}
