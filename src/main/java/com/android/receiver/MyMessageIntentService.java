/*
 * Receives callbacks from the Aliyun push SDK by overriding AliyunMessageIntentService. Every
 * callback only logs its arguments under one tag, except onNotificationOpened, which also opens
 * OrderHallPopActivity.
 */
package com.android.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.android.dspartner.OrderHallPopActivity;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "MyMessageIntentService";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Messages delivered here are only logged; no notification or screen is built for them.
        Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
        
        Intent popIntent = new Intent(context,OrderHallPopActivity.class);
        // The context passed in need not be an activity, and Android rejects starting an activity
        // from a non-activity context without this flag.
        popIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(popIntent);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i(TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary +" " + " " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }
}
