/*
 * Holds the user record returned by a login: identity values, contact and profile fields, creation
 * and login times, a balance, and a sign with its timestamp. Every value is a String except
 * balance, which is an int, so callers must parse and compare times and flags themselves. Most
 * fields have both a getter and a setter; id and is_guest have getters only.
 */
package com.peldario.lrjc.client.type;

public class TResResultLoginData extends TResResultBase {

	public String getName() {
		return name;
	}

	public String getUserid() {
		return userid;
	}

	public String getOpen_id() {
		return open_id;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getMobile_bind() {
		return mobile_bind;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getLogin_time() {
		return login_time;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getSource_id() {
		return source_id;
	}

	public int getBalance() {
		return balance;
	}

	public String getMobile_no() {
		return mobile_no;
	}
	
	public void setMobile_bind(String mobile_bind) {
		this.mobile_bind = mobile_bind;
	}
	
	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}
	
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	
	public void setSign(String sign) {
		this.sign = sign;
	}
	
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	
	public void setLogin_time(String login_time) {
		this.login_time = login_time;
	}
	
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	
	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}
	
	public void setBalance(int balance) {
		this.balance = balance;
	}
	/**
	 * Returns is_guest as the raw string it holds, with no conversion to a boolean. Because there
	 * is no matching setter, only code in this package or a subclass can assign it.
	 */
	public String getIs_guest() {
		return is_guest;
	}

	public String getId() {
		return id;
	}

	/**
	 * id has no setter, so outside the package and subclasses it can be read but not replaced.
	 */
	protected String id;
	// 用户Id
	protected String userid;

	protected String mobile_no;

	protected String name;
	protected String source_id;
	protected String is_guest;
	//头像
	protected String img_url;
	protected String create_time;
	protected String login_time;
	protected String card_no;
	protected String game_id;
	protected String open_id;
	protected String mobile_bind;

	/**
	 * balance is a primitive int, so an unassigned balance reads as 0, not null. A zero balance
	 * therefore looks the same as one that was never filled.
	 */
	protected int balance;
	protected String sign;
	protected String timestamp;
}
