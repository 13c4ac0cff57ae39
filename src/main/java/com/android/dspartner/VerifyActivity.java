/*
 * Verification bottom tab: the user types a code and submits it to the server, and the result is
 * shown. verify wraps custId and the code in JSON, DES-encrypts it, and signs the ciphertext with
 * SHA-1 over the app id, secret and timestamp. It posts sign and data as parameters to VERIFY_URL,
 * with appId and timestamp in the query string. The request is built on each submit rather than in
 * initRequestVo, because the code is known only then. The callback reports a venue or ticket
 * success, or shows the server message both inline and as a toast.
 */
package com.android.dspartner;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.domain.BaseDemain;
import com.android.domain.VerifyProductData;
import com.android.net.RequestVo;
import com.android.parser.VerifyProductParse;
import com.android.utils.ActivityUtils;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DES;
import com.android.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证（底部标签页之一）：输入验证码，验证场地或门票
 */
public class VerifyActivity extends BaseActivity {

    private EditText et_verify_code;
    private TextView tv_verify_result;

    /**
     * These hold the last encrypted payload and its signature, and each submit overwrites both.
     */
    private String data;
    private String sign;
    private RequestVo verifyVo;
    private DataCallback<BaseDemain<VerifyProductData>> verifyCallback;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_verify);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {
        verifyCallback = new DataCallback<BaseDemain<VerifyProductData>>() {
            @Override
            public void processData(BaseDemain<VerifyProductData> result) {
                // Success requires code 1 and a body. Within it, isVenue "1" takes priority over
                // isTicket "1". If neither is "1", the previous result text stays on screen.
                if (result.getCode() == 1 && result.getBody() != null) {
                    if ("1".equals(result.getBody().getIsVenue())) {
                        tv_verify_result.setText("场地验证成功");
                    } else if ("1".equals(result.getBody().getIsTicket())) {
                        tv_verify_result.setText("门票验证成功");
                    }
                } else {
                    tv_verify_result.setText(result.getMsg());
                    LogUtils.toast(VerifyActivity.this, result.getMsg());
                }
            }
        };
    }

    @Override
    protected void init() {
        findViewById(R.id.verify).setSelected(true);
        // This follows the same rule as the settings tab: only a stored isVenue of "0" hides field
        // management.
        if ("0".equals(DongSportApp.mApp.sp.getString("isVenue", ""))) {
            findViewById(R.id.fieldmanage).setVisibility(View.GONE);
        }
        et_verify_code = (EditText) findViewById(R.id.et_verify_code);
        tv_verify_result = (TextView) findViewById(R.id.tv_verify_result);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_verify_submit).setOnClickListener(this);
        findViewById(R.id.fieldmanage).setOnClickListener(this);
        findViewById(R.id.verify).setOnClickListener(this);
        findViewById(R.id.order).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_submit:
                // Trimming comes first, so input made only of spaces counts as empty and is
                // rejected with a prompt.
                String code = et_verify_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    LogUtils.toast(VerifyActivity.this, "请输入验证码");
                } else {
                    verify(code);
                }
                break;
            case R.id.fieldmanage:
                ActivityUtils.startActivityAndFinish(VerifyActivity.this, FieldManageActivity.class);
                break;
            case R.id.order:
                ActivityUtils.startActivityAndFinish(VerifyActivity.this, FinanceActivity.class);
                break;
            case R.id.setting:
                ActivityUtils.startActivityAndFinish(VerifyActivity.this, SettingActivity.class);
                break;
        }
    }

    /**
     * 向服务器验证验证码
     */
    private void verify(String code) {
        JSONObject verifyObj = new JSONObject();
        try {
            verifyObj.put("custId", DongSportApp.mApp.sp.getString("custId", ""));
            verifyObj.put("code", code);
            // The sign covers this encrypted string, so data has to be computed before sign.
            data = DES.encryptDES(verifyObj.toString(), "YOUR_DES_KEY");
            sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID", "YOUR_APP_SECRET",
                    ConstantsDongSport.timestamp, data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ConstantsDongSport.VERIFY_URL + "?appId=" + "YOUR_APP_ID" +
                "&timestamp=" + ConstantsDongSport.timestamp;
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", data);

        // The %2B replacement affects only the logged text, keeping plus signs from being read as
        // spaces in the printed query. The params map sends data unchanged.
        Log.d("VerifyActivity", "verifyUrl===" + url + "&data=" +
                data.replace("+", "%2B") + "&sign=" + sign);
        // Each submit builds a new RequestVo and sends it at once, so repeated taps send separate
        // requests.
        verifyVo = new RequestVo(url, this, params, new VerifyProductParse());
        verifyVo.setType("post");
        getDataForServer(verifyVo, verifyCallback);
    }
}
