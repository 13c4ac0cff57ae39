/*
 * One of the bottom-tab pages. It marks its own tab as selected and, when another tab is tapped,
 * moves to the verify, finance or settings page through ActivityUtils.startActivityAndFinish.
 */
package com.android.dspartner;

import android.view.View;

import com.android.base.BaseActivity;
import com.android.utils.ActivityUtils;

/**
 * 场地管理（底部标签页之一）
 */
public class FieldManageActivity extends BaseActivity {

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_field_manage);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        // Marks this page's own tab as selected so the bottom bar reflects the current page.
        findViewById(R.id.fieldmanage).setSelected(true);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.fieldmanage).setOnClickListener(this);
        findViewById(R.id.verify).setOnClickListener(this);
        findViewById(R.id.order).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the field-manage tab itself matches no case, so nothing happens.
        switch (v.getId()) {
            case R.id.verify:
                ActivityUtils.startActivityAndFinish(FieldManageActivity.this, VerifyActivity.class);
                break;
            case R.id.order:
                ActivityUtils.startActivityAndFinish(FieldManageActivity.this, FinanceActivity.class);
                break;
            case R.id.setting:
                ActivityUtils.startActivityAndFinish(FieldManageActivity.this, SettingActivity.class);
                break;
        }
    }
}
