/*
 * One bet line with lucky number, number sold, price sold, money type and creation time as
 * strings. It also has an isOpen boolean that starts false and is the only field with a setter,
 * setIsOpen.
 */
package com.peldario.lrjc.client.type;

public class TResResultMyRecordForTimeBetDetailDataItem extends TResResultBase {

	public String getLucky_number() {
		return lucky_number;
	}

	public String getNum_sell() {
		return num_sell;
	}

	public String getPrice_sell() {
		return price_sell;
	}



	public String getCreate_time() {
		return create_time;
	}

	protected String lucky_number;
	protected String num_sell;
	protected String price_sell;
	protected String money_type;
	protected String create_time;

	public boolean isOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	protected boolean isOpen;


	public String getMoney_type() {
		return money_type;
	}

}
