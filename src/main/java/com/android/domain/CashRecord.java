package com.android.domain;

import java.io.Serializable;

/**
 * 提现记录
 *
 */
public class CashRecord implements Serializable {

    /**
     * 实际到账金额
     */
    private String actualMoney;
    /**
     * 提现金额
     */
    private String cashMoney;
    /**
     * 申请时间
     */
    private String createTime;
    /**
     * 提现人
     */
    private String handlers;
    /**
     * 提现类型: 10002 支付宝, 10004 银行卡
     */
    private String payType;
    /**
     * 状态: 0 审核中, 1 已提现, 2 已驳回
     */
    private String status;

    /**
     * @return 实际到账金额
     */
    public String getActualMoney() {
        // Kept apart from cashMoney, the amount applied for. Show the one the screen needs.
        return actualMoney;
    }

    /**
     * 设置实际到账金额
     *
     * @param actualMoney
     */
    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    /**
     * @return 提现金额
     */
    public String getCashMoney() {
        return cashMoney;
    }

    /**
     * 设置提现金额
     *
     * @param cashMoney
     */
    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    /**
     * @return 申请时间
     */
    public String getCreateTime() {
        // Stored as the raw text received. No date parsing or time zone handling happens here.
        return createTime;
    }

    /**
     * 设置申请时间
     *
     * @param createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @return 提现人
     */
    public String getHandlers() {
        return handlers;
    }

    /**
     * 设置提现人
     *
     * @param handlers
     */
    public void setHandlers(String handlers) {
        this.handlers = handlers;
    }

    /**
     * @return 提现类型: 10002 支付宝, 10004 银行卡
     */
    public String getPayType() {
        // A string code, "10002" or "10004". Compare with equals. Other values have no meaning
        // defined here.
        return payType;
    }

    /**
     * 设置提现类型: 10002 支付宝, 10004 银行卡
     *
     * @param payType
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * @return 状态: 0 审核中, 1 已提现, 2 已驳回
     */
    public String getStatus() {
        // A string code "0", "1" or "2". Compare with equals, and handle null or other values
        // separately.
        return status;
    }

    /**
     * 设置状态: 0 审核中, 1 已提现, 2 已驳回
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
