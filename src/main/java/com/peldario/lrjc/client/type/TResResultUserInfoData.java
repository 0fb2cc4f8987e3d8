/*
 * Holds a user's profile: id, names, avatar URL, signature, total, phone number, experience and
 * VIP level.
 */
package com.peldario.lrjc.client.type;

public class TResResultUserInfoData extends TResResultBase
{
	protected String userid;
	protected String name;
	protected String nick_name;
	protected String img_url;
	protected String user_sign;
	/**
	 * alltotal and experience are ints and read 0 when never set, while the string fields read
	 * null.
	 */
	protected int alltotal;
	protected String mobile_no;
	protected int experience;
	protected String vip_level;
	public String getUserid() {
		return userid;
	}
	public String getName() {
		return name;
	}
	public String getNickName() {
		return nick_name;
	}
	public String getImgUrl() {
		return img_url;
	}
	public String getMobileNo() {
		return mobile_no;
	}
	public int getExperience() {
		return experience;
	}
	public String getVipLevel() {
		return vip_level;
	}
	public String getUserSign() {
		return user_sign;
	}
	/**
	 * user_sign is the only field in this class with a setter, so it is the one value that can be
	 * changed through its methods.
	 */
	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}
	public int getAlltotal() {
		return alltotal;
	}
}
