/*
 * Carries a withdrawal-detail list response: a status code and a total count, both kept as
 * strings, plus the list of WithdrawListInfo entries. The getter and setter pairs store and return
 * the same references, so the body list that is set is the same list that is returned.
 */
package com.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提现明细列表
 *
 */
public class WithdrawList<T> implements Serializable {

    /**
     * 状态码
     */
    private String code;
    /**
     * 数据总数
     */
    private String total;
    /**
     * 提现明细
     */
    private ArrayList<WithdrawListInfo> body;

    /**
     * @return 状态码
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置状态码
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
     * @return 提现明细
     */
    public ArrayList<WithdrawListInfo> getBody() {
        return body;
    }

    /**
     * 设置提现明细
     *
     * @param body
     */
    public void setBody(ArrayList<WithdrawListInfo> body) {
        this.body = body;
    }

}
