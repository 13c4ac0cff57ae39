/*
 * Shows the text passed in the data extra under a title from getTitleText, with a back button and
 * a done button. Back just finishes. Done first sets result code 1052689, so the launching
 * activity can tell completion apart from a plain back, which leaves the default RESULT_CANCELED.
 */
package com.android.dspartner;

import android.view.View;
import android.widget.TextView;

import com.android.base.BaseActivity;

/**
 * 微信收款："data" 为收款接口返回的支付链接；完成后通知CollectMoneyActivity清空输入
 */
public class WXCMoneyActivity extends BaseActivity {

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_wxc_money);
    }

    /**
     * 页面标题，子类覆盖
     */
    protected String getTitleText() {
        return "微信收款";
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_cmoney_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.tv_cmoney_body)).setText(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cmoney_back).setOnClickListener(this);
        findViewById(R.id.tv_cmoney_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cmoney_back:
                finish();
                break;
            case R.id.tv_cmoney_done:
                // Only this branch sets a result code, and the caller must compare against this
                // same value to detect completion.
                setResult(1052689);
                finish();
                break;
        }
    }
}
