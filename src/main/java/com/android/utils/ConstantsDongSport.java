/*
 * Collects request addresses and the shared signing parameters. Several addresses end in a
 * question mark, so NetUtil.get appends the query with no extra separator. Two of the addresses
 * are built from OPEN.
 */
package com.android.utils;

/**
 * 接口地址与签名参数
 */
public class ConstantsDongSport {

	public static final String appId = "YOUR_APP_ID";
	public static final String appSecret = "YOUR_APP_SECRET";
	/**
	 * Milliseconds since the epoch, captured once when the class is initialized.
	 */
	public static final String timestamp = String.valueOf(System.currentTimeMillis());
	/**
	 * Math.random() * 900000 stays below 900000, so after the cast, adding 100000 always gives six
	 * digits, from 100000 to 999999.
	 */
	public static final String nonce = String.valueOf((int) (Math.random() * 900000) + 100000);

	/** 签名公共参数 */
	public static final String ADD_VIP_PARAMS = "appId=" + appId + "&timestamp=" + timestamp + "&nonce=" + nonce;

	/** 商户开放接口 /app/merchant/... */
	public static final String OPEN = "http://open.venues.example";

	/** 收款 */
	public static final String COLLECT_MONEY_URL = "http://api.venues.example/app/pay/collect?";

	/** 会员预约订单 */
	public static final String VIP_ORDER_URL = "http://www.venue-partner.example/api/enterprise/getVipOrder.jsp?";

	/** 提现账户信息 */
	public static final String ACCOUNTINFO = "http://api.venues.example/app/merchant/account?";

	/** 提现 */
	public static final String WITHDRAW = "http://api.venues.example/app/merchant/withdraw?";

	/** 验证码验证 */
	public static final String VERIFY_URL = OPEN + "/app/merchant/verify";

	/** 订单详情 */
	public static final String ORDER_DETAIL_URL = "http://www.venue-partner.example/api/enterprise/getOrderInfo.jsp?";

	/** 线下订单详情 */
	public static final String OFFLINE_DETAIL_URL = OPEN + "/app/merchant/nocash/detail";
}
