/*
 * Handles callbacks from the push SDK's base receiver. When a pushed notification is tapped, it
 * opens the article screen; when one is shown, it queues a local notification. On a tap, all of
 * the app's notifications are cleared. When the action type is 0, the custom content is read as
 * JSON, and its uuid, codeName and mediaNameZh fields are forwarded to ArticleActivity. The tag
 * callbacks only log their result, and the register, unregister and pass-through message callbacks
 * do nothing.
 */
package com.ralvotix.hk.app.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenghj.android.utilslibrary.JLog;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * 通知被打开触发的方法
     *
     * @param context                上下文
     * @param xgPushClickedResult    点击通知时获取的消息内容
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        if (context == null || xgPushClickedResult == null) {
            return;
        }
        // Only action type 0 opens the article; any other type returns after the notifications
        // have been cleared.
        if (xgPushClickedResult.getActionType() == 0L) {
            String customContent = xgPushClickedResult.getCustomContent();
            JLog.v("====" + customContent);
            // Null or empty custom content skips the launch; malformed JSON is caught below and
            // only printed, so no activity starts.
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject obj = new JSONObject(customContent);
                    // optString with a default means a missing key yields that default instead of
                    // throwing, so only unparsable JSON aborts the launch.
                    String uuid = obj.optString("uuid", "");
                    String codeName = obj.optString("codeName", "");
                    String mediaNameZh = obj.optString("mediaNameZh", "");
                    Intent intent = new Intent();
                    intent.putExtra("uuid", uuid);
                    intent.putExtra("codeName", codeName);
                    intent.putExtra("mediaNameZh", mediaNameZh);
                    intent.putExtra("from", "message");//标识是从哪启动的执行特定的操作
                    intent.setClass(context, ArticleActivity.class);
                    // NEW_TASK is needed because this context belongs to a receiver, not an
                    // activity. CLEAR_TOP reuses an ArticleActivity already in the task by closing
                    // whatever sits above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 设置标签的回调
     *
     * @param context      上下文
     * @param errorCode    错误码
     * @param tagName      标签的字符串内容
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        JLog.v("设置标签成功：" + errorCode + ":" + tagName);
    }

    /**
     * 删除标签的回调
     *
     * @param context      上下文
     * @param errorCode    错误码
     * @param tagName      标签的字符串内容
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        JLog.v("删除标签成功：" + errorCode + ":" + tagName);
    }

    /**
     * 推送服务注册的回调
     *
     * @param context            上下文
     * @param errorCode          错误码
     * @param xgPushRegisterResult   注册结果、设备信息
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {

    }

    /**
     * 注销推送服务的回调
     *
     * @param context      上下文
     * @param errorCode    错误码
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {

    }

    /**
     * 接收透传消息
     *
     * @param context                   上下文
     * @param xgPushTextMessage         消息内容
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {

    }

    /**
     * 通知展示后触发的回调
     *
     * @param context         上下文
     * @param showedResult    展示的通知的内容
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult showedResult) {

        if (context == null || showedResult == null) {
            return;
        }
        //添加一条本地通知
        XGLocalMessage msg = new XGLocalMessage();
        // Every local notification uses message id 1 and the same ArticleActivity target, with
        // custom content holding a single member entry; only the title and content come from the
        // shown push.
        msg.setMsgId(1);
        msg.setTitle(showedResult.getTitle());
        msg.setContent(showedResult.getContent());
        // The target is given as a fully qualified class name string, so renaming or moving
        // ArticleActivity will not update it.
        String className = "com.ralvotix.hk.app.ui.article.activity.ArticleActivity";
        msg.setActivity(className);
        HashMap map = new HashMap<>();
        map.put("member", "666");
        msg.setCustomContent(map);
        XGPushManager.addLocalNotification(context, msg);
    }

}
