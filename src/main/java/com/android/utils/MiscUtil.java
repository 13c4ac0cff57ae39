/*
 * Maps numeric order and offline-payment statuses to display labels; any unlisted value gets the
 * unknown label.
 */
package com.android.utils;

/**
 * 状态码转中文名称
 */
public class MiscUtil {

	/**
	 * 网络订单状态
	 */
	public static String getOrderStatus(int status) {
		switch (status) {
		case 0:
			return "待付款";
		case 1:
			return "已付款";
		case 2:
			return "已取消";
		case 3:
			return "已完成";
		case 4:
			return "已退款";
		default:
			return "未知";
		}
	}

	/**
	 * 线下收款状态
	 */
	public static String getOfflineStatus(int status) {
		// The codes here differ from getOrderStatus: 2 means refunded here but cancelled there.
		switch (status) {
		case 0:
			return "未支付";
		case 1:
			return "已支付";
		case 2:
			return "已退款";
		default:
			return "未知";
		}
	}
}
