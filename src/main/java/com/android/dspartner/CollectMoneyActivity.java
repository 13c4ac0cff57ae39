/*
 * Screen for collecting a payment: the user enters an amount, the payer's phone and an item name,
 * then taps one of two payment images. wxpay sends a signed GET request, reads the "body" field of
 * the JSON reply and opens the matching payment screen for a result. When that screen returns the
 * expected result code, onActivityResult clears the three inputs. init must run before
 * initListener and onClick, since both use the views it looks up.
 */
package com.android.dspartner;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.http.AsyncHttpClient;
import com.android.http.AsyncHttpResponseHandler;
import com.android.utils.ActivityUtils;
import com.android.utils.ConstantsDongSport;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

public class CollectMoneyActivity extends BaseActivity {

    private TextView headBack;
    private EditText phoneNum;
    private EditText money;
    private EditText payName;
    private ImageView wxPay;
    private ImageView zfbPay;
    private String custId;
    private String userId;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_collect_money);
    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void init() {
        headBack = (TextView) findViewById(R.id.tv_collect_money_headback);
        money = (EditText) findViewById(R.id.et_collect_money_inputmoney);
        phoneNum = (EditText) findViewById(R.id.et_collect_money_inputphone);
        wxPay = (ImageView) findViewById(R.id.iv_collect_money_weixinpay);
        zfbPay = (ImageView) findViewById(R.id.iv_collect_money_zhifubaopay);
        // Both ids are read once from shared preferences, default to empty strings and go into
        // every request URL.
        custId = DongSportApp.mApp.sp.getString("custId", "");
        userId = DongSportApp.mApp.sp.getString("userId", "");
        payName = (EditText) findViewById(R.id.et_collect_money_thingsName);
    }

    @Override
    protected void initListener() {
        headBack.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        zfbPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect_money_headback:
                finish();
                break;
            case R.id.iv_collect_money_weixinpay:
                wxpay(2);//2微信支付
                break;
            case R.id.iv_collect_money_zhifubaopay:
                wxpay(1);//1支付宝支付
                break;
            default:
                break;

        }
    }



    /**
     * Serves both payment types: 2 opens WXCMoneyActivity and 1 opens ZFBCMoneyActivity; a
     * successful reply with any other type opens no screen.
     */
    private void wxpay(final int type){
        String moneyString = money.getText().toString();
        String custPhoneNum = phoneNum.getText().toString();
        String payThingsName = payName.getText().toString();
        // An empty amount stops here with a toast; the phone and item name may be empty and are
        // then sent as empty parameters.
        if(TextUtils.isEmpty(moneyString)){
            Toast.makeText(CollectMoneyActivity.this, "应付金额不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The sign value is derived only from the four ConstantsDongSport values, so it does
            // not change with the amount, phone or any other request field.
            String sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
            // Phone and item name are URL-encoded as UTF-8 because they may hold non-ASCII or
            // reserved characters; any exception while building or sending the request is caught
            // by the outer catch.
            String url = ConstantsDongSport.COLLECT_MONEY_URL + ConstantsDongSport.ADD_VIP_PARAMS + "&money=" + moneyString + "&type="+type+"&custId="+custId+"&mobile=" + URLEncoder.encode(custPhoneNum, "UTF-8") + "&sign=" + sign  + "&userId=" + userId + "&payName=" + URLEncoder.encode(payThingsName, "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(url, null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        // Decodes the reply bytes with the platform default charset; a reply that
                        // is not JSON or has no "body" field throws JSONException and shows the
                        // failure toast.
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        Log.d("CollectMoneyActivity", new String(responseBody));
                        String body = jsonObject.getString("body");
                        if(type==2){
                            // The body string is passed to the payment screen as its data, and
                            // both types use the same request code, so onActivityResult handles
                            // them alike.
                            ActivityUtils.startActivityForResultAndData(CollectMoneyActivity.this, WXCMoneyActivity.class, body, 1052688);
                        }else if(type==1){
                            ActivityUtils.startActivityForResultAndData(CollectMoneyActivity.this, ZFBCMoneyActivity.class, body, 1052688);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(CollectMoneyActivity.this, "亲,获取数据失败了", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code paired with result code 1052689 clears the form; any other
        // result, such as backing out, leaves the entered values in place.
        if(requestCode==1052688&&resultCode==1052689){
            money.setText("");
            phoneNum.setText("");
            payName.setText("");
        }
    }
}
