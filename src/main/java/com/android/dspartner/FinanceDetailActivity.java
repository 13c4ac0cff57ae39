/*
 * Shows one settlement record whose fields arrive as string extras; FinanceLogActivity sends
 * exactly these keys. Each amount is colored by its sign, and the adjustment and charge rows are
 * hidden when their amount is zero. The settlement fee is shown with a leading minus when it is
 * nonzero. The three detail links pass the record id and the displayed amount to their own
 * screens. No network request is made here.
 */
package com.android.dspartner;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.base.BaseActivity;
import com.android.utils.ActivityUtils;

public class FinanceDetailActivity extends BaseActivity {
    private TextView tv_financedetail_fee, tv_financedetail_income,
            tv_financedetail_adjust, tv_financedetail_cutpay,
            tv_financedetail_paymoney, tv_financedetail_number,
            tv_financedetail_period, tv_financedetail_type,
            tv_financedetail_status, incomedetail, adjustdetail, cutpaydetail;
    /**
     * The record id is kept after init because each detail link sends it on as the "data" extra.
     */
    private String id;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_finance_detail);
    }

    @Override
    protected void init() {
        tv_financedetail_income = (TextView) findViewById(R.id.tv_financedetail_income);
        tv_financedetail_adjust = (TextView) findViewById(R.id.tv_financedetail_adjust);
        tv_financedetail_cutpay = (TextView) findViewById(R.id.tv_financedetail_cutpay);
        tv_financedetail_paymoney = (TextView) findViewById(R.id.tv_financedetail_paymoney);
        tv_financedetail_fee = (TextView) findViewById(R.id.tv_financedetail_fee);
        tv_financedetail_number = (TextView) findViewById(R.id.tv_financedetail_number);
        tv_financedetail_period = (TextView) findViewById(R.id.tv_financedetail_period);
        tv_financedetail_type = (TextView) findViewById(R.id.tv_financedetail_type);
        tv_financedetail_status = (TextView) findViewById(R.id.tv_financedetail_status);
        incomedetail = (TextView) findViewById(R.id.tv_financedetail_incomedetail);
        adjustdetail = (TextView) findViewById(R.id.tv_financedetail_adjustdetail);
        cutpaydetail = (TextView) findViewById(R.id.tv_financedetail_cutpaydetail);
        // Every value is read as a String. The amounts are parsed into numbers further down only
        // to decide their color and row visibility.
        String settleMoney = getIntent().getStringExtra("settleMoney");
        String curDebtMoney = getIntent().getStringExtra("curDebtMoney");
        String oldDebtMoney = getIntent().getStringExtra("oldDebtMoney");
        String payMoney = getIntent().getStringExtra("payMoney");
        id = getIntent().getStringExtra("id");
        String settlementPeriod = getIntent().getStringExtra("settlementPeriod");
        String settleType = getIntent().getStringExtra("settleType");
        String status = getIntent().getStringExtra("status");
        String settleFee = getIntent().getStringExtra("settleFee");

        // The sign is found by deleting the decimal point and parsing the digits that remain. For
        // example, "12.50" becomes 1250 (positive), "0.00" becomes 0 (zero) and "-3.20" becomes
        // -320 (negative). Each of those three cases picks one of the three colors.
        setText(tv_financedetail_income, settleMoney);
        if (Integer.parseInt(settleMoney.replace(".", "")) > 0) {
            tv_financedetail_income.setTextColor(Color.parseColor("#ef4411"));


        } else if (Integer.parseInt(settleMoney.replace(".", "")) == 0) {
            tv_financedetail_income.setTextColor(Color.parseColor("#999999"));


        } else {
            tv_financedetail_income.setTextColor(Color.parseColor("#0ecc1a"));

        }

        // The adjustment row is shown only when curDebtMoney is nonzero. Its color is then picked
        // by the same sign rule as income.
        setText(tv_financedetail_adjust, curDebtMoney);
        if (Integer.parseInt(curDebtMoney.replace(".", "")) == 0) {
            findViewById(R.id.rl_financedetail_adjust).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_financedetail_adjust).setVisibility(View.VISIBLE);
        }
        if (Integer.parseInt(curDebtMoney.replace(".", "")) > 0) {
            tv_financedetail_adjust.setTextColor(Color.parseColor("#ef4411"));


        } else if (Integer.parseInt(curDebtMoney.replace(".", "")) == 0) {
            tv_financedetail_adjust.setTextColor(Color.parseColor("#999999"));


        } else {
            tv_financedetail_adjust.setTextColor(Color.parseColor("#0ecc1a"));

        }
        // The old-debt amount is colored here, but its row visibility is decided further down,
        // after payMoney.
        setText(tv_financedetail_cutpay, oldDebtMoney);
        if (Integer.parseInt(oldDebtMoney.replace(".", "")) > 0) {
            tv_financedetail_cutpay.setTextColor(Color.parseColor("#ef4411"));


        } else if (Integer.parseInt(oldDebtMoney.replace(".", "")) == 0) {
            tv_financedetail_cutpay.setTextColor(Color.parseColor("#999999"));


        } else {
            tv_financedetail_cutpay.setTextColor(Color.parseColor("#0ecc1a"));

        }
        // The payout amount uses the same three-way sign-to-color rule.
        setText(tv_financedetail_paymoney, payMoney);
        if (Integer.parseInt(payMoney.replace(".", "")) > 0) {
            tv_financedetail_paymoney.setTextColor(Color.parseColor("#ef4411"));


        } else if (Integer.parseInt(payMoney.replace(".", "")) == 0) {
            tv_financedetail_paymoney.setTextColor(Color.parseColor("#999999"));


        } else {
            tv_financedetail_paymoney.setTextColor(Color.parseColor("#0ecc1a"));

        }
        // The charge row depends on oldDebtMoney, not payMoney. A zero old debt, such as "0.00",
        // hides it.
        if (Integer.parseInt(oldDebtMoney.replace(".", "")) == 0) {
            findViewById(R.id.rl_financedetail_charge).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_financedetail_charge).setVisibility(View.VISIBLE);
        }


        setText(tv_financedetail_number, id);
        setText(tv_financedetail_period, settlementPeriod);
        // Any settleType other than "0" selects the second label, and likewise any status other
        // than "0" selects the second status text.
        if (settleType.equals("0")) {
            tv_financedetail_type.setText("预定结算");
        } else {
            tv_financedetail_type.setText("无现金结算");
        }
        if (status.equals("0")) {
            tv_financedetail_status.setText("未打款");
        } else {
            tv_financedetail_status.setText("已打款");
        }


        // A zero fee is shown as-is in the neutral color. A nonzero fee gets a "-" prefix and the
        // negative color; for example, "2.00" is displayed as "-2.00".
        if (Integer.parseInt(settleFee.replace(".", "")) == 0) {
            tv_financedetail_fee.setTextColor(Color.parseColor("#999999"));
            tv_financedetail_fee.setText(settleFee);
        } else {
            tv_financedetail_fee.setText("-" + settleFee);
            tv_financedetail_fee.setTextColor(Color.parseColor("#0ecc1a"));
        }
    }

    /**
     * Null or empty text is skipped, so the view keeps whatever text the layout gave it.
     */
    private void setText(TextView v, String text) {
        if (!TextUtils.isEmpty(text)) {
            v.setText(text);
        }
    }

    /**
     * incomedetail, adjustdetail and cutpaydetail are assigned in init, so this method needs init
     * to have run first.
     */
    @Override
    protected void initListener() {
        findViewById(R.id.tv_financedetail_back).setOnClickListener(this);
        incomedetail.setOnClickListener(this);
        adjustdetail.setOnClickListener(this);
        cutpaydetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_financedetail_back:
                finish();
                break;
            case R.id.tv_financedetail_incomedetail://进入当前收入
                Bundle incomedetailBundle = new Bundle();
                incomedetailBundle.putString("data", id);
                // The amount is read back from the view rather than the extra. When the extra was
                // empty, the layout's default text is what gets sent.
                incomedetailBundle.putString("money", tv_financedetail_income.getText().toString());
                ActivityUtils.startActivityForExtras(FinanceDetailActivity.this, CurrentIncomeActivity.class, incomedetailBundle);
                break;
            case R.id.tv_financedetail_adjustdetail://进入当前调整
                Bundle adjustdetailBundle = new Bundle();
                adjustdetailBundle.putString("data", id);
                adjustdetailBundle.putString("money", tv_financedetail_adjust.getText().toString());
                ActivityUtils.startActivityForExtras(FinanceDetailActivity.this, CurrentAdjustmentActivity.class, adjustdetailBundle);
                break;
            case R.id.tv_financedetail_cutpaydetail://进入转待收欠款（欠平台费用）
                Bundle cutpaydetailBundle = new Bundle();
                cutpaydetailBundle.putString("data", id);
                cutpaydetailBundle.putString("money", tv_financedetail_cutpay.getText().toString());
                ActivityUtils.startActivityForExtras(FinanceDetailActivity.this, TochargeActivity.class, cutpaydetailBundle);
                break;
        }
    }


    /**
     * Left empty because this screen shows only the values it was given and requests nothing.
     */
    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

}
