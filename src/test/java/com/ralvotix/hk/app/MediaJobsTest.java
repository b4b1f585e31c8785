package com.ralvotix.hk.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.utils.image.ImagePreviewActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    @Test
    public void aPostsImageOpensThePreviewAtItWhereItZoomsAndATapCloses() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.tab_wtt_tv).performClick();
        View root = home.getWindow().getDecorView();
        waitFor("a post with two images", () -> frame() && shown(root, R.id.iv_img1) != null);
        shown(root, R.id.iv_img1).performClick();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(2, ((ViewGroup) preview.findViewById(R.id.indicator)).getChildCount());
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        PhotoView photo = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.photo_view);
        waitFor("the second image", () -> photo.getDrawable() != null);

        long t = SystemClock.uptimeMillis();
        tap(photo, t);
        tap(photo, t + 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(photo.getScale() > 1.5f);
        assertFalse(preview.isFinishing());
        tap(photo, SystemClock.uptimeMillis());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(preview.isFinishing());
    }

    private static void tap(View v, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** Lets the screen's frames run (layout of lists filled meanwhile). */
    private static boolean frame() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return true;
    }

    /** The first shown view with this id under v. */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
