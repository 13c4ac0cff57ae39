package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 线下收款列表
 *
 */
public class PayListData implements Serializable {

    /**
     * 状态码, "1" 表示成功
     */
    private String code;
    /**
     * 数据总数
     */
    private String total;
    /**
     * 提示信息
     */
    private String msg;
    /**
     * 收款数据
     */
    private ArrayList<PayInfo> body;

    /**
     * @return 状态码, "1" 表示成功
     */
    public String getCode() {
        // The code is kept as a string, so success is tested with "1".equals(code), not ==.
        // SettingData holds the same field as an int.
        return code;
    }

    /**
     * 设置状态码, "1" 表示成功
     *
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return 数据总数
     */
    public String getTotal() {
        // Total is a separate value from the server and is not derived from body, so the two can
        // disagree.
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
     * @return 收款数据
     */
    public ArrayList<PayInfo> getBody() {
        // Returns the stored list itself, not a copy. It is null until setBody is called.
        return body;
    }

    /**
     * 设置收款数据
     *
     * @param body
     */
    public void setBody(ArrayList<PayInfo> body) {
        this.body = body;
    }

}
