/*
 * Downloads an APK in the background and shows its progress in a single status-bar notification.
 * Callers start it through startUpdateService, which packs the URL and target path into an intent.
 * The service's worker thread receives that intent in onHandleIntent, posts the first notification
 * and runs handleUpdate. The download model reports progress on the shared event bus under the
 * "downProgress" URI. The subscriber turns each report into a percentage on the same builder and
 * manager fields and removes the notification at 100%.
 */
package com.ralvotix.hk.app.receiver;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.DownloadBean;
import com.ralvotix.hk.app.model.UpdateVersionModel;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.rxutils.RxEventMsg;

import rx.Observer;
import rx.Subscription;

public class DownloadIntentService extends IntentService {

    /**
     * Only intents carrying this action are handled; onHandleIntent ignores any other action.
     */
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";

    private static final String DOWNLOAD_URL = "downloadUrl";
    private static final String APK_PATH = "apkPath";

    /**
     * Both fields are assigned in onHandleIntent before handleUpdate subscribes, so the progress
     * observer can rely on them being set.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * 启动服务
     *
     * @param context
     * @param downloadUrl 下载地址
     * @param apkPath     Apk存储地址
     */
    public static void startUpdateService(Context context, String downloadUrl, String apkPath) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        intent.putExtra(APK_PATH, apkPath);
        // IntentService queues intents and handles them one at a time on its own worker thread, so
        // repeated calls run downloads one after another rather than in parallel.
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_logo)
                        .setContentTitle(getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setContentText("版本更新");
                // Notification id 0 is shared with the progress updates and the final cancel, so
                // they all replace or remove this one entry.
                notificationManager.notify(0, builder.build());
                String downloadUrl = intent.getStringExtra(DOWNLOAD_URL);
                String apkPath = intent.getStringExtra(APK_PATH);
                handleUpdate(downloadUrl, apkPath);
            }
        }
    }

    private void handleUpdate(String downloadUrl, String apkPath) {
        // Subscribes before the download starts so that no "downProgress" event posted by
        // downloadApk is missed, since the bus is a PublishSubject and does not replay. The
        // download runs on this thread, so the subscription ends once downloadApk returns.
        Subscription subscription = subscribeEvent();
        UpdateVersionModel updateVersionModel = new UpdateVersionModel();
        updateVersionModel.downloadApk(this, downloadUrl, apkPath);
        subscription.unsubscribe();
    }

    private Subscription subscribeEvent() {
        return RxBus.getInstace().toObservable("downProgress").subscribe(new Observer<RxEventMsg>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxEventMsg eventMsg) {
                DownloadBean downloadBean = (DownloadBean) eventMsg.getContent();
                // The percentage is rounded from the byte ratio: 512 of 2048 bytes gives 0.25 *
                // 100 = 25, so the text reads 25% and the bar is drawn against a maximum of 100.
                int progress = (int) Math.round((double) downloadBean.getBytesReaded() / downloadBean.getTotal() * 100);
                builder.setContentInfo(String.valueOf(progress) + "%").setProgress(100, progress, false);
                notificationManager.notify(0, builder.build());
                // Rounding can reach 100 just before the last byte arrives; 1999 of 2000 bytes
                // rounds 99.95 to 100, so the notification can be removed at that point.
                if (progress == 100) {
                    notificationManager.cancel(0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
