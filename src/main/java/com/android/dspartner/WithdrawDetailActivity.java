/*
 * Runs a withdraw form. It loads the user's two payout targets and lays out two radio options from
 * them. The user enters an amount, which is checked against the withdrawable figure shown in the
 * header label, and after a confirm dialog the request is sent encrypted and signed. initRequestVo
 * builds the account request and init starts it. Then accountCallback lays out the options from
 * the server reply, while initAccountInfo does the same from intent extras. The amount watcher
 * keeps money, dMoney and dCanCarry in fields that onClick reads, and JudgeWithdrawtype posts the
 * request whose reply withdrawCallback handles.
 */
package com.android.dspartner;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.domain.AccountInfo;
import com.android.domain.WithdrawInfo;
import com.android.net.RequestVo;
import com.android.parser.AccountInfoParser;
import com.android.parser.WithdrawParser;
import com.android.utils.ActivityUtils;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DES;
import com.umeng.socialize.utils.Log;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is registered as the click listener for the back icon, both radio options, the
 * withdraw button and the fill-all text, so every tap goes through onClick.
 */
public class WithdrawDetailActivity extends BaseActivity{

	private TextView tv_withdrawdetail_cancarry;
	private RadioButton rb_withdrawdetail_zhifubao, rb_withdrawdetail_yinhangka;
	private RelativeLayout rl_withdrawdetail_alipay, rl_withdrawdetail_bankpay, rl_withdrawdetail_nobankpay;
	private TextView tv_withdrawdetail_noband, tv_withdrawdetail_alipayno, tv_withdrawdetail_alipayname;
	private TextView tv_withdrawdetail_bankno, tv_withdrawdetail_bankaccountname, tv_withdrawdetail_bankname;
	private TextView tv_withdrawdetail_withdraw, tv_iswithdraw_text1;
	/**
	 * aliNo and bankNo come from the server reply; the other five come from intent extras and are
	 * read only by initAccountInfo.
	 */
	private String aliNo, bankNo, bankAccount, bankName, bankAcname, alipayName, alipayAccount;
	/**
	 * payType is chosen in the confirm dialog from the checked radio option and is sent as
	 * accountType.
	 */
	private int payType, flag;
	/**
	 * money, dMoney and dCanCarry are written by the amount watcher and read by onClick; data and
	 * sign are written by JudgeWithdrawtype just before it builds the request.
	 */
	private String data, sign, money, dMoney, dCanCarry,msg="";
	private EditText et_withdrawdetail_money;
	private RequestVo accountVo, withdrawVo;
	private DataCallback<AccountInfo> accountCallback; // 我的账户回调
	private DataCallback<WithdrawInfo> withdrawCallback;//提现的回调
	private String withdrawUrl;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_withdraw_detail);
	}

	@Override
	protected void initRequestVo() {
		// This local sign shadows the field of the same name, so the field is not touched here.
		String sign,url;
		try {
			// The same sign is appended to both URLs below.
			sign = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, 
					ConstantsDongSport.timestamp, ConstantsDongSport.nonce);
			// custId comes from shared preferences and falls back to an empty string when absent.
			url = ConstantsDongSport.ACCOUNTINFO + ConstantsDongSport.ADD_VIP_PARAMS + "&custId="
					+ DongSportApp.mApp.sp.getString("custId", "") + "&sign=" + sign;
			accountVo = new RequestVo(url, this, null, new AccountInfoParser());
			
			withdrawUrl = ConstantsDongSport.WITHDRAW + ConstantsDongSport.ADD_VIP_PARAMS + "&custId="
					+ DongSportApp.mApp.sp.getString("custId", "") + "&sign=" + sign;
			
		} catch (Exception e) {
			// If signing fails, accountVo stays null, and init still passes it to
			// getDataForServer.
			e.printStackTrace();
		}
	}

	@Override
	protected void initDataCallback() {
		accountCallback = new DataCallback<AccountInfo>() {
			@Override
			public void processData(AccountInfo result) {
				// A null result leaves the layout exactly as initAccountInfo set it.
				if (result != null) {
					aliNo = result.getAlipayNo();
					bankNo = result.getBankNo();
					// The four branches cover every empty or non-empty combination of the two
					// account numbers, so exactly one of them runs.
					if (TextUtils.isEmpty(aliNo) == false && TextUtils.isEmpty(bankNo) == false) {
						rl_withdrawdetail_bankpay.setVisibility(View.VISIBLE);
						tv_withdrawdetail_noband.setVisibility(View.GONE);
						tv_withdrawdetail_alipayno.setVisibility(View.VISIBLE);
						tv_withdrawdetail_alipayname.setVisibility(View.VISIBLE);
						rl_withdrawdetail_nobankpay.setVisibility(View.GONE);
						tv_withdrawdetail_alipayno.setText("支付宝账号：" + result.getAlipayNo());
						tv_withdrawdetail_alipayname.setText("真实姓名：" + result.getAlipayName());
						tv_withdrawdetail_bankno.setText("银行卡账号：" + result.getBankNo());
						tv_withdrawdetail_bankaccountname.setText("真实姓名：" + result.getBankAccountName());
						tv_withdrawdetail_bankname.setText("开户行：" + result.getBankName());
						// With both accounts present neither option is preselected, so the button
						// stays unclickable until a radio click in onClick enables it.
						if (rb_withdrawdetail_zhifubao.isChecked() == false
								&& rb_withdrawdetail_yinhangka.isChecked() == false) {
							tv_withdrawdetail_withdraw.setClickable(false);
						}
					} else if (TextUtils.isEmpty(result.getAlipayNo()) == true && TextUtils.isEmpty(result.getBankNo()) == false) {
						// Only a bank number: the zhifubao option is disabled and the bank option
						// preselected, so the button gets the active background right away.
						rl_withdrawdetail_bankpay.setVisibility(View.VISIBLE);
						tv_withdrawdetail_noband.setVisibility(View.VISIBLE);
						rb_withdrawdetail_zhifubao.setClickable(false);
						tv_withdrawdetail_alipayno.setVisibility(View.GONE);
						tv_withdrawdetail_alipayname.setVisibility(View.GONE);
						rl_withdrawdetail_nobankpay.setVisibility(View.GONE);
						tv_withdrawdetail_bankno.setText("银行卡账号：" + result.getBankNo());
						tv_withdrawdetail_bankaccountname.setText("真实姓名：" + result.getBankAccountName());
						tv_withdrawdetail_bankname.setText("开户行：" + result.getBankName());
						rb_withdrawdetail_yinhangka.setChecked(true);
						tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btn_bg));
						rb_withdrawdetail_zhifubao.setCompoundDrawablesWithIntrinsicBounds(
									getResources().getDrawable(R.drawable.zhifubao_withdraw), null, null, null);
					} else if (TextUtils.isEmpty(result.getAlipayNo()) == false && TextUtils.isEmpty(result.getBankNo()) == true) {
						// Only the zhifubao account: this mirrors the branch above, disabling and
						// preselecting the other way round.
						rl_withdrawdetail_bankpay.setVisibility(View.GONE);
						rb_withdrawdetail_yinhangka.setClickable(false);
						tv_withdrawdetail_noband.setVisibility(View.GONE);
						tv_withdrawdetail_alipayno.setVisibility(View.VISIBLE);
						tv_withdrawdetail_alipayname.setVisibility(View.VISIBLE);
						rl_withdrawdetail_nobankpay.setVisibility(View.VISIBLE);
						tv_withdrawdetail_alipayno.setText("支付宝账号：" + result.getAlipayNo());
						tv_withdrawdetail_alipayname.setText("真实姓名" + result.getAlipayName());
						rb_withdrawdetail_zhifubao.setChecked(true);
						tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btn_bg));
						rb_withdrawdetail_yinhangka.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(R.drawable.yinhangka_withdraw), null, null, null);
					} else if (TextUtils.isEmpty(result.getAlipayNo()) == true && TextUtils.isEmpty(result.getBankNo()) == true) {
						// No account at all: both options are disabled and the button is grayed
						// and made unclickable, so no withdrawal can start.
						rl_withdrawdetail_bankpay.setVisibility(View.GONE);
						tv_withdrawdetail_noband.setVisibility(View.VISIBLE);
						tv_withdrawdetail_alipayno.setVisibility(View.GONE);
						tv_withdrawdetail_alipayname.setVisibility(View.GONE);
						rl_withdrawdetail_nobankpay.setVisibility(View.VISIBLE);
						rb_withdrawdetail_zhifubao.setClickable(false);
						rb_withdrawdetail_yinhangka.setClickable(false);
						rb_withdrawdetail_zhifubao.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(R.drawable.zhifubao_withdraw), null,null, null);
						rb_withdrawdetail_yinhangka.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(R.drawable.yinhangka_withdraw), null, null, null);
						tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btngray_bg));
						tv_withdrawdetail_withdraw.setClickable(false);
					}

				}	
			}
		};
		
		withdrawCallback = new DataCallback<WithdrawInfo>(){
			@Override
			public void processData(WithdrawInfo result) {
				if(result != null){
					// Code "1" opens MyAccountActivity and finishes this screen before the toast;
					// any other code shows the server's own message.
					if(result.getCode().equals("1")){
						ActivityUtils.startActivityAndFinish(WithdrawDetailActivity.this, MyAccountActivity.class);
						Toast.makeText(WithdrawDetailActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(WithdrawDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
	}

	@Override
	protected void init() {

		tv_withdrawdetail_cancarry = (TextView) findViewById(R.id.tv_withdrawdetail_cancarry);
		// This label is also the source of the withdrawable amount: the code strips its
		// four-character prefix and one-character suffix, e.g. cashMoney "120.50" gives
		// "可提现:120.50元", and substring(4, length-1) gives back "120.50".
		tv_withdrawdetail_cancarry.setText("可提现:"+getIntent().getStringExtra("cashMoney")+"元");
		rb_withdrawdetail_zhifubao = (RadioButton) findViewById(R.id.rb_withdrawdetail_zhifubao);
		rb_withdrawdetail_yinhangka = (RadioButton) findViewById(R.id.rb_withdrawdetail_yinhangka);
		rl_withdrawdetail_alipay = (RelativeLayout) findViewById(R.id.rl_withdrawdetail_alipay);
		rl_withdrawdetail_bankpay = (RelativeLayout) findViewById(R.id.rl_withdrawdetail_bankpay);
		tv_withdrawdetail_noband = (TextView) findViewById(R.id.tv_withdrawdetail_noband);
		rl_withdrawdetail_nobankpay = (RelativeLayout) findViewById(R.id.rl_withdrawdetail_nobankpay);
		tv_withdrawdetail_alipayno = (TextView) findViewById(R.id.tv_withdrawdetail_alipayno);
		tv_withdrawdetail_alipayname = (TextView) findViewById(R.id.tv_withdrawdetail_alipayname);
		tv_withdrawdetail_bankno = (TextView) findViewById(R.id.tv_withdrawdetail_bankno);
		tv_withdrawdetail_bankaccountname = (TextView) findViewById(R.id.tv_withdrawdetail_bankaccountname);
		tv_withdrawdetail_bankname = (TextView) findViewById(R.id.tv_withdrawdetail_bankname);
		tv_withdrawdetail_withdraw = (TextView) findViewById(R.id.tv_withdrawdetail_withdraw);
		et_withdrawdetail_money = (EditText) findViewById(R.id.et_withdrawdetail_money);
		// These extras feed initAccountInfo, which shows the account layout before the server
		// reply arrives.
		alipayAccount = getIntent().getStringExtra("alipayAccount");
		alipayName = getIntent().getStringExtra("alipayName");
		bankAccount = getIntent().getStringExtra("bankAccount");
		bankName = getIntent().getStringExtra("bankName");
		bankAcname = getIntent().getStringExtra("bankAcname");
		// Uses accountVo, so initRequestVo must already have run.
		getDataForServer(accountVo, accountCallback);
	}

	/**
	 * Same four-way layout as accountCallback, but built from intent extras. In the both-accounts
	 * and zhifubao-only branches it hides the real-name line, which the callback shows.
	 */
	private void initAccountInfo() {
		if (TextUtils.isEmpty(alipayAccount) == false &&TextUtils.isEmpty(bankAccount) == false) {
			rl_withdrawdetail_bankpay.setVisibility(View.VISIBLE);
			tv_withdrawdetail_noband.setVisibility(View.GONE);
			tv_withdrawdetail_alipayno.setVisibility(View.VISIBLE);
			tv_withdrawdetail_alipayname.setVisibility(View.GONE);
			rl_withdrawdetail_nobankpay.setVisibility(View.GONE);
			tv_withdrawdetail_alipayno.setText("支付宝账号：" + alipayAccount);
			tv_withdrawdetail_alipayname.setText("真实姓名：" + alipayName);
			tv_withdrawdetail_bankno.setText("银行卡账号：" + bankAccount);
			tv_withdrawdetail_bankaccountname.setText("真实姓名：" + bankAcname);
			tv_withdrawdetail_bankname.setText("开户行：" + bankName);
			if (rb_withdrawdetail_zhifubao.isChecked() == false
					&& rb_withdrawdetail_yinhangka.isChecked() == false) {
				tv_withdrawdetail_withdraw.setClickable(false);
			}
		} else if (TextUtils.isEmpty(alipayAccount) == true && TextUtils.isEmpty(bankAccount) == false) {
			rl_withdrawdetail_bankpay.setVisibility(View.VISIBLE);
			tv_withdrawdetail_noband.setVisibility(View.VISIBLE);
			rb_withdrawdetail_zhifubao.setClickable(false);
			tv_withdrawdetail_alipayno.setVisibility(View.GONE);
			tv_withdrawdetail_alipayname.setVisibility(View.GONE);
			rl_withdrawdetail_nobankpay.setVisibility(View.GONE);
			tv_withdrawdetail_bankno.setText("银行卡账号：" + bankAccount);
			tv_withdrawdetail_bankaccountname.setText("真实姓名：" + bankAcname);
			tv_withdrawdetail_bankname.setText("开户行：" + bankName);
			rb_withdrawdetail_yinhangka.setChecked(true);
			tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btn_bg));
			rb_withdrawdetail_zhifubao.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.zhifubao_withdraw), null, null, null);
		} else if (TextUtils.isEmpty(alipayAccount) == false && TextUtils.isEmpty(bankAccount) == true) {
			rl_withdrawdetail_bankpay.setVisibility(View.GONE);
			rb_withdrawdetail_yinhangka.setClickable(false);
			tv_withdrawdetail_noband.setVisibility(View.GONE);
			tv_withdrawdetail_alipayno.setVisibility(View.VISIBLE);
			tv_withdrawdetail_alipayname.setVisibility(View.GONE);
			rl_withdrawdetail_nobankpay.setVisibility(View.VISIBLE);
			tv_withdrawdetail_alipayno.setText("支付宝账号：" + alipayAccount);
			tv_withdrawdetail_alipayname.setText("真实姓名" + alipayName);
			rb_withdrawdetail_zhifubao.setChecked(true);
			tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btn_bg));
			rb_withdrawdetail_yinhangka.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.yinhangka_withdraw), null, null, null);
		} else if (TextUtils.isEmpty(alipayAccount) == true && TextUtils.isEmpty(bankAccount) == true) {
			rl_withdrawdetail_bankpay.setVisibility(View.GONE);
			tv_withdrawdetail_noband.setVisibility(View.VISIBLE);
			tv_withdrawdetail_alipayno.setVisibility(View.GONE);
			tv_withdrawdetail_alipayname.setVisibility(View.GONE);
			rl_withdrawdetail_nobankpay.setVisibility(View.VISIBLE);
			rb_withdrawdetail_zhifubao.setClickable(false);
			rb_withdrawdetail_yinhangka.setClickable(false);
			rb_withdrawdetail_zhifubao.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.zhifubao_withdraw), null,null, null);
			rb_withdrawdetail_yinhangka.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.yinhangka_withdraw), null, null, null);
			tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btngray_bg));
			tv_withdrawdetail_withdraw.setClickable(false);
		}

	}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_withdrawdetail_back).setOnClickListener(this);
		rb_withdrawdetail_zhifubao.setOnClickListener(this);
		rb_withdrawdetail_yinhangka.setOnClickListener(this);
		tv_withdrawdetail_withdraw.setOnClickListener(this);
		// after the listeners, which make their views clickable again
		initAccountInfo();
	
		// Normalises the typed amount on every change, then keeps the fields that onClick
		// validates up to date.
		et_withdrawdetail_money.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// keep at most two decimal places
				if(s.toString().contains(".")){
					// Counts characters after the dot, e.g. "12.345": indexOf is 2, 6-1-2=3>2, so
					// subSequence(0,5) leaves "12.34". The setText re-enters this watcher, but the
					// shortened text passes the check, so the recursion stops.
					if(s.length()-1-s.toString().indexOf(".")>2){
						s = s.toString().subSequence(0,s.toString().indexOf(".")+3);  
						et_withdrawdetail_money.setText(s);
						et_withdrawdetail_money.setSelection(s.length());  
					}  
				}
				// A lone "." becomes "0.", and the cursor goes to index 2, after the dot.
				if(s.toString().trim().substring(0).equals(".")){
					s = "0"+s;
					et_withdrawdetail_money.setText(s);
					et_withdrawdetail_money.setSelection(2);
				}
				// A leading zero not followed by a dot collapses to "0", e.g. "05" becomes "0", so
				// amounts never start with a redundant zero.
				if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
					if(!s.toString().substring(1, 2).equals(".")){
						et_withdrawdetail_money.setText(s.subSequence(0, 1));
						et_withdrawdetail_money.setSelection(1); 
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Reads the EditText itself rather than s, so it sees the text after any rewrite
				// above.
				money = et_withdrawdetail_money.getText().toString();
				DecimalFormat df = new DecimalFormat("#0.00");
				// An empty field leaves dMoney at its previous value; onClick checks money first,
				// so that stale value is not used.
				if(!TextUtils.isEmpty(money)){
					// Two-decimal formatting, e.g. "12.5" becomes "12.50" and "0." becomes "0.00".
					dMoney = df.format(Float.parseFloat(money));
				}
				// The withdrawable amount is re-read from the label on each edit with the same
				// prefix and suffix stripping as init.
				dCanCarry =df.format(Float.parseFloat(tv_withdrawdetail_cancarry.getText().toString().substring(4, tv_withdrawdetail_cancarry.getText().toString().length()-1)));
			}
		});
		findViewById(R.id.tv_withdraw_allmoney).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_withdrawdetail_back:
			finish();
			break;
		// Either radio click restyles and re-enables the button, which undoes the disabled state
		// set when both accounts exist.
		case R.id.rb_withdrawdetail_yinhangka:
				tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btn_bg));
				tv_withdrawdetail_withdraw.setClickable(true);
			break;
		case R.id.rb_withdrawdetail_zhifubao:
				tv_withdrawdetail_withdraw.setBackground(getResources().getDrawable(R.drawable.withdraw_btn_bg));
				tv_withdrawdetail_withdraw.setClickable(true);	
			break;
		case R.id.tv_withdraw_allmoney:
			// Fills the field with the full withdrawable amount; setText fires the watcher, which
			// then sets money, dMoney and dCanCarry.
			et_withdrawdetail_money.setText(tv_withdrawdetail_cancarry.getText().toString().substring(4, tv_withdrawdetail_cancarry.getText().toString().length()-1));
			break;	
		case R.id.tv_withdrawdetail_withdraw:
			Log.d("tv_withdrawdetail_withdraw", "tv_withdrawdetail_withdraw1");
			
			// A non-empty money means afterTextChanged has run, so dMoney and dCanCarry are set;
			// the short-circuit keeps parseFloat off them otherwise. For example, "50.00" against
			// "120.50" passes, while "0.00" fails the greater-than-zero test.
			if (!TextUtils.isEmpty(money) && Float.parseFloat(dMoney) <= Float.parseFloat(dCanCarry)&&Float.parseFloat(dMoney)>0){
				// The dialog is shown before its text and buttons are filled in; both are set
				// below before any user tap can reach them.
				final Dialog dialog = new Dialog(this, R.style.dialog_fullscreen);
				View withDrawView = getLayoutInflater().inflate(R.layout.iswithdraw_dialog, null);
				dialog.setContentView(withDrawView);
				dialog.show();
				if(rb_withdrawdetail_zhifubao.isChecked()){
					// payType is only set when an option is checked; with neither checked, it
					// keeps its previous value and the prompt text is left unset.
					payType = 10002;
					String text = "确定要向支付宝账户提现"+ dMoney+"元吗?";
					SpannableString withText = new SpannableString(text);
					// Index 11 is the length of the fixed prompt before the amount, and length-3
					// drops the three-character ending, so only dMoney turns red. For example,
					// with "50.00" the length is 19 and the span runs from 11 to 16.
					withText.setSpan(new ForegroundColorSpan(Color.RED), 11, text.length()-3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					tv_iswithdraw_text1 = (TextView) withDrawView.findViewById(R.id.tv_iswithdraw_text1);
					tv_iswithdraw_text1.setText(withText);
				}else if(rb_withdrawdetail_yinhangka.isChecked()){
					payType = 10004;
					String text = "确定要向银行卡账户提现"+ dMoney+"元吗?";
					SpannableString withText = new SpannableString(text);
					withText.setSpan(new ForegroundColorSpan(Color.RED), 11, text.length()-3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					tv_iswithdraw_text1 = (TextView) withDrawView.findViewById(R.id.tv_iswithdraw_text1);
					tv_iswithdraw_text1.setText(withText);
				}
				// Cancel only closes the dialog; no request is made.
				withDrawView.findViewById(R.id.tv_iswithdrawal_cancel).setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				withDrawView.findViewById(R.id.tv_iswithdrawal_ok).setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Sends the amount already formatted to two decimals, so the server
						// receives the same figure the prompt showed.
						JudgeWithdrawtype(flag,payType,dMoney);
						dialog.dismiss();
					}
				});		
			} else {
				Toast.makeText(this, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
			}
			break;		
		}
	}
	
	/**
	 * Builds the JSON body of the withdraw request, DES-encrypts it into data and signs it. It
	 * then posts data and sign as form parameters, and the reply goes to withdrawCallback. The
	 * flag argument is not read.
	 */
	private void JudgeWithdrawtype(int flag,int optionTag,String dMoney){
		JSONObject withdrawObj = new JSONObject();
		try {
			// custId and userName come from shared preferences, with an empty string when absent.
			withdrawObj.put("custId",DongSportApp.mApp.sp.getString("custId", ""));
			withdrawObj.put("accountType",optionTag);
			withdrawObj.put("cashMoney", dMoney);
			withdrawObj.put("username",DongSportApp.mApp.sp.getString("userName", ""));
			data = DES.encryptDES(withdrawObj.toString(), "YOUR_DES_KEY");
			// The signature covers the app id, secret, timestamp and the encrypted data, so it
			// changes with every body.
			sign = EncryptUtils.getSHA1Hex("YOUR_APP_ID","YOUR_APP_SECRET", ConstantsDongSport.timestamp, data);
		} catch (JSONException e) {
			// On either failure, data and sign keep whatever values they held before this call.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// appId and timestamp travel in the query string, while data and sign go in the POST body.
		String url = ConstantsDongSport.OPEN + "/app/merchant/cash/getMoney?appId="
				+ "YOUR_APP_ID" + "&timestamp=" + ConstantsDongSport.timestamp;
		Map<String,String> params = new HashMap<String,String>();
		params.put("sign", sign);
		params.put("data",data);
		// The "+" to "%2B" escaping applies only to this log line, so it reads as a usable query
		// string; the params map holds the unescaped data.
		android.util.Log.d("WithdrawDetailActivity","withdrawUrl==="+url+"&data="+data.replace("+", "%2B")+"&sign="+sign);
		withdrawVo = new RequestVo(url, this, params, new WithdrawParser());
		// Marks the request as POST so the params map is sent as the body.
		withdrawVo.setType("post");
		getDataForServer(withdrawVo, withdrawCallback);		
	}
}
