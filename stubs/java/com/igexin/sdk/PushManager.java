// Stand-in for the Getui push SDK's PushManager: only the members this app calls.
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Sends the receipt of a pass-through message; here the receipt is only logged.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** True when the message is named by both its task id and message id. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        // Unlike Getui's SDK, nothing is uploaded.
        boolean sent = !TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(messageid);
        Log.d("PushManager", "feedback taskid=" + taskid + " messageid=" + messageid
                + " actionid=" + actionid + " sent=" + sent);
        return sent;
    }
}
