// Stand-in for the Aliyun push SDK's message service: only the members this app calls.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Hands each intent to one callback, chosen by its "type" extra: "notification", "message",
 * "opened", "clickedWithNoAction", "removed" or "receivedInApp". The other extras are "title",
 * "summary", "content", "messageId", "extraMap" (a Serializable Map for "notification" and
 * "receivedInApp", a String for "opened" and "clickedWithNoAction"), "openType", "openActivity"
 * and "openUrl".
 */
public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        if ("notification".equals(type)) {
            onNotification(this, title, summary,
                    (Map<String, String>) intent.getSerializableExtra("extraMap"));
        } else if ("message".equals(type)) {
            onMessage(this, new CPushMessage(title, intent.getStringExtra("content")));
        } else if ("opened".equals(type)) {
            onNotificationOpened(this, title, summary, intent.getStringExtra("extraMap"));
        } else if ("clickedWithNoAction".equals(type)) {
            onNotificationClickedWithNoAction(this, title, summary, intent.getStringExtra("extraMap"));
        } else if ("removed".equals(type)) {
            onNotificationRemoved(this, intent.getStringExtra("messageId"));
        } else if ("receivedInApp".equals(type)) {
            onNotificationReceivedInApp(this, title, summary,
                    (Map<String, String>) intent.getSerializableExtra("extraMap"),
                    intent.getIntExtra("openType", 0), intent.getStringExtra("openActivity"),
                    intent.getStringExtra("openUrl"));
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);
}
