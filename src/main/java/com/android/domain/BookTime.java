/*
 * Serializable bean for one booked or locked time slot, of the kind SiteInfos keeps in its list.
 * It only stores what its setters receive. The times are plain strings. Status and lock type are
 * ints that read 0 when never set, while the string fields read null.
 */
package com.android.domain;

import java.io.Serializable;

/**
 * 订场时间
 */
public class BookTime implements Serializable {
	
	private String lockId;
	
	private int bookStatus;
	
	private String linkPhone;

	private String beginTime;

	private String endTime;
	
	private int lockType;

	/**
	 * The group flag is held as a string rather than a boolean, so callers must compare it by text
	 * value.
	 */
	private String isGroup;
	
	private String orderId;
	
	private String linkMan;
	
	public String getLockId() {
		return lockId;
	}

	public void setLockId(String lockId) {
		this.lockId = lockId;
	}
	
	public int getBookStatus() {
		return bookStatus;
	}

	public void setBookStatus(int bookStatus) {
		this.bookStatus = bookStatus;
	}
	
	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	
	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public int getLockType() {
		return lockType;
	}

	public void setLockType(int lockType) {
		this.lockType = lockType;
	}
	
	public String getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(String isGroup) {
		this.isGroup = isGroup;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
}
