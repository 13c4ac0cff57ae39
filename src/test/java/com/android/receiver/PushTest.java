/*
 * Drives the push receiver and the message intent service directly under Robolectric. Payloads
 * arrive as JSON bytes in a PUSH intent: a type 1 order raises a static counter shown on
 * HomeActivity's badge and posts a notification that opens PreOrderActivity. A type 18 bill shows
 * the red point and stores its flag, while non-JSON or typeless payloads change nothing. A
 * client-id action is only logged. The service test checks that a plain message is only logged,
 * and that an "opened" callback starts the order hall pop-up, which finishes when its close
 * control is tapped.
 */
package com.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.DongSportApp;
import com.android.dspartner.HomeActivity;
import com.android.dspartner.OrderHallPopActivity;
import com.android.dspartner.PreOrderActivity;
import com.android.dspartner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Wraps a payload the way the receiver reads it: action 10001, the JSON as bytes, and task and
     * message ids; the message id reappears in the acknowledgement log checked at 681.
     */
    private static Intent push(String payload) {
        Intent intent = new Intent("com.android.dspartner.action.PUSH");
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload.getBytes());
        intent.putExtra("taskid", "task1");
        intent.putExtra("messageid", "msg1");
        return intent;
    }

    @Test
    public void orderPushShowsBadgeAndNotificationBillPushShowsPoint() {
        // orderNum is static and outlives a single test, so it is reset before counting.
        DSPushReceiver.orderNum = 0;
        Application app = RuntimeEnvironment.getApplication();
        // HomeActivity is built first so the static badge and red-point views that the receiver
        // updates exist.
        Robolectric.buildActivity(HomeActivity.class).setup();
        DSPushReceiver receiver = new DSPushReceiver();

        receiver.onReceive(app, push("{\"t\":1,\"orderId\":\"V101\"}"));
        receiver.onReceive(app, push("{\"t\":1,\"orderId\":\"V102\"}"));
        assertEquals(View.VISIBLE, HomeActivity.orderNum.getVisibility());
        assertEquals("2", HomeActivity.orderNum.getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two order pushes still leave exactly one notification in the manager.
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getNotification(0);
        // posted without a channel, its PendingIntent without a mutability flag: the app targets below 26
        assertNull(posted.getChannelId());
        assertEquals(22, app.getApplicationInfo().targetSdkVersion);
        assertEquals(PreOrderActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(logged("PushManager", "messageid=msg1 actionid=90001 sent=true"));
        // Order pushes must not set the bill red-point flag.
        assertFalse(DongSportApp.getInstance().getSpUtil().isZDRedPoint());

        receiver.onReceive(app, push("{\"t\":18}"));
        assertEquals(View.VISIBLE, HomeActivity.zdRedPoint.getVisibility());
        assertTrue(DongSportApp.getInstance().getSpUtil().isZDRedPoint());
        // The bill push leaves the order badge at 2.
        assertEquals("2", HomeActivity.orderNum.getText().toString());

        // Both a non-JSON payload and one without "t" are ignored: the counter stays 2 and no
        // notification is added.
        receiver.onReceive(app, push("not json"));
        receiver.onReceive(app, push("{\"orderId\":\"V103\"}"));
        assertEquals(2, DSPushReceiver.orderNum);
        assertEquals(1, shadowOf(nm).size());

        // Action 10002 carries a client id instead of a payload; the receiver only logs it.
        Intent cid = new Intent("com.android.dspartner.action.PUSH");
        cid.putExtra("action", 10002);
        cid.putExtra("clientid", "cid42");
        receiver.onReceive(app, cid);
        assertTrue(logged("DSPushReceiver", "cid42"));
    }

    /**
     * Searches the log lines Robolectric captured for the tag and keeps any line whose message
     * contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void openedNotificationShowsOrderHallPopUpOtherCallbacksOnlyLog() {
        Intent message = new Intent();
        message.putExtra("type", "message");
        message.putExtra("content", "hello");
        Robolectric.buildIntentService(MyMessageIntentService.class, message).create().handleIntent();
        assertTrue(logged("MyMessageIntentService", "content:hello"));
        // A "message" callback only logs and starts no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Intent intent = new Intent();
        intent.putExtra("type", "opened");
        intent.putExtra("title", "新订单");
        Robolectric.buildIntentService(MyMessageIntentService.class, intent).create().handleIntent();

        // The "opened" callback starts the pop-up through the application context, so it is read
        // from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderHallPopActivity.class.getName(), started.getComponent().getClassName());
        Activity pop = Robolectric.buildActivity(OrderHallPopActivity.class, started).setup().get();
        pop.findViewById(R.id.tv_orderhallpop_close).performClick();
        assertTrue(pop.isFinishing());
    }
}
