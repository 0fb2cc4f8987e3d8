/*
 * Paged request that adds four strings, user_id, id, num and type, to TReqParamPagerBase; each has
 * only a setter and stays null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetDynamicList 获取动态列表的分页请求参数。<br>
 */
public class TReqParamGetDynamicList extends TReqParamPagerBase {

	protected String user_id;
	protected String id;
	protected String num;
	protected String type;

	public void setUser_id( String user_id )
	{
		this.user_id = user_id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public void setNum( String num )
	{
		this.num = num;
	}

	public void setType( String type )
	{
		this.type = type;
	}
}
