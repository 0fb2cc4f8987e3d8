package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamPingList 获取评论列表的分页请求参数。<br>
 */
public class TReqParamPingList extends TReqParamPagerBase {
	
	/**
	 * card_no and user_id are sent only after their setters give non-null values.
	 */
	protected String card_no;

	protected String user_id;

	public void setCard_no( String cardNo )
	{
		card_no = cardNo;
	}

	/**
	 * @param userID the user_id to set
	 */
	public void setUser_id( String userID )
	{
		user_id = userID;
	}

}
