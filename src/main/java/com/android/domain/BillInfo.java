package com.android.domain;

import java.io.Serializable;

/**
 * 账单的Javabean
 *
 */
public class BillInfo implements Serializable {

    /**
     * 日期
     */
    private String date;
    /**
     * 时间
     */
    private String time;
    /**
     * 金额
     */
    private String money;
    /**
     * 手机号
     */
    private String phone;

    /**
     * @return 日期
     */
    public String getDate() {
        // Date and time are separate strings, shown in separate columns of the bill list.
        return date;
    }

    /**
     * 设置日期
     *
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return 时间
     */
    public String getTime() {
        return time;
    }

    /**
     * 设置时间
     *
     * @param time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @return 金额
     */
    public String getMoney() {
        // Kept as text and shown as given, so no rounding or formatting happens here.
        return money;
    }

    /**
     * 设置金额
     *
     * @param money
     */
    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * @return 手机号
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置手机号
     *
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

}
