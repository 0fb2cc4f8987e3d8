/*
 * Serializable holder for a remind text, two date strings and a cancle flag, each with a getter
 * and a setter.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;

public class WealthTitle implements Serializable {
	 /**
	  * The fixed serialVersionUID of 1L is also returned by the static getVersion.
	  */
	 private static final long serialVersionUID = 1L; //实现序列化
	 private String remind;
	 private String date_all;
	 /**
	  * cancle defaults to false until setCancle is called.
	  */
	 private boolean cancle ;
	 private String date;

	 

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDateAll() {
		return date_all;
	}
	/**
	 * The setter for date_all is named setDate_all, while its getter is getDateAll.
	 */
	public void setDate_all(String date_all) {
		this.date_all = date_all;
	}
	public String getRemind() {
		return remind;
	}
	public void setRemind(String remind) {
		this.remind = remind;
	}
	public static long getVersion() {
		return serialVersionUID;
	}
	public boolean getCancle() {
		return cancle;
	}
	public void setCancle(boolean cancle) {
		this.cancle = cancle;
	}
	
}
