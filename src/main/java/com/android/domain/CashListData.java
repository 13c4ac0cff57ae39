/*
 * A serializable holder for a funds account: three balances kept as Strings, plus the list of
 * withdrawal records. No arithmetic happens here, so any caller that adds or compares balances
 * must parse them first. Each getter returns null until its setter has been called.
 */
package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资金账户及提现记录
 *
 */
public class CashListData implements Serializable {

    /**
     * 账户总余额
     */
    private String overallBalance;
    /**
     * 场地资金余额
     */
    private String deposit;
    /**
     * 充值资金余额
     */
    private String payDeposit;
    /**
     * 提现记录
     */
    private ArrayList<CashRecord> list;

    /**
     * @return 账户总余额
     */
    public String getOverallBalance() {
        return overallBalance;
    }

    /**
     * 设置账户总余额
     *
     * @param overallBalance
     */
    public void setOverallBalance(String overallBalance) {
        this.overallBalance = overallBalance;
    }

    /**
     * @return 场地资金余额
     */
    public String getDeposit() {
        return deposit;
    }

    /**
     * 设置场地资金余额
     *
     * @param deposit
     */
    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /**
     * @return 充值资金余额
     */
    public String getPayDeposit() {
        return payDeposit;
    }

    /**
     * 设置充值资金余额
     *
     * @param payDeposit
     */
    public void setPayDeposit(String payDeposit) {
        this.payDeposit = payDeposit;
    }

    /**
     * @return 提现记录
     */
    public ArrayList<CashRecord> getList() {
        // Returns the same mutable list that was stored, so the caller's changes to it show up
        // here.
        return list;
    }

    /**
     * 设置提现记录
     *
     * @param list
     */
    public void setList(ArrayList<CashRecord> list) {
        // Keeps the caller's ArrayList reference instead of copying it.
        this.list = list;
    }

}
