package com.android.domain;

import java.io.Serializable;

/**
 * 订单明细
 *
 */
public class OrderInfoDetail implements Serializable {

    /**
     * 数量
     */
    private String num;
    /**
     * 结束时间
     */
    private String etime;
    /**
     * 开始时间
     */
    private String stime;

    /**
     * @return 数量
     */
    public String getNum() {
        // num is text. Parse it before doing any arithmetic.
        return num;
    }

    /**
     * 设置数量
     *
     * @param num
     */
    public void setNum(String num) {
        this.num = num;
    }

    /**
     * @return 结束时间
     */
    public String getEtime() {
        // Start and end times are plain strings, so this class never checks that the end comes
        // after the start.
        return etime;
    }

    /**
     * 设置结束时间
     *
     * @param etime
     */
    public void setEtime(String etime) {
        this.etime = etime;
    }

    /**
     * @return 开始时间
     */
    public String getStime() {
        return stime;
    }

    /**
     * 设置开始时间
     *
     * @param stime
     */
    public void setStime(String stime) {
        this.stime = stime;
    }

}
