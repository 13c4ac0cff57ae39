// Stand-in for the Aliyun push SDK's message: only the members this app calls.
package com.alibaba.sdk.android.push.notification;

/**
 * A pushed message (not a notification): its title and content.
 */
public class CPushMessage {

    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
