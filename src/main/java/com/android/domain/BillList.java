package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账单列表
 *
 */
public class BillList implements Serializable {

    /**
     * 接口状态码
     */
    private String status;
    /**
     * 接口提示信息
     */
    private String msg;
    /**
     * 账单数据
     */
    private ArrayList<BillInfo> data;

    /**
     * @return 接口状态码
     */
    public String getStatus() {
        // status is a string, unlike the int code in BaseDemain, so compare it as text with
        // equals.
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
     * @return 账单数据
     */
    public ArrayList<BillInfo> getData() {
        // May be null. MyBillAdapter calls size() on its list, so check before passing it in.
        return data;
    }

    /**
     * 设置账单数据
     *
     * @param data
     */
    public void setData(ArrayList<BillInfo> data) {
        this.data = data;
    }

}
