/*
 * Shows the partner's overall balance, business balance and payment balance, and links to the
 * other main screens. initRequestVo builds one signed POST request for the first page of the cash
 * list: a JSON object of custId, pageNo and pageSize is DES-encrypted, and then a SHA-1 sign is
 * taken over it. initDataCallback prepares the handler that copies the three balances into their
 * TextViews. init passes the request and the handler to getDataForServer, so both must already
 * exist when init runs.
 */
package com.android.dspartner;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.domain.BaseDemain;
import com.android.domain.CashListData;
import com.android.net.RequestVo;
import com.android.parser.CashListParse;
import com.android.utils.ActivityUtils;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DES;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: FinanceActivity
 * @Package: com.android.dspartner
 * @Note: <功能描述> 提现首页
 */
public class FinanceActivity extends BaseActivity {

    /**
     * Filled only by withdrawListCallback, with the overall balance, deposit and pay deposit taken
     * from the response body.
     */
    private TextView tv_finance_money, tv_finance_businessbalance,
            tv_finance_paybalance;
    private ImageView iv_order_back;

    /**
     * The DES ciphertext of the request JSON, sent as the "data" parameter; sign is computed over
     * this exact string, so the two must stay paired.
     */
    private String cashData;
    private String sign;
    private DataCallback<BaseDemain<CashListData>> withdrawListCallback;
    protected RequestVo withdrawListVo;
    /**
     * The request is built once in initRequestVo, so the balances always come from page 1 with a
     * page size of 10.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_finance);
        // The field-management entry is hidden only when the stored isVenue value is exactly "0".
        // A missing or empty value keeps it visible.
        if (!TextUtils.isEmpty(DongSportApp.mApp.sp.getString("isVenue", ""))) {

            if (DongSportApp.mApp.sp.getString("isVenue", "").equals("0")) {

                findViewById(R.id.fieldmanage).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initRequestVo() {

        // The payload is encrypted before signing because the sign covers the ciphertext. If any
        // step throws, the catch blocks only print the trace and the fields keep their earlier
        // values.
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

        // appId and timestamp travel in the query string. sign and data travel as POST parameters,
        // through the params map that is handed to RequestVo.
        String withdrawListUrl = ConstantsDongSport.OPEN + "/app/merchant/cash/list?appId=" + "YOUR_APP_ID" +
                "&timestamp=" + ConstantsDongSport.timestamp;
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("data", cashData);

        // Writing '+' as %2B makes the logged URL carry the ciphertext unchanged when it is
        // pasted, since a raw '+' in a query reads as a space.
        Log.d("MyAccountActivity", "withdrawListUrl===" + withdrawListUrl + "&data=" +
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

                // Code 1 marks success. A null response or any other code leaves the balance views
                // unchanged.
                if (data != null && data.getCode() == 1) {
                    tv_finance_money.setText(data.getBody().getOverallBalance());

                    tv_finance_businessbalance.setText(data.getBody().getDeposit());

                    tv_finance_paybalance.setText(data.getBody().getPayDeposit());
                }
            }
        };
    }

    @Override
    protected void init() {

        // Marks the order tab as the current one in the bottom bar.
        findViewById(R.id.order).setSelected(true);

        tv_finance_money = (TextView) findViewById(R.id.tv_finance_money);
        tv_finance_businessbalance = (TextView) findViewById(R.id.tv_finance_businessbalance);
        tv_finance_paybalance = (TextView) findViewById(R.id.tv_finance_paybalance);

        iv_order_back = (ImageView) findViewById(R.id.iv_order_back);
        // Sends the request built in initRequestVo, and its result goes to withdrawListCallback.
        getDataForServer(withdrawListVo, withdrawListCallback);
    }

    @Override
    protected void initListener() {

        // The order tab is registered too, but onClick has no case for it, so tapping it does
        // nothing.
        findViewById(R.id.fieldmanage).setOnClickListener(this);
        findViewById(R.id.verify).setOnClickListener(this);
        findViewById(R.id.order).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.tv_finance_order).setOnClickListener(this);
        findViewById(R.id.tv_finance_payment).setOnClickListener(this);
        findViewById(R.id.tv_finance_withdraw).setOnClickListener(this);
        iv_order_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab targets use startActivityAndFinish, so this screen closes. Order, payment and
        // withdraw records use startActivity, which keeps this screen underneath for Back to
        // return to.
        switch (v.getId()) {
            case R.id.fieldmanage:
                ActivityUtils.startActivityAndFinish(FinanceActivity.this, FieldManageActivity.class);
                break;
            case R.id.verify:
                ActivityUtils.startActivityAndFinish(FinanceActivity.this, VerifyActivity.class);
                break;
            case R.id.setting:
                ActivityUtils.startActivityAndFinish(FinanceActivity.this, SettingActivity.class);
                break;
            case R.id.tv_finance_order:
                ActivityUtils.startActivity(FinanceActivity.this, OrderActivity.class);
                break;
            case R.id.tv_finance_payment:
                ActivityUtils.startActivity(FinanceActivity.this, FinanceLogActivity.class);
                break;
            case R.id.tv_finance_withdraw:
                ActivityUtils.startActivity(FinanceActivity.this, WithdrawLogActivity.class);
                break;
            case R.id.iv_order_back:
                finish();
                break;
        }
    }
}
