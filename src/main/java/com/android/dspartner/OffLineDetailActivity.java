/*
 * Shows one offline payment's order id, amount, payment time and status. initRequestVo packs
 * custId and the order id from the data extra into JSON, DES-encrypts it, and signs the ciphertext
 * with SHA-1 over the app id, secret and timestamp. It then sets up a post request whose URL
 * carries appId and timestamp, while sign and data travel as parameters. init binds the views and
 * sends the request. The callback fills the views when the response code is 1 with a body, and
 * otherwise toasts the server message.
 */
package com.android.dspartner;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.domain.BaseDemain;
import com.android.domain.PayInfo;
import com.android.net.RequestVo;
import com.android.parser.OfflineDetailParser;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DES;
import com.android.utils.LogUtils;
import com.android.utils.MiscUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下收款详情（"data" 为订单编号）
 */
public class OffLineDetailActivity extends BaseActivity {

    private TextView tv_offlinedetail_orderid, tv_offlinedetail_money,
            tv_offlinedetail_paytime, tv_offlinedetail_status;
    private String data;
    private String sign;
    private RequestVo offlineDetailVo;
    private DataCallback<BaseDemain<PayInfo>> offlineDetailCallback;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_offline_detail);
    }

    @Override
    protected void initRequestVo() {
        JSONObject detailObj = new JSONObject();
        try {
            detailObj.put("custId", DongSportApp.mApp.sp.getString("custId", ""));
            detailObj.put("orderId", getIntent().getStringExtra("data"));
            // The sign is computed over this encrypted string rather than the raw JSON, so data
            // must exist before sign is derived.
            data = DES.encryptDES(detailObj.toString(), "YOUR_DES_KEY");
            sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID", "YOUR_APP_SECRET",
                    ConstantsDongSport.timestamp, data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ConstantsDongSport.OFFLINE_DETAIL_URL + "?appId=" + "YOUR_APP_ID" +
                "&timestamp=" + ConstantsDongSport.timestamp;
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", data);

        // Plus signs are replaced with %2B only in the logged text, so the printed query string
        // keeps them from being read as spaces. The params map still carries data unchanged.
        Log.d("OffLineDetailActivity", "offlineDetailUrl===" + url + "&data=" +
                data.replace("+", "%2B") + "&sign=" + sign);
        offlineDetailVo = new RequestVo(url, this, params, new OfflineDetailParser());
        // The type is set to post, matching the way VerifyActivity sends its encrypted payload.
        offlineDetailVo.setType("post");
    }

    @Override
    protected void initDataCallback() {
        offlineDetailCallback = new DataCallback<BaseDemain<PayInfo>>() {
            @Override
            public void processData(BaseDemain<PayInfo> result) {
                // Code 1 means success. A success response without a body is handled like a
                // failure and shows the message instead.
                if (result.getCode() == 1 && result.getBody() != null) {
                    PayInfo info = result.getBody();
                    tv_offlinedetail_orderid.setText("订单编号：" + info.getOrderId());
                    tv_offlinedetail_money.setText("金额：" + info.getPayMoney());
                    tv_offlinedetail_paytime.setText("支付时间：" + info.getCallbackDate());
                    // The status arrives as a string and is parsed to int for MiscUtil's lookup,
                    // so a non-numeric status raises NumberFormatException here.
                    tv_offlinedetail_status.setText("状态：" + MiscUtil.getOfflineStatus(Integer.parseInt(info.getStatus())));
                } else {
                    LogUtils.toast(OffLineDetailActivity.this, result.getMsg());
                }
            }
        };
    }

    @Override
    protected void init() {
        tv_offlinedetail_orderid = (TextView) findViewById(R.id.tv_offlinedetail_orderid);
        tv_offlinedetail_money = (TextView) findViewById(R.id.tv_offlinedetail_money);
        tv_offlinedetail_paytime = (TextView) findViewById(R.id.tv_offlinedetail_paytime);
        tv_offlinedetail_status = (TextView) findViewById(R.id.tv_offlinedetail_status);
        getDataForServer(offlineDetailVo, offlineDetailCallback);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_offlinedetail_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_offlinedetail_back:
                finish();
                break;
        }
    }
}
