/*
 * Holds the id of the comment to delete, which stays null until setId stores it.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamDelete_comment 删除评论的请求参数。<br>
 */
public class TReqParamDelete_comment extends TReqParamUserBase {
	
	protected String id;

	public void setId( String commentID )
	{
		id = commentID;
	}

}
