// Stand-in for Tencent XG push's XGPushClickedResult: a click on a push notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long actionType;
    private final String customContent;

    XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    /** 0 for a click that opens the notification. */
    public long getActionType() {
        return actionType;
    }

    /** The message's custom content, a JSON object. */
    public String getCustomContent() {
        return customContent;
    }
}
