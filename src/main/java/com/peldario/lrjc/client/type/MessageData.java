/*
 * Serializable holder for one chat message: the sender's name and image, a chat type, a money
 * total, the text, the time, and whether the current user sent it. Everything except isMine is a
 * string, and the accessors store values unchanged.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;

public class MessageData implements Serializable {

	private String userName;
	private String userImg;
	private String chatType;
	/**
	 * This is kept as a string, so a total such as "12.50" is not parsed or rounded here.
	 */
	private String totalMoney;
	private String message;       // 消息类容
	private String time;           // 时间
	/**
	 * Defaults to false. It is read through isMine() and written with setIsMine.
	 */
	private boolean isMine;    // 是否为发送

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getChatType() {
		return chatType;
	}

	public void setChatType(String chatType) {
		this.chatType = chatType;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isMine() {
		return isMine;
	}

	public void setIsMine(boolean isMine) {
		this.isMine = isMine;
	}

}
