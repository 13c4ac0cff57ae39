/*
 * Entry screen for merchant sign-up. It shows a partly coloured hotline line that, after a yes/no
 * dialog, places a call. It also has a back area that closes the screen and a register button that
 * opens RegisterDetailActivity with request code 1. When that screen returns result 0, a success
 * toast is shown.
 */
package com.android.dspartner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.utils.ActivityUtils;

/**
 * 商家注册登陆界面
 */
public class RegisterActivty extends Activity {

	private TextView callPhone;
	private TextView register;
	private RelativeLayout rlBack;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
	}

	private void init() {
		rlBack = (RelativeLayout) findViewById(R.id.rl_register_back);
		callPhone = (TextView) findViewById(R.id.tv_call_phone);
		register = (TextView) findViewById(R.id.tv_registerAct_reg);
		SpannableString spannableStr = new SpannableString("加盟热线 400-0123456");
		// Index 5 skips the four-character label and the space, so only the number, through to the
		// end, is drawn blue.
		spannableStr.setSpan(new ForegroundColorSpan(Color.BLUE), 5, spannableStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		callPhone.setText(spannableStr);
		callPhone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(RegisterActivty.this)
				.setTitle("确定要拨打电话吗？")
			    .setPositiveButton("是", new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int which) {   
			    	   // ACTION_CALL dials immediately, without the dialer confirming, which on
			    	   // Android requires the CALL_PHONE permission.
			    	   Intent callIntent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + "400-0123456"));
		    	       startActivity(callIntent);   
			          }
			    }).setNegativeButton("否",new DialogInterface.OnClickListener() {   
			    	 public void onClick(DialogInterface dialog, int which) {   
			    		 // 取消   
			    	  }   
			  }).show();  
			}
		}); 
		
		rlBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		register.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivityForResult(RegisterActivty.this, RegisterDetailActivity.class, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RegisterDetailActivity returns 0 only after the server accepts the registration and
		// returns 2 when backed out, so the toast appears only on success.
		if (requestCode == 1&&resultCode==0) {
			Toast.makeText(this, "\t\t\t\t信息发送成功\n星跃工作人员会尽快与您联系", Toast.LENGTH_SHORT).show();
		    
		}
	}
}
