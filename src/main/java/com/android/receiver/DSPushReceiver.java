/*
 * Receives push broadcasts and switches on the integer "action" extra: 10001 carries a payload,
 * and 10002 carries a client id that is only logged. A payload is acknowledged to the push SDK,
 * parsed as JSON and split on its "t" field. Type 18 turns on a red dot. Any other type counts as
 * a new order: it updates a badge on HomeActivity and posts a notification that opens
 * PreOrderActivity. The static fields keep their state across broadcasts for the life of the
 * process.
 */
package com.android.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.DongSportApp;
import com.android.dspartner.HomeActivity;
import com.android.dspartner.PreOrderActivity;
import com.android.dspartner.R;
import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	个推广播接收器
 */
public class DSPushReceiver extends BroadcastReceiver {
	
	/**
	 * Raw text of every payload whose type is not 18, each followed by a newline; nothing in this
	 * class ever clears it.
	 */
	public static StringBuilder payloadData = new StringBuilder();
	/**
	 * Count of non-18 payloads since the process started, shown as the text of the HomeActivity
	 * badge.
	 */
	public static int orderNum;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001: // 获取透传数据
			
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			
			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
			
			if (payload != null) {
				String data = new String(payload);
				try {
					JSONObject jsonObject = new JSONObject(data);
					// getInt throws JSONException if "t" is missing or not numeric; the catch
					// below then drops the message, so no notification is posted.
					int type = jsonObject.getInt("t");
					Log.d("DSPushReceiver",type +"");
					if(type == 18){
						// The static view is null when HomeActivity has no live view, so it is
						// skipped; the flag saved next records the red dot either way.
						if(HomeActivity.zdRedPoint!=null){
							HomeActivity.zdRedPoint.setVisibility(View.VISIBLE);
						}
						DongSportApp.getInstance().getSpUtil().setZDRedPoint(true);
				    }else {
				    	Log.d("GetuiSdkDemo", "receiver payload : " + data);
						payloadData.append(data);
						payloadData.append("\n");
						// 获取系统通知管理
						NotificationManager notificationManager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);				 
						// 构造通知 
						Notification.Builder builder =new Notification.Builder(context);
						// 配置通知信息
						builder.setSmallIcon(R.drawable.ic_launcher); 
						builder.setContentTitle("动网");
						builder.setContentText("您有新订单来了！");
						builder.setAutoCancel(true); 
						builder.setDefaults(Notification.DEFAULT_SOUND);
						// 点击通知跳转到PreOrderActivity
						Intent myIntent =new Intent(context, PreOrderActivity.class);
						PendingIntent pendingIntent=PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_ONE_SHOT);
						builder.setContentIntent(pendingIntent);
						// 发送通知
						orderNum++;
						if(HomeActivity.orderNum!=null){
							HomeActivity.orderNum.setVisibility(View.VISIBLE);
							HomeActivity.orderNum.setText(orderNum+"");
						}
										
						// The fixed id 0 makes each new order replace the previous notification
						// instead of stacking, while orderNum keeps the running total.
						notificationManager.notify(0,builder.build());// id是通知身份标识
				    }
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			Log.d("DSPushReceiver", cid);
			break;
		default:
			break;
		}

	}
}
