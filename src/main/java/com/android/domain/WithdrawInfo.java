package com.android.domain;

import java.io.Serializable;

/**
 * 提现结果
 *
 */
public class WithdrawInfo implements Serializable {

    /**
     * 状态码, "1" 表示成功
     */
    private String code;
    /**
     * 提示信息
     */
    private String msg;

    /**
     * @return 状态码, "1" 表示成功
     */
    public String getCode() {
        // The code is a string, so success means the text "1" and is tested with "1".equals(code),
        // not ==.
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

}
