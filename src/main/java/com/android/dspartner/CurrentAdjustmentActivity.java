/*
 * Reuses the current-income page as it is, changing only the title text.
 */
package com.android.dspartner;

/**
 * 当前调整
 */
public class CurrentAdjustmentActivity extends CurrentIncomeActivity {

    @Override
    protected String getTitleText() {
        return "当前调整";
    }
}
