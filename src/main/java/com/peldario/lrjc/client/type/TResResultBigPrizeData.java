/*
 * One big-prize record: an id, a goods id, a name, a creation time, iomoney and d_num, all stored
 * as strings. TResResultBigPrize fills it through populate from the first data.records entry,
 * whose keys must match these field names. The setters let callers assign values directly, and
 * nothing converts or checks them.
 */
package com.peldario.lrjc.client.type;

/**
 * File: TResResultBigPrizeData.java<br>
 */
public class TResResultBigPrizeData extends TResResultBase{


	protected String id;
	protected String goods_id;
	protected String name;
	protected String create_time;
	protected String iomoney;
	protected String d_num;

	public void setId(String id) {
		this.id = id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setIomoney(String iomoney) {
		this.iomoney = iomoney;
	}

	public void setD_num(String d_num) {
		this.d_num = d_num;
	}

	public String getId() {
		return id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getName() {
		return name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getIomoney() {
		return iomoney;
	}

	public String getD_num() {
		return d_num;
	}
}
