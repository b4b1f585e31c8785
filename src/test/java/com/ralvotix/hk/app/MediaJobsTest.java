/*
 * Tests push notifications, the image preview screen and the two video players through
 * Robolectric. The data comes from BackendServer, and helpers such as waitFor, texts, login and
 * sleep come from TestSupport. Each test builds its activities itself, sends clicks or broadcasts,
 * and pumps the main looper with ShadowLooper so queued work runs before the asserts. The private
 * helpers at the end find the first visible view with an id, scroll the feed until one appears,
 * fake a Wi-Fi connection and synthesize taps. scrolledTo and the video wait only make progress
 * because each poll idles the looper first.
 */
package com.ralvotix.hk.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;
import com.ralvotix.hk.app.utils.image.ImagePreviewActivity;
import com.ralvotix.hk.app.widget.CustomVideoView;
import com.tencent.android.tpush.XGPushBaseReceiver;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, image preview and video playback. */
public class MediaJobsTest extends TestSupport {

    @Test
    public void pushShownPostsTheNotificationAndAClickOpensTheArticleWithHomeBehind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Broadcasts are queued, not delivered on the spot; the idle below runs the push receiver
        // so the notification exists before it is read.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_SHOWED)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "快讯").putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "一分钟看懂芯片制造"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup uses notification id 1, so the receiver must post the shown message under
        // that id for this to be non-null.
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals("快讯", shadowOf(shown).getContentTitle().toString());
        assertEquals("一分钟看懂芯片制造", shadowOf(shown).getContentText().toString());
        // A tap on it goes through the receiver's click handling: the article page, from a message.
        shown.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("message", tapped.getStringExtra("from"));
        // The manager holds nothing after the tap, so the notification is removed once it has been
        // clicked.
        assertEquals(0, shadowOf(nm).size());

