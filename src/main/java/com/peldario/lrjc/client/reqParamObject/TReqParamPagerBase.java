/*
 * Base for the paged requests here, adding page and pageSize on top of the fields of
 * TReqParamUserBase.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamPagerBase 分页请求参数的基础类：页号与每页条数。<br>
 */
public class TReqParamPagerBase extends TReqParamUserBase {

	/**
	 * 页号；未设置时（null）不作为参数发送。
	 */
	protected Integer page;

	/**
	 * 每页加载记录条数；未设置时（null）不作为参数发送。
	 */
	protected Integer pageSize;

	/**
	 * Takes a primitive int, so once this is called the boxed field is never null again.
	 */
	public void setPage( int page )
	{
		this.page = page;
	}

	public void setPageSize( int pageSize )
	{
		this.pageSize = pageSize;
	}
}
