package com.android.domain;

import java.io.Serializable;

/**
 * 结算明细
 *
 */
public class FinanceListData implements Serializable {

    /**
     * 本期收入
     */
    private String settleMoney;
    /**
     * 本期调整
     */
    private String curDebtMoney;
    /**
     * 扣除往期欠款
     */
    private String oldDebtMoney;
    /**
     * 打款金额
     */
    private String payMoney;
    /**
     * 结算单标识
     */
    private String id;
    /**
     * 结算周期
     */
    private String settlementPeriod;
    /**
     * 结算类型
     */
    private String settleType;
    /**
     * 打款状态
     */
    private String status;
    /**
     * 手续费
     */
    private String settleFee;

    /**
     * @return 本期收入
     */
    public String getSettleMoney() {
        // This is the amount FinanceListAdapter shows in the money column of each row.
        return settleMoney;
    }

    /**
     * 设置本期收入
     *
     * @param settleMoney
     */
    public void setSettleMoney(String settleMoney) {
        this.settleMoney = settleMoney;
    }

    /**
     * @return 本期调整
     */
    public String getCurDebtMoney() {
        // The adjustment, old-debt deduction, fee and payout are separate strings. No field here
        // is computed from the others.
        return curDebtMoney;
    }

    /**
     * 设置本期调整
     *
     * @param curDebtMoney
     */
    public void setCurDebtMoney(String curDebtMoney) {
        this.curDebtMoney = curDebtMoney;
    }

    /**
     * @return 扣除往期欠款
     */
    public String getOldDebtMoney() {
        return oldDebtMoney;
    }

    /**
     * 设置扣除往期欠款
     *
     * @param oldDebtMoney
     */
    public void setOldDebtMoney(String oldDebtMoney) {
        this.oldDebtMoney = oldDebtMoney;
    }

    /**
     * @return 打款金额
     */
    public String getPayMoney() {
        return payMoney;
    }

    /**
     * 设置打款金额
     *
     * @param payMoney
     */
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * @return 结算单标识
     */
    public String getId() {
        // Identifies the statement. Kept as text, so it is compared with equals rather than
        // numerically.
        return id;
    }

    /**
     * 设置结算单标识
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return 结算周期
     */
    public String getSettlementPeriod() {
        // Shown as given in the period column of the finance list.
        return settlementPeriod;
    }

    /**
     * 设置结算周期
     *
     * @param settlementPeriod
     */
    public void setSettlementPeriod(String settlementPeriod) {
        this.settlementPeriod = settlementPeriod;
    }

    /**
     * @return 结算类型
     */
    public String getSettleType() {
        return settleType;
    }

    /**
     * 设置结算类型
     *
     * @param settleType
     */
    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    /**
     * @return 打款状态
     */
    public String getStatus() {
        // "0" means unpaid. FinanceListAdapter treats every other value, null included, as paid.
        return status;
    }

    /**
     * 设置打款状态
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return 手续费
     */
    public String getSettleFee() {
        // The fee is text like the other amounts. Parse it before doing any arithmetic.
        return settleFee;
    }

    /**
     * 设置手续费
     *
     * @param settleFee
     */
    public void setSettleFee(String settleFee) {
        this.settleFee = settleFee;
    }

}
