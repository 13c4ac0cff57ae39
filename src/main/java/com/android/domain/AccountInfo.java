/*
 * A serializable holder for withdrawal account details: two String fields for an Alipay account
 * and three for a bank card, each with a getter and setter that do no checks. Fields start as
 * null, so a record filled for one kind of account shows null for the other. No serialVersionUID
 * is declared, so the default one follows the class shape, and adding or renaming a field makes
 * older serialized copies unreadable.
 */
package com.android.domain;

import java.io.Serializable;

/**
 * 提现账户信息的Javabean
 *
 */
public class AccountInfo implements Serializable {

    /**
     * 支付宝账号
     */
    private String alipayNo;
    /**
     * 支付宝真实姓名
     */
    private String alipayName;
    /**
     * 银行卡账号
     */
    private String bankNo;
    /**
     * 开户行
     */
    private String bankName;
    /**
     * 银行卡户名
     */
    private String bankAccountName;

    /**
     * @return 支付宝账号
     */
    public String getAlipayNo() {
        return alipayNo;
    }

    /**
     * 设置支付宝账号
     *
     * @param alipayNo
     */
    public void setAlipayNo(String alipayNo) {
        // Stores the value as given: null and empty strings are accepted.
        this.alipayNo = alipayNo;
    }

    /**
     * @return 支付宝真实姓名
     */
    public String getAlipayName() {
        return alipayName;
    }

    /**
     * 设置支付宝真实姓名
     *
     * @param alipayName
     */
    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    /**
     * @return 银行卡账号
     */
    public String getBankNo() {
        return bankNo;
    }

    /**
     * 设置银行卡账号
     *
     * @param bankNo
     */
    public void setBankNo(String bankNo) {
        // No format or length check is made; any string is kept.
        this.bankNo = bankNo;
    }

    /**
     * @return 开户行
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * 设置开户行
     *
     * @param bankName
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * @return 银行卡户名
     */
    public String getBankAccountName() {
        return bankAccountName;
    }

    /**
     * 设置银行卡户名
     *
     * @param bankAccountName
     */
    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

}
