/*
 * Describes a single trade-detail record as strings with getters only: the user, contact and
 * address details, goods, amounts, state, type and note.
 */
package com.peldario.lrjc.client.type;

public class TResResultTradeDetailDataItem extends TResResultBase
{
	protected String id;
	protected String user_id;
	protected String mobile;
	protected String d_num;
	protected String ismoney;
	protected String detail;
	protected String address;
	protected String real_name;
	protected String goods_id;
	protected String create_time;
	protected String state;
	/**
	 * ismoney and itmoney are strings, so any numeric check on them needs parsing first.
	 */
	protected String itmoney;
	protected String type;
	protected String note;
	
	public String getId()
	{
		return id;
	}
	
	public String getUserId()
	{
		return user_id;
	}
	
	public String getMobile()
	{
		return mobile;
	}
	
	public String getDNum()
	{
		return d_num;
	}
	
	public String getIsmoney()
	{
		return ismoney;
	}	
	
	public String getDetail()
	{
		return detail;
	}
	
	public String getAddress()
	{
		return address;
	}
	
	public String getRealName()
	{
		return real_name;
	}
	
	public String getGoodsId()
	{
		return goods_id;
	}
	
	public String getCreateTime()
	{
		return create_time;
	}
	
	public String getState()
	{
		return state;
	}
	
	public String getItmoney()
	{
		return itmoney;
	}
	
	/**
	 * The getter for type is named getType12, unlike getType11 in the time-bet record class, so
	 * the two cannot share one call.
	 */
	public String getType12()
	{
		return type;
	}

	public String getNote() {
		return note;
	}
}
