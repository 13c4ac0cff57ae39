/*
 * Home screen with entries to pending orders and to bills, each carrying an indicator: a count
 * badge fed by DSPushReceiver.orderNum and a red dot driven by a stored flag read through the
 * app's SpUtil. The views are held in static fields so other classes can update them directly.
 * showBadge refreshes both indicators in init and again on every onResume.
 */
package com.android.dspartner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.receiver.DSPushReceiver;
import com.android.utils.ActivityUtils;

/**
 * 首页：订单入口（新订单角标）与账单入口（账单红点）
 */
public class HomeActivity extends BaseActivity {

    /** 新订单角标，DSPushReceiver与PreOrderActivity直接操作 */
    public static TextView orderNum;
    /** 账单红点，DSPushReceiver直接操作 */
    public static ImageView zdRedPoint;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        // The static references are reassigned each time an instance runs init, so they point at
        // the views of the latest home screen.
        orderNum = (TextView) findViewById(R.id.tv_home_ordernum);
        zdRedPoint = (ImageView) findViewById(R.id.iv_home_zdredpoint);
        showBadge();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_home_order).setOnClickListener(this);
        findViewById(R.id.rl_home_bill).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showBadge();
    }

    /**
     * 角标显示推送来的新订单数，红点在有新账单时显示
     */
    private void showBadge() {
        // A count of zero or below hides the badge instead of showing 0.
        if (DSPushReceiver.orderNum > 0) {
            orderNum.setText(DSPushReceiver.orderNum + "");
            orderNum.setVisibility(View.VISIBLE);
        } else {
            orderNum.setVisibility(View.GONE);
        }
        if (DongSportApp.getInstance().getSpUtil().isZDRedPoint()) {
            zdRedPoint.setVisibility(View.VISIBLE);
        } else {
            zdRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home_order:
                ActivityUtils.startActivity(HomeActivity.this, PreOrderActivity.class);
                break;
            case R.id.rl_home_bill:
                // The persisted flag is cleared before navigating; otherwise onResume would show
                // the dot again on returning from the bill page.
                DongSportApp.getInstance().getSpUtil().setZDRedPoint(false);
                zdRedPoint.setVisibility(View.GONE);
                ActivityUtils.startActivity(HomeActivity.this, BillActivity.class);
                break;
            default:
                break;
        }
    }
}
