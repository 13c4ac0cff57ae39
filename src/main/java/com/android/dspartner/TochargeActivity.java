package com.android.dspartner;

/**
 * 转待收欠款（欠平台费用）
 */
public class TochargeActivity extends CurrentIncomeActivity {

    @Override
    protected String getTitleText() {
        // Reuses the current-income page, changing only the title text.
        return "转待收欠款";
    }
}
