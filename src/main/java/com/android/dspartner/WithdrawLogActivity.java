package com.android.dspartner;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.DongSportApp;
import com.android.adapter.WithdrawListInfoAdapter;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.domain.BaseDemain;
import com.android.domain.CashListData;
import com.android.net.RequestVo;
import com.android.parser.CashListParse;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DES;
import com.android.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录
 */
public class WithdrawLogActivity extends BaseActivity {

    private ListView lv_withdrawlog;

    private String cashData;
    private String sign;
    private DataCallback<BaseDemain<CashListData>> withdrawListCallback;
    private RequestVo withdrawListVo;
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_withdraw_log);
    }

    @Override
    protected void initRequestVo() {

        JSONObject cashData1 = new JSONObject();
        try {
            cashData1.put("custId", DongSportApp.mApp.sp.getString("custId", ""));
            cashData1.put("pageNo", pageNo);
            cashData1.put("pageSize", pageSize);
            cashData = DES.encryptDES(cashData1.toString(), "YOUR_DES_KEY");
            sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID", "YOUR_APP_SECRET",
                    ConstantsDongSport.timestamp, cashData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String withdrawListUrl = ConstantsDongSport.OPEN + "/app/merchant/cash/list?appId=" + "YOUR_APP_ID" +
                "&timestamp=" + ConstantsDongSport.timestamp;
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", cashData);

        Log.d("WithdrawLogActivity", "withdrawListUrl===" + withdrawListUrl + "&data=" +
                cashData.replace("+", "%2B") + "&sign=" + sign);
        withdrawListVo = new RequestVo(withdrawListUrl, this,
                params, new CashListParse());
        withdrawListVo.setType("post");
    }

    @Override
    protected void initDataCallback() {

        withdrawListCallback = new DataCallback<BaseDemain<CashListData>>() {
            @Override
            public void processData(BaseDemain<CashListData> data) {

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
