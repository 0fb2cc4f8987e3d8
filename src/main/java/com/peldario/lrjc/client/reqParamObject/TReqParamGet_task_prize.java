package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGet_task_prize 任务完成后的奖励领取。<br>
 */
public class TReqParamGet_task_prize extends TReqParamPagerBase {

	/**
	 * 用户编号
	 */
	protected String user_id;

	/**
	 * @param user_id 用户编号
	 */
	public void setUser_id(String user_id) {
		// Sent as user_id with the inherited fields and left out while null.
		this.user_id = user_id;
	}
	
}
