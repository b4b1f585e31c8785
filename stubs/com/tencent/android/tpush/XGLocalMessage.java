// Stand-in for Tencent XG push's XGLocalMessage: a notification to post on the device.
package com.tencent.android.tpush;

import java.util.HashMap;

public class XGLocalMessage {

    long msgId;
    String title;
    String content;
    String activity;
    HashMap<String, Object> customContent;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The class name of the activity the message names; a tap goes to the receiver's click handling. */
    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCustomContent(HashMap<String, Object> customContent) {
        this.customContent = customContent;
    }
}
