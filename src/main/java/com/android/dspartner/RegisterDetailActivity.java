/*
 * Collects a venue's name, address, phone and contact person and submits them as query parameters
 * of a registration GET request. If the server replies with status "1", result 0 goes back to the
 * caller and the screen closes. Backing out returns 2 instead. While the screen opens, it
 * registers for network location updates and copies a last-known fix and city into shared
 * preferences. The location manager is released in onPause. The position label starts with fixed
 * text and opens a dialog when tapped.
 */
package com.android.dspartner;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.android.DongSportApp;
import com.android.base.BaseActivity;
import com.android.domain.AreaSelect;
import com.android.http.AsyncHttpClient;
import com.android.http.AsyncHttpResponseHandler;
import com.android.utils.DialogUtils;
import com.android.utils.SharePreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册详情界面
 */
public class RegisterDetailActivity extends BaseActivity implements AMapLocationListener{

	private EditText venueName;
	private EditText adress;
	private EditText phone;
	private EditText linkMan;
	private TextView position;
	private Button register;
	private TextView regHint;
	private RelativeLayout rlback;
	private View view;
	private ListView lv_group;
	private PopupWindow popupWindow;
	private SharePreferenceUtil spUtil;
	private ArrayList<AreaSelect> area;
	private String[] cityName;
	private List<String> groups;
	private AMapLocation aMapLocation;
	private LocationManagerProxy locationManager;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_register_detail);
	}
	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
		
	}

	@Override
	protected void init() {
		venueName = (EditText) findViewById(R.id.tv_register_detail_changdi);
		adress = (EditText) findViewById(R.id.tv_register_detail_adress);
		phone = (EditText) findViewById(R.id.tv_register_detail_phone);
		linkMan = (EditText) findViewById(R.id.tv_register_detail_linkman);
		register = (Button) findViewById(R.id.btn_register);
		regHint = (TextView) findViewById(R.id.tv_register_detail_hint);
		rlback = (RelativeLayout) findViewById(R.id.rl_register_detail_back);
		position = (TextView) findViewById(R.id.tv_position);
		spUtil = DongSportApp.getInstance().getSpUtil();
		// Registers this activity as the AMapLocationListener for network-provider updates.
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
				-1, 1000.0f, this);
		aMapLocation = locationManager.getLastKnownLocation(LocationProviderProxy.AMapNetwork);
		// Uses only a cached fix whose provider is not "gps". The loop runs at most three times.
		// It stops as soon as stored longitude and latitude are both non-empty and not "0.0", so
		// coordinates already stored are never overwritten. With empty preferences, the first pass
		// sleeps 80 ms and writes the fix, and the second pass breaks.
		if (aMapLocation != null && !aMapLocation.getProvider().equals("gps")) {
			for (int i = 0; i < 3; i++) {
				if (!TextUtils.isEmpty(spUtil.getGpsLon())
						&& !spUtil.getGpsLon().equals("0.0")
						&& !TextUtils.isEmpty(spUtil.getGpsLat())
						&& !spUtil.getGpsLat().equals("0.0")) {// 可以使用
					break;
				}
				try {
					Thread.sleep(80);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				spUtil.setGpsLon(aMapLocation.getLongitude() + "");
				spUtil.setGpsLat(aMapLocation.getLatitude() + "");
				String city = aMapLocation.getCity();
				// Concatenating with "" stores the text "null" when the fix has no city.
				spUtil.setCityName(city+"");
			}
		}
		// The label always starts with this fixed city. Only the dialog opened on tap changes it.
		position.setText("北京");
	}

	@Override
	protected void initListener() {
		register.setOnClickListener(this);
		rlback.setOnClickListener(this);
		position.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register:
			sendRegisterRequest();
			break;
		case R.id.rl_register_detail_back:
			setResult(2, new Intent());
			finish();
			break;
		case R.id.tv_position:
			DialogUtils.showCallBackMonReason(this, position);
			break;
		}
	}

	// 对查询参数进行URL编码
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private void sendRegisterRequest() {
		String venueName2 = venueName.getText().toString();
		String adress2 = adress.getText().toString();
		String phone2 = phone.getText().toString();
		String linkMan2 = linkMan.getText().toString();
		// If any one of the four fields is empty, only the hint is shown and no request is sent.
		if (TextUtils.isEmpty(venueName2) || TextUtils.isEmpty(adress2) || TextUtils.isEmpty(phone2)
				|| TextUtils.isEmpty(linkMan2)) {
			regHint.setText("信息没有填写完整");
		} else {
			String url = "http://www.venue-partner.example/api/enterprise/custRegist.jsp?"+
						"linkman="+encodeParam(linkMan2)+
						"&address="+encodeParam(adress2)+
						"&custName="+encodeParam(venueName2)+
						"&mobile="+encodeParam(phone2);
			AsyncHttpClient client = new AsyncHttpClient();
			Log.i("---->registerUrl", url);
			// Both callbacks post only toasts, hint text or a result. Success with status "1"
			// clears the hint and returns 0, which triggers the caller's toast. Any other status
			// shows the server's "msg".
			client.get(url,null,new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						// Decodes the body with the platform's default charset. A body that is not
						// JSON, or that lacks "status" (or "msg" on the error path), throws
						// JSONException and shows the generic failure toast.
						JSONObject jsonObject = new JSONObject(new String(responseBody));
						String status = jsonObject.getString("status");
						if (status.equals("1")) {
							regHint.setText("");
							Intent data = new Intent();
							RegisterDetailActivity.this.setResult(0, data);
							finish();
						}else {
							String msg = jsonObject.getString("msg");
							Toast.makeText(RegisterDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(RegisterDetailActivity.this, "亲,获取数据失败了", Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					Toast.makeText(RegisterDetailActivity.this, "请求失败，请检查网络状况", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	/**
	 * Returns 2 rather than 0 so that RegisterActivty does not show its success toast.
	 */
	@Override
	public void onBackPressed() {
		setResult(2, new Intent());
		finish();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Coordinates are read only when the fix reports error code 0.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	@Override
	public void onPause() {
		// Destroying the proxy here stops location updates whenever the screen leaves the
		// foreground.
		locationManager.destroy();
		super.onPause();
	}
}
