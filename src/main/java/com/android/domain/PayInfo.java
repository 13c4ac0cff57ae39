package com.android.domain;

import java.io.Serializable;

/**
 * 线下收款记录
 *
 */
public class PayInfo implements Serializable {

    /**
     * 支付状态
     */
    private String status;
    /**
     * 支付时间
     */
    private String callbackDate;
    /**
     * 金额
     */
    private String payMoney;
    /**
     * 订单编号
     */
    private String orderId;

    /**
     * @return 支付状态
     */
    public String getStatus() {
        // Payment status as text. Compare with equals.
        return status;
    }

    /**
     * 设置支付状态
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return 支付时间
     */
    public String getCallbackDate() {
        // The payment time, stored as the raw text received, with no date parsing.
        return callbackDate;
    }

    /**
     * 设置支付时间
     *
     * @param callbackDate
     */
    public void setCallbackDate(String callbackDate) {
        this.callbackDate = callbackDate;
    }

    /**
     * @return 金额
     */
    public String getPayMoney() {
        // The amount is text. Parse it before summing records.
        return payMoney;
    }

    /**
     * 设置金额
     *
     * @param payMoney
     */
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * @return 订单编号
     */
    public String getOrderId() {
        // The order number is kept as text, so leading zeros and letters are preserved.
        return orderId;
    }

    /**
     * 设置订单编号
     *
     * @param orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
