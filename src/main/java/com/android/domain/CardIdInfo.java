package com.android.domain;

import java.io.Serializable;

/**
 * 会员卡信息
 *
 */
public class CardIdInfo implements Serializable {

    /**
     * 会员卡状态: 0 待验证, 1 已验证
     */
    private String cardstatus;
    /**
     * 卡号
     */
    private String cardnumber;
    /**
     * 密码
     */
    private String cardpassword;
    /**
     * 手机号
     */
    private String cardmobile;

    /**
     * @return 会员卡状态: 0 待验证, 1 已验证
     */
    public String getCardstatus() {
        // Text "0" or "1". Compare with equals, not ==, because two equal strings need not be the
        // same object.
        return cardstatus;
    }

    /**
     * 设置会员卡状态: 0 待验证, 1 已验证
     *
     * @param cardstatus
     */
    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    /**
     * @return 卡号
     */
    public String getCardnumber() {
        return cardnumber;
    }

    /**
     * 设置卡号
     *
     * @param cardnumber
     */
    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    /**
     * @return 密码
     */
    public String getCardpassword() {
        // The password is a plain field, so it travels with the rest of the object when
        // serialized.
        return cardpassword;
    }

    /**
     * 设置密码
     *
     * @param cardpassword
     */
    public void setCardpassword(String cardpassword) {
        this.cardpassword = cardpassword;
    }

    /**
     * @return 手机号
     */
    public String getCardmobile() {
        // The mobile number is text, so leading zeros and a leading plus sign are kept.
        return cardmobile;
    }

    /**
     * 设置手机号
     *
     * @param cardmobile
     */
    public void setCardmobile(String cardmobile) {
        this.cardmobile = cardmobile;
    }

}
