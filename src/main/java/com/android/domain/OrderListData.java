package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网络订单列表
 *
 */
public class OrderListData implements Serializable {

    /**
     * 状态码, 1 表示成功
     */
    private int code;
    /**
     * 数据总数
     */
    private String total;
    /**
     * 提示信息
     */
    private String msg;
    /**
     * 订单数据
     */
    private ArrayList<OrderInfo> body;

    /**
     * @return 状态码, 1 表示成功
     */
    public int getCode() {
        // An int that is 0 until set. Only 1 means success.
        return code;
    }

    /**
     * 设置状态码, 1 表示成功
     *
     * @param code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return 数据总数
     */
    public String getTotal() {
        // total is text. Parse it before paging or counting.
        return total;
    }

    /**
     * 设置数据总数
     *
     * @param total
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * @return 提示信息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 设置提示信息
     *
     * @param msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return 订单数据
     */
    public ArrayList<OrderInfo> getBody() {
        // May be null even when code is 1. Check before iterating.
        return body;
    }

    /**
     * 设置订单数据
     *
     * @param body
     */
    public void setBody(ArrayList<OrderInfo> body) {
        this.body = body;
    }

}
