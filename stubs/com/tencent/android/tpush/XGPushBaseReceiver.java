// Stand-in for Tencent XG push's XGPushBaseReceiver: hands a push broadcast to the matching callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /** Broadcast actions, one per callback. */
    public static final String ACTION_REGISTER = "com.tencent.android.tpush.action.REGISTER";
    public static final String ACTION_UNREGISTER = "com.tencent.android.tpush.action.UNREGISTER";
    public static final String ACTION_SET_TAG = "com.tencent.android.tpush.action.SET_TAG";
    public static final String ACTION_DELETE_TAG = "com.tencent.android.tpush.action.DELETE_TAG";
    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.TEXT_MESSAGE";
    public static final String ACTION_CLICKED = "com.tencent.android.tpush.action.CLICKED";
    public static final String ACTION_SHOWED = "com.tencent.android.tpush.action.SHOWED";

    /** Extras: int errorCode (register, unregister, tags), String tagName (tags), long actionType
     * and String customContent (clicked), String title and content (shown). */
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TAG_NAME = "tagName";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (ACTION_REGISTER.equals(action)) {
            // The register result here carries no fields, unlike XG push's, whose result holds the
            // device token.
            onRegisterResult(context, errorCode, new XGPushRegisterResult());
        } else if (ACTION_UNREGISTER.equals(action)) {
            onUnregisterResult(context, errorCode);
        } else if (ACTION_SET_TAG.equals(action)) {
            onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
        } else if (ACTION_DELETE_TAG.equals(action)) {
            onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
        } else if (ACTION_TEXT_MESSAGE.equals(action)) {
            // The text message here is empty, unlike XG push's, which carries the message title,
            // content and custom content.
            onTextMessage(context, new XGPushTextMessage());
        } else if (ACTION_CLICKED.equals(action)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(
                    intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
        } else if (ACTION_SHOWED.equals(action)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
