/*
 * Order screen with two tabs, net orders and offline orders, that swap a fresh fragment into a
 * single container. Each tab method flips the selected state of both tab views and replaces the
 * container's content, so one fragment is shown at a time. onCreate opens on the net tab. The
 * class extends FragmentActivity directly rather than BaseActivity, so it requests the no-title
 * feature itself.
 */
package com.android.dspartner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.android.fragment.NetOrderFragment;
import com.android.fragment.OfflineOrderFragment;

/**
 * 订单：网络订单与线下订单两个标签，切换同一容器中的Fragment
 */
public class OrderActivity extends FragmentActivity implements View.OnClickListener {

    private View tv_orderact_net, tv_orderact_offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 不使用标题
        setContentView(R.layout.activity_order);

        tv_orderact_net = findViewById(R.id.tv_orderact_net);
        tv_orderact_offline = findViewById(R.id.tv_orderact_offline);

        findViewById(R.id.tv_orderact_back).setOnClickListener(this);
        tv_orderact_net.setOnClickListener(this);
        tv_orderact_offline.setOnClickListener(this);

        showNetOrder();
    }

    private void showNetOrder() {
        tv_orderact_net.setSelected(true);
        tv_orderact_offline.setSelected(false);
        // A new fragment instance is created on every tap, so choosing the tab already shown still
        // replaces its fragment with a fresh one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_orderact_content, new NetOrderFragment()).commit();
    }

    private void showOfflineOrder() {
        tv_orderact_net.setSelected(false);
        tv_orderact_offline.setSelected(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_orderact_content, new OfflineOrderFragment()).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_orderact_back:
                finish();
                break;
            case R.id.tv_orderact_net:
                showNetOrder();
                break;
            case R.id.tv_orderact_offline:
                showOfflineOrder();
                break;
        }
    }
}