        // A click broadcast carries its payload as JSON in the custom content; its uuid must come
        // through as the "uuid" extra of the started article screen.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_CLICKED).putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT,
                "{\"uuid\":\"a047\",\"codeName\":\"视频\",\"mediaNameZh\":\"视频精选\"}"));
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("a047", opened.getStringExtra("uuid"));
        // The article screen is built from the exact intent the receiver started, so it sees the
        // same extras.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, opened).setup().get();
        waitFor("the article", () -> texts(article.getWindow().getDecorView()).contains("一分钟看懂芯片制造"));
        assertTrue(texts(article.getWindow().getDecorView()).contains("视频精选"));
        // For an article opened from a push, back starts the home screen and finishes the article
        // instead of just closing it.
        article.onBackPressed();
        assertEquals(HomeTabActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertTrue(article.isFinishing());
    }

    @Test
    public void aPostsImageOpensThePreviewAtItWhereItZoomsAndATapCloses() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.tab_wtt_tv).performClick();
        View root = home.getWindow().getDecorView();
        // Each poll idles the looper and scrolls the feed by 200 px until a card's first image
        // view is visible.
        waitFor("a post with two images", () -> scrolledTo(root, R.id.iv_img1));
        shown(root, R.id.iv_img1).performClick();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // A counter of "2/2" together with pager index 1 (zero-based) means the preview opened on
        // the second of the post's two images rather than the first.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(2, ((ViewGroup) preview.findViewById(R.id.indicator)).getChildCount());
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        PhotoView photo = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.photo_view);
        // The image loads asynchronously, and the touch checks below need a drawable to scale.
        waitFor("the second image", () -> photo.getDrawable() != null);

        // Two taps 100 ms apart on the same point form a double tap, which zooms the photo. The
        // one-second idle lets the zoom animation and the double-tap timeout run out.
        long t = SystemClock.uptimeMillis();
        tap(photo, t);
        tap(photo, t + 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(photo.getScale() > 1.5f);
        assertFalse(preview.isFinishing());
        // A single tap is only confirmed once the double-tap window has passed, hence the second
        // one-second idle before checking that the preview closes.
        tap(photo, SystemClock.uptimeMillis());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theVideoChannelPlaysInlineAndBackLeavesFullScreenFirst() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // The network has to read as Wi-Fi before the player starts.
        onWifi(home);
        home.findViewById(R.id.tab_video_tv).performClick();
        View root = home.getWindow().getDecorView();
        // frame() always returns true, so putting it first makes every poll run the looper before
        // looking for the player.
        waitFor("the videos", () -> frame() && shown(root, R.id.item_video_view) != null);
        CustomVideoView video = (CustomVideoView) shown(root, R.id.item_video_view);
        assertTrue(texts(video).contains("00:22"));
        waitFor("the thumbnail", () -> video.thumbImageView.getDrawable() != null);
        video.startButton.performClick();
        // A start click moves the player straight to preparing while it is still inside the list,
        // and hands the article's url to the media manager.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_LIST, video.currentScreen);
        assertEquals(BackendServer.state().articles.get("a047").url, JZMediaManager.getCurrentDataSource());

        video.fullscreenButton.performClick();
        // Full screen uses the player instance held by the manager, not the list view, so the
        // state is read from there.
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, JZVideoPlayerManager.getCurrentJzvd().currentScreen);
        sleep(400); // the player takes no back within 300 ms of going full screen (its own clock)
        home.onBackPressed();
        frame();
        // After back, the manager's current player is the list view again; the home screen stays
        // open and no toast is shown.
        assertEquals(video, JZVideoPlayerManager.getCurrentJzvd());
        assertFalse(home.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostsSingleVideoPlaysInlineWithItsThumbnail() {
        // Publishing needs a logged-in user.
        login();
        String thumb = BackendServer.state().articles.get("a048").videoPic;
        String clip = BackendServer.state().articles.get("a048").url;
        // A one-element array so that the anonymous callback can flip a flag the wait can read.
        boolean[] published = {false};
        // The post is published through the model directly, with the clip as its only media url
        // and the thumbnail as its cover picture.
        new WttModel().topicPublish("我的小视频", new ArrayList<>(Collections.singletonList(clip)), thumb,
                new WttModel.StatusCallback() {
                    @Override
                    public void opSuccess() {
                        published[0] = true;
                    }

                    @Override
                    public void opFailed() {
                    }
                });
        waitFor("the post", () -> published[0]);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        onWifi(home);
        home.findViewById(R.id.tab_wtt_tv).performClick();
        View root = home.getWindow().getDecorView();
        // Posts from other tests may come before this one, so the feed is scrolled until the video
        // view shows.
        waitFor("the video post", () -> scrolledTo(root, R.id.c_video_view));
        CustomVideoView video = (CustomVideoView) shown(root, R.id.c_video_view);
        waitFor("the thumbnail", () -> video.thumbImageView.getDrawable() != null);
        video.startButton.performClick();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        assertEquals(clip, JZMediaManager.getCurrentDataSource());
    }

    /** The device is on Wi-Fi (the player asks first on a mobile network). */
    private static void onWifi(Context context) {
        // Marks the active network as a connected Wi-Fi network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /**
     * Sends down and up 50 ms apart at one fixed point, so the view sees a single tap starting at
     * the given time.
     */
    private static void tap(View v, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** Lets the screen's frames run (layout of lists filled meanwhile). */
    private static boolean frame() {
        // Always returns true so it can be chained with && inside wait conditions.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return true;
    }

    /** Whether a view with this id shows; if not, scrolls the shown list on (posts of other tests may come first). */
    private static boolean scrolledTo(View root, int id) {
        frame();
        if (shown(root, id) != null) {
            return true;
        }
        // Only scrolls when the feed list itself is visible; otherwise the poll just reports
        // failure.
        View list = shown(root, R.id.infolist_rv);
        if (list != null) {
            list.scrollBy(0, 200);
        }
        return false;
    }

    /** The first shown view with this id under v. */
    private static View shown(View v, int id) {
        // The search is depth-first, checking each view before its children. isShown also needs
        // every ancestor to be visible, so views on hidden tabs are skipped.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the loop at once
        // and returns null below.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
