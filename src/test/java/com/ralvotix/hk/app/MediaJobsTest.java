package com.ralvotix.hk.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, image preview and video playback (issue 15). */
public class MediaJobsTest extends TestSupport {

    @Test
    public void pushShownPostsTheNotificationAndAClickOpensTheArticleWithHomeBehind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_SHOWED)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "快讯").putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "一分钟看懂芯片制造"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals("快讯", shadowOf(shown).getContentTitle().toString());
        assertEquals("一分钟看懂芯片制造", shadowOf(shown).getContentText().toString());
        // A tap on it goes through the receiver's click handling: the article page, from a message.
        shown.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("message", tapped.getStringExtra("from"));
        assertEquals(0, shadowOf(nm).size());

        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_CLICKED).putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT,
                "{\"uuid\":\"a047\",\"codeName\":\"视频\",\"mediaNameZh\":\"视频精选\"}"));
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("a047", opened.getStringExtra("uuid"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, opened).setup().get();
        waitFor("the article", () -> texts(article.getWindow().getDecorView()).contains("一分钟看懂芯片制造"));
        assertTrue(texts(article.getWindow().getDecorView()).contains("视频精选"));
        article.onBackPressed();
        assertEquals(HomeTabActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertTrue(article.isFinishing());
    }
}
