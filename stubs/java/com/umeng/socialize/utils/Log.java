// Stand-in for the Umeng social SDK's log helper: only the members this app calls.
package com.umeng.socialize.utils;

/**
 * Debug logging through android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
