/*
 * A minimal page with a fixed layout and one close button that finishes it. It extends Activity
 * directly and makes no request.
 */
package com.android.dspartner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 点击推送通知后弹出的新订单提示
 */
public class OrderHallPopActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, since requesting a window feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 不使用标题
        setContentView(R.layout.activity_order_hall_pop);
        findViewById(R.id.tv_orderhallpop_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_orderhallpop_close:
                finish();
                break;
        }
    }
}
