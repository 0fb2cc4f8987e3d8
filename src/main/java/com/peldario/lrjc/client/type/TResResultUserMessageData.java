/*
 * Holds a user's account record: identity and profile fields, game and card ids, balance and
 * money, experience, VIP level, login details, guest and mobile-binding flags, and a token. Every
 * field has a getter. Most also have a setter, so code holding this object can update it in place.
 * income, experience, vip_level, match_gold and mobile_bind have getters only.
 */
package com.peldario.lrjc.client.type;

public class TResResultUserMessageData extends TResResultBase
{
	protected String userid;
	protected String name;
	protected String nick_name;
	protected String real_name;
	protected String img_url;
	protected String user_sign;
	protected String game_id;
	protected String pass_level;
	protected String mobile_no;
	protected String open_id;
	protected String card_no;
	protected String active_time;
	/**
	 * balance, money, experience, match_gold and income are ints. A missing value therefore reads
	 * as 0 and cannot be told apart from a real zero.
	 */
	protected int balance;
	protected int money;
	protected int experience;
	protected String vip_level;
	protected int match_gold;
	protected int income;
	protected String login_time;
	/**
	 * is_guest and mobile_bind are strings, not booleans, so callers must compare their text
	 * rather than test them directly.
	 */
	protected String is_guest;
	/**
	 * token has a setter, so it can be replaced on an existing object without building a new one.
	 */
	protected String token;
	protected String mobile_bind;
	
	public String getUserid() {
		return userid;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nick_name;
	}
	
	/**
	 * Setters keep the underscore field names, such as setNick_name, while getters use camel case,
	 * such as getNickName. Code that reads and writes a field needs both spellings.
	 */
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getRealName() {
		return real_name;
	}

	public String getImgUrl() {
		return img_url;
	}

	public String getGameId() {
		return game_id;
	}

	public String getPassLevel() {
		return pass_level;
	}

	public String getMobileNo() {
		return mobile_no;
	}

	public String getOpenId() {
		return open_id;
	}

	public String getCardNo() {
		return card_no;
	}

	public String getActiveTime() {
		return active_time;
	}

	public int getBalance() {
		return balance;
	}

	public int getMoney() {
		return money;
	}

	public String getLoginTime() {
		return login_time;
	}

	public String getToken() {
		return token;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public void setPass_level(String pass_level) {
		this.pass_level = pass_level;
	}

	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setActive_time(String active_time) {
		this.active_time = active_time;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getIncome() {
		return income;
	}

	public void setLogin_time(String login_time) {
		this.login_time = login_time;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getExperience() {
		return experience;
	}
	
	public String getVipLevel() {
		return vip_level;
	}
	
	public int getMatchGold() {
		return match_gold;
	}
	
	public String getUserSign() {
		return user_sign;
	}
	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}

	public String getIsGuest() {
		return is_guest;
	}

	public void setIs_guest(String is_guest) {
		this.is_guest = is_guest;
	}

	public String getMobileBind() {
		return mobile_bind;
	}
}
