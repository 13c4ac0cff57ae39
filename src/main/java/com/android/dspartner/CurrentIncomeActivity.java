/*
 * Displays a settlement number and an amount, both taken from the launching Intent's extras, under
 * a title supplied by getTitleText, with a back button that closes the page. No server request is
 * made. Subclasses change only the title, so the same layout and extras serve all three pages.
 */
package com.android.dspartner;

import android.view.View;
import android.widget.TextView;

import com.android.base.BaseActivity;

/**
 * 当前收入（"data" 为结算单号，"money" 为金额）；当前调整、转待收欠款继承此页，只换标题
 */
public class CurrentIncomeActivity extends BaseActivity {

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_current_income);
    }

    /**
     * 页面标题，子类覆盖
     */
    protected String getTitleText() {
        return "当前收入";
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    /**
     * If the data or money extra is absent, getStringExtra yields null and string concatenation
     * shows the word null after the label.
     */
    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_current_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.tv_current_number)).setText("结算单号：" + getIntent().getStringExtra("data"));
        ((TextView) findViewById(R.id.tv_current_money)).setText("金额：" + getIntent().getStringExtra("money"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_current_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_back:
                finish();
                break;
        }
    }
}
