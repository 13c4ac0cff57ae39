/*
 * Serializable description of one site: its number, its alias name and the BookTime slots booked
 * on it, all stored and returned exactly as given.
 */
package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class SiteInfos implements Serializable {
	/**
	 *  场地号
	 */
	private String siteNo;
	/**
	 * 场地别名
	 */
	private String siteAliasName;

	/**
	 * 预定时间
	 */
	private ArrayList<BookTime> bookTimes;

	public String getSiteNo() {
		return siteNo;
	}

	public void setSiteNo(String siteNo) {
		this.siteNo = siteNo;
	}

	public String getSiteAliasName() {
		return siteAliasName;
	}

	public void setSiteAliasName(String siteAliasName) {
		this.siteAliasName = siteAliasName;
	}

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public ArrayList<BookTime> getBookTimes() {
		return bookTimes;
	}

	public void setBookTimes(ArrayList<BookTime> bookTimes) {
		this.bookTimes = bookTimes;
	}
}
