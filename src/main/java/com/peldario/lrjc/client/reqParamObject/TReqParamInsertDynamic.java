/*
 * Extends TReqParamBase directly and carries user_id, id, img_url and num as its own string
 * fields; each has only a setter, and unset fields stay null.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamInsertDynamic 发布动态的请求参数；内容与名称另以 desc、name 参数发送。<br>
 */
public class TReqParamInsertDynamic extends TReqParamBase {

	protected String user_id;
	protected String id;
	protected String img_url;
	protected String num;

	public void setUser_id( String user_id )
	{
		this.user_id = user_id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public void setImg_url( String img_url )
	{
		this.img_url = img_url;
	}

	public void setNum( String num )
	{
		this.num = num;
	}
}
