// Stand-in for Tencent XG push's XGPushManager: posts local notifications through NotificationManager.
package com.tencent.android.tpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import org.json.JSONObject;

public class XGPushManager {

    private static final String CHANNEL_ID = "xg_push";

    /**
     * Shows the message as a notification with id msgId; a tap is handed to the app's push receiver
     * as a click (action type 0) with the custom content as a JSON string, and the receiver opens the page.
     */
    public static long addLocalNotification(Context context, XGLocalMessage msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The activity set on the message is never started here, unlike XG, which opens it on a
        // tap.
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_CLICKED).setPackage(context.getPackageName());
        if (msg.customContent != null) {
            intent.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, new JSONObject(msg.customContent).toString());
        }
        PendingIntent pi = PendingIntent.getBroadcast(context, (int) msg.msgId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        nm.notify((int) msg.msgId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.content)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build());
        return msg.msgId;
    }
}
