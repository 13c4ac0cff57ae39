/*
 * Inherits everything from WXCMoneyActivity and overrides only getTitleText.
 */
package com.android.dspartner;

/**
 * 支付宝收款
 */
public class ZFBCMoneyActivity extends WXCMoneyActivity {

    @Override
    protected String getTitleText() {
        return "支付宝收款";
    }
}
