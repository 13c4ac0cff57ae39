/*
 * Loads the merchant's bound withdrawal accounts and shows an Alipay block, a bank card block, or
 * a not-bound notice. initRequestVo builds a URL from the account endpoint, the app parameters,
 * custId from shared preferences and a SHA-1 sign, and wraps it in a RequestVo with
 * AccountInfoParser. init looks up the three views and sends accountVo through getDataForServer.
 * The callback then fills whichever views the returned account numbers allow. init uses accountVo
 * exactly as initRequestVo left it.
 */
package com.android.dspartner;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.domain.AccountInfo;
import com.android.net.RequestVo;
import com.android.parser.AccountInfoParser;
import com.android.utils.ConstantsDongSport;

/**
 * 我的账户：已绑定的支付宝与银行卡提现账户
 */
public class MyAccountActivity extends BaseActivity {

    private TextView tv_myaccount_alipay, tv_myaccount_bank, tv_myaccount_noband;
    private RequestVo accountVo;
    private DataCallback<AccountInfo> accountCallback; // 我的账户回调

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_my_account);
    }

    @Override
    protected void initRequestVo() {
        String sign, url;
        try {
            // The signature covers only the app id, secret, timestamp and nonce constants, not the
            // customer id appended to the URL.
            sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret,
                    ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
            url = ConstantsDongSport.ACCOUNTINFO + ConstantsDongSport.ADD_VIP_PARAMS + "&custId="
                    + DongSportApp.mApp.sp.getString("custId", "") + "&sign=" + sign;
            accountVo = new RequestVo(url, this, null, new AccountInfoParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initDataCallback() {
        accountCallback = new DataCallback<AccountInfo>() {
            @Override
            public void processData(AccountInfo result) {
                // TextUtils.isEmpty treats both null and "" as missing, so in either case that
                // account's view is left as the layout defines it.
                boolean hasAlipay = !TextUtils.isEmpty(result.getAlipayNo());
                boolean hasBank = !TextUtils.isEmpty(result.getBankNo());
                if (hasAlipay) {
                    tv_myaccount_alipay.setText("支付宝账号：" + result.getAlipayNo()
                            + "\n真实姓名：" + result.getAlipayName());
                    tv_myaccount_alipay.setVisibility(View.VISIBLE);
                }
                if (hasBank) {
                    tv_myaccount_bank.setText("银行卡账号：" + result.getBankNo()
                            + "\n真实姓名：" + result.getBankAccountName()
                            + "\n开户行：" + result.getBankName());
                    tv_myaccount_bank.setVisibility(View.VISIBLE);
                }
                // The not-bound notice is made visible only when neither account number is
                // present.
                if (!hasAlipay && !hasBank) {
                    tv_myaccount_noband.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    protected void init() {
        tv_myaccount_alipay = (TextView) findViewById(R.id.tv_myaccount_alipay);
        tv_myaccount_bank = (TextView) findViewById(R.id.tv_myaccount_bank);
        tv_myaccount_noband = (TextView) findViewById(R.id.tv_myaccount_noband);
        getDataForServer(accountVo, accountCallback);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_myaccount_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myaccount_back:
                finish();
                break;
        }
    }
}
