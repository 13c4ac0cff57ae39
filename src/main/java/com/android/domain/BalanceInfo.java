/*
 * Serializable holder for three account balances, each kept as a string. Values are filled through
 * setters and read back through getters with no parsing or checks, so each stays null until set,
 * and any numeric handling is left to callers.
 */
package com.android.domain;

import java.io.Serializable;

/**
 * 账户余额的Javabean
 *
 */
public class BalanceInfo implements Serializable {

    /**
     * 场地资金账户余额
     */
    private String busBalance;
    /**
     * 商品资金账户余额
     */
    private String awardBalance;
    /**
     * 充值资金账户余额
     */
    private String payBalance;

    /**
     * @return 场地资金账户余额
     */
    public String getBusBalance() {
        // Returns the stored text unchanged; a caller that needs a number must parse it and handle
        // null itself.
        return busBalance;
    }

    /**
     * 设置场地资金账户余额
     *
     * @param busBalance
     */
    public void setBusBalance(String busBalance) {
        this.busBalance = busBalance;
    }

    /**
     * @return 商品资金账户余额
     */
    public String getAwardBalance() {
        return awardBalance;
    }

    /**
     * 设置商品资金账户余额
     *
     * @param awardBalance
     */
    public void setAwardBalance(String awardBalance) {
        this.awardBalance = awardBalance;
    }

    /**
     * @return 充值资金账户余额
     */
    public String getPayBalance() {
        return payBalance;
    }

    /**
     * 设置充值资金账户余额
     *
     * @param payBalance
     */
    public void setPayBalance(String payBalance) {
        this.payBalance = payBalance;
    }

}
