package com.android.domain;

import java.io.Serializable;

/**
 * 接口返回的通用结构: 状态码、总数、提示信息和数据
 *
 */
public class BaseDemain<T> implements Serializable {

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
     * 数据
     */
    private T body;

    /**
     * @return 状态码, 1 表示成功
     */
    public int getCode() {
        // Defaults to 0 until set, and 0 does not read as success.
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
        // total is text. Parse it before using it as a count.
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
     * @return 数据
     */
    public T getBody() {
        // T is chosen by the caller. The body may still be null even when code is 1.
        return body;
    }

    /**
     * 设置数据
     *
     * @param body
     */
    public void setBody(T body) {
        this.body = body;
    }

}
