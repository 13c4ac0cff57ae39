/*
 * Serializable scan result with two string flags marking whether the scanned item is a venue or a
 * ticket; the two flags are set independently.
 */
package com.android.domain;

import java.io.Serializable;

/**
 * 扫描后的数据情况
 * 1、场地还是票
 * 2、相关数据
 */
public class VerifyProductData implements Serializable {

    private String isVenue;

    private String isTicket;

    public String getIsVenue() {
        return isVenue;
    }

    public void setIsVenue(String isVenue) {
        this.isVenue = isVenue;
    }

    public String getIsTicket() {
        return isTicket;
    }

    public void setIsTicket(String isTicket) {
        this.isTicket = isTicket;
    }
}
