/*
 * Shows the merchant's withdrawal records. On start it sends the inherited withdrawListVo request.
 * When the answer carries code 1 with a list, it fills the ListView through
 * WithdrawListInfoAdapter. Any other answer is toasted with its message, and the back text view
 * finishes the screen.
 */
package com.android.dspartner;

import android.view.View;
import android.widget.ListView;

import com.android.adapter.WithdrawListInfoAdapter;
import com.android.domain.BaseDemain;
import com.android.domain.CashListData;
import com.android.utils.LogUtils;

/**
 * 提现记录：与财务页同一个 cash/list 请求（initRequestVo 继承自 FinanceActivity）
 */
public class WithdrawLogActivity extends FinanceActivity {

    private ListView lv_withdrawlog;

    private DataCallback<BaseDemain<CashListData>> withdrawListCallback;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_withdraw_log);
    }

    @Override
    protected void initDataCallback() {

        // This field is assigned only here, so initDataCallback must run before init passes it to
        // getDataForServer.
        withdrawListCallback = new DataCallback<BaseDemain<CashListData>>() {
            @Override
            public void processData(BaseDemain<CashListData> data) {

                // All three checks are needed: a code-1 answer without a body or a list goes to
                // the toast branch instead of being dereferenced.
                if (data.getCode() == 1 && data.getBody() != null && data.getBody().getList() != null) {
                    lv_withdrawlog.setAdapter(new WithdrawListInfoAdapter(data.getBody().getList(), WithdrawLogActivity.this));
                } else {
                    LogUtils.toast(WithdrawLogActivity.this, data.getMsg());
                }
            }
        };
    }

    @Override
    protected void init() {
        // The ListView is looked up before the request is sent, so lv_withdrawlog is set by the
        // time processData uses it.
        lv_withdrawlog = (ListView) findViewById(R.id.lv_withdrawlog);
        getDataForServer(withdrawListVo, withdrawListCallback);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_withdrawlog_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdrawlog_back:
                finish();
                break;
        }
    }
}
