/*
 * Serializable record for one withdrawal entry, with every amount, date, account detail and type
 * code held as a string. The class only stores and returns what its setters receive. Any numeric
 * or code interpretation, such as reading the type codes listed on the fields, is left to callers,
 * and unset fields are null.
 */
package com.android.domain;

import java.io.Serializable;

/**
 * 提现明细Javabean
 */

public class WithdrawListInfo implements Serializable{
	//标识
	private String id;
	//提现会员id
	private String dcustid;
	//提现金额
	private String dmoney;
	//申请/打款日期
	private String dsdate;
	//会员id
	private String duserid;
	//实际提现金额
	private String dactualmoney;
	//提现账号
	private String daccount;
	//提现账户名称
	private String daccountname;
	//类型 0 微信 1 支付宝 2 企业支付宝 3提现银行账号
	private String dstatus;
	//类型:2转游豆
	private String dpaytype;
	//支付方式:0微信 1企业支付宝 2银联支付
	private String dpayfee;
	//游豆支付所需用户账户余额
	private String dcurbalance;
	//第三方平台对应账户
	private String daccounttype;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDcustid() {
		return dcustid;
	}

	public void setDcustid(String dcustid) {
		this.dcustid = dcustid;
	}

	/**
	 * The requested amount as text; it is kept separate from dactualmoney, and this class does not
	 * compute any difference between the two.
	 */
	public String getDmoney() {
		return dmoney;
	}

	public void setDmoney(String dmoney) {
		this.dmoney = dmoney;
	}

	/**
	 * The date is plain text, and no format is enforced here.
	 */
	public String getDsdate() {
		return dsdate;
	}

	public void setDsdate(String dsdate) {
		this.dsdate = dsdate;
	}

	public String getDuserid() {
		return duserid;
	}

	public void setDuserid(String duserid) {
		this.duserid = duserid;
	}

	public String getDactualmoney() {
		return dactualmoney;
	}

	public void setDactualmoney(String dactualmoney) {
		this.dactualmoney = dactualmoney;
	}

	public String getDaccount() {
		return daccount;
	}

	public void setDaccount(String daccount) {
		this.daccount = daccount;
	}

	public String getDaccountname() {
		return daccountname;
	}

	public void setDaccountname(String daccountname) {
		this.daccountname = daccountname;
	}

	/**
	 * Returns the type code noted on the field as text, so comparisons must use string values such
	 * as "0" rather than ints.
	 */
	public String getDstatus() {
		return dstatus;
	}

	public void setDstatus(String dstatus) {
		this.dstatus = dstatus;
	}

	public String getDpaytype() {
		return dpaytype;
	}

	public void setDpaytype(String dpaytype) {
		this.dpaytype = dpaytype;
	}

	public String getDpayfee() {
		return dpayfee;
	}

	public void setDpayfee(String dpayfee) {
		this.dpayfee = dpayfee;
	}

	public String getDcurbalance() {
		return dcurbalance;
	}

	public void setDcurbalance(String dcurbalance) {
		this.dcurbalance = dcurbalance;
	}

	public String getDaccounttype() {
		return daccounttype;
	}

	public void setDaccounttype(String daccounttype) {
		this.daccounttype = daccounttype;
	}
}
