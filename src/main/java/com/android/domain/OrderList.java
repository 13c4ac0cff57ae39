/*
 * A serializable response holder: a message, a status code kept as a String, and the order list in
 * resData. Unlike the int code in the other list holders, this status must be compared with String
 * equality.
 */
package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表
 *
 */
public class OrderList implements Serializable {

    /**
     * 接口提示信息
     */
    private String msg;
    /**
     * 接口状态码
     */
    private String status;
    /**
     * 订单数据
     */
    private ArrayList<OrderInfo> resData;

    /**
     * @return 接口提示信息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 设置接口提示信息
     *
     * @param msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return 接口状态码
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置接口状态码
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return 订单数据
     */
    public ArrayList<OrderInfo> getResData() {
        // Returns the stored list itself, which is null until setResData has been called.
        return resData;
    }

    /**
     * 设置订单数据
     *
     * @param resData
     */
    public void setResData(ArrayList<OrderInfo> resData) {
        this.resData = resData;
    }

}
