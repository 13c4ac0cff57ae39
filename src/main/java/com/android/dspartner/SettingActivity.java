/*
 * Settings bottom tab. It marks its own tab as selected and hides the field-management tab when
 * the stored isVenue flag is "0". It moves to the field, verify or finance page through
 * ActivityUtils.startActivityAndFinish.
 */
package com.android.dspartner;

import android.view.View;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.utils.ActivityUtils;

/**
 * 设置（底部标签页之一）
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        findViewById(R.id.setting).setSelected(true);
        // Only the exact string "0" hides the tab. A missing preference returns the "" default and
        // leaves the tab visible.
        if ("0".equals(DongSportApp.mApp.sp.getString("isVenue", ""))) {
            findViewById(R.id.fieldmanage).setVisibility(View.GONE);
        }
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
        // Tapping the settings tab itself matches no case and does nothing.
        switch (v.getId()) {
            case R.id.fieldmanage:
                ActivityUtils.startActivityAndFinish(SettingActivity.this, FieldManageActivity.class);
                break;
            case R.id.verify:
                ActivityUtils.startActivityAndFinish(SettingActivity.this, VerifyActivity.class);
                break;
            case R.id.order:
                ActivityUtils.startActivityAndFinish(SettingActivity.this, FinanceActivity.class);
                break;
        }
    }
}
