/*
 * Robolectric tests of the article screen against BackendServer. They cover the layout at a chosen
 * text size and the recorded visit, the reading reward and its once-per-article rule, reading time
 * across pauses, server errors, like, collect, follow, share rewards, and the keyword and
 * related-title links. open builds the article from the same intent the lists use and forces the
 * web body to finish loading. row scrolls a position into view and lays it out synchronously. The
 * tests then click views and poll with waitFor until the server state and the screen agree.
 */
package com.ralvotix.hk.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.SPUtils;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.search.activity.SearchActivity;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen, its reading reward, like, collect, follow, share and links. */
public class ArticleJobsTest extends TestSupport {

    /** Opens the article with the intent the news lists build, and lets its page finish loading. */
    static ArticleActivity open(String uuid) {
        // A plain activity is used only to capture the intent that ArticleActivity.intent starts.
        Activity list = Robolectric.setupActivity(Activity.class);
        ArticleActivity.intent(list, uuid, "", BackendServer.state().articles.get(uuid).mediaNameZh);
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.article_content_rv);
        // Position 1 holds the WebView body, so the article has loaded once its holder exists.
        waitFor("the article", () -> rv.findViewHolderForAdapterPosition(1) != null);
        // Robolectric's WebView renders nothing: the page's end is reported as the WebView would.
        WebView web = (WebView) rv.findViewHolderForAdapterPosition(1).itemView;
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        // and the body takes the height a rendered page would.
        web.getLayoutParams().height = 1500;
        web.requestLayout();
        // The rows after the body appear only once it has finished; more than five items and a
        // visible keyword row at position 2 show they are in.
        waitFor("the rows below the body", () -> rv.getAdapter().getItemCount() > 5 && row(a, 2).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The item view at an adapter position, scrolled into view. */
    static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.article_content_rv);
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        waitFor("row " + position, () -> {
            // lays the list out now rather than at the next frame
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the double-click guard (real time) pass the next click. */
    static void later() {
        sleep(550);
    }

    /** The reader has been on the screen for 7 s (the app reads the real clock). */
    static void readFor7s(ArticleActivity a) throws Exception {
        Field start = ArticleActivity.class.getDeclaredField("startReadTime");
        start.setAccessible(true);
        // Moves the recorded start back 7000 ms, so the elapsed reading time appears 7 s longer
        // than it really is.
        start.setLong(a, start.getLong(a) - 7000);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String award(Dialog before) {
        // Waits for a dialog other than the one passed in, so a second award is not mistaken for
        // the first; null means no dialog was shown before.
        waitFor("the award", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // Joins type and amount with a space; a reading award of 10 reads as its type label, a
        // space, then 10.
        return ((TextView) d.findViewById(R.id.tv_award_type)).getText() + " " + ((TextView) d.findViewById(R.id.tv_award_num)).getText();
    }

    static BackendServer.User me() {
        return BackendServer.state().users.get(UserModel.getUserId());
    }

    @Test
    public void readsTheArticleAtTheChosenSizeAndRecordsTheVisit() {
        login();
        // Size 2 is stored before the screen opens, so the title draws at 26sp and the body HTML
        // uses 19px.
        SPUtils.init().putInt("font_size", 2);
        ArticleActivity a = open("a003");
        View title = row(a, 0);
        List<String> head = texts(title);
        assertEquals(BackendServer.state().articles.get("a003").titleZh, head.get(0));
        assertTrue(head.toString(), head.contains("科技前沿") && head.contains("关注") && head.get(2).matches("\\d{4}-\\d\\d-\\d\\d .*"));
        assertEquals(26f, ((TextView) title.findViewById(R.id.article_item_title_tv)).getTextSize()
                / a.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // The body is loaded as HTML data, so the size and the article text are both checked in
        // that string.
        String html = shadowOf((WebView) row(a, 1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("font-size:19px") && html.contains(BackendServer.state().articles.get("a003").textZh));
        assertEquals("[人工智能, 网络安全]", texts(row(a, 2)).toString());
        int likes = BackendServer.state().articles.get("a003").atdCnt;
        // The like row shows the count, or the like label when the count is zero.
        assertEquals("[" + (likes == 0 ? "赞" : likes) + "]", texts(row(a, 3)).toString());
        assertTrue(texts(row(a, 4)).contains("微信"));
        // Related titles arrive in a separate reply; view type 5 at position 5 marks them as
        // loaded.
        waitFor("the related titles", () -> a.<RecyclerView>findViewById(R.id.article_content_rv).getAdapter().getItemViewType(5) == 5);
        List<String> related = texts(row(a, 5));
        // Between two and five related titles, none of them this article's own title.
        assertTrue(related.toString(), related.size() > 1 && related.size() <= 5 && !related.contains(head.get(0)));
        assertTrue(texts(row(a, 6)).toString(), texts(row(a, 6)).size() > 0);
        // The visit is recorded on the server asynchronously, keyed by user and article.
        waitFor("the read history", () -> BackendServer.state().history.stream()
                .anyMatch(m -> m.userId.equals(UserModel.getUserId()) && m.uuid.equals("a003")));
    }

    @Test
    public void readingRewardAfterSixSecondsOncePerArticleAndWakesTheUser() throws Exception {
        login();
        // Both the server and the app flag the user as needing a wake-up, which the reward must
        // clear.
        me().wakeStatus = "wakeup";
        Constant.need_wake_up = true;
        ArticleActivity a = open("a005");
        RecyclerView rv = a.findViewById(R.id.article_content_rv);
        // Scrolling before the reading time has passed must not show a dialog.
        rv.smoothScrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(null, ShadowDialog.getLatestDialog());
        readFor7s(a);
        // Scrolling to the end after the faked 7 s triggers the claim.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertEquals("阅读奖励 10", award(null));
        waitFor("the wake-up cleared", () -> !Constant.need_wake_up && "false".equals(me().wakeStatus));

        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        // A second read of the same article must leave one claim for this user on the server and
        // show no new dialog.
        ArticleActivity again = open("a005");
        readFor7s(again);
        again.<RecyclerView>findViewById(R.id.article_content_rv).smoothScrollToPosition(6);
        waitFor("the refused claim", () -> BackendServer.state().rewardClaims.stream().filter(c -> c.userId.equals(me().userId)).count() == 1);
        // The sleep and idle give any late dialog time to appear before the check.
        sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() == first);
    }

    @Test
    public void readingTimeAddsEachSpanOnTheScreen() {
        // The activity is built by hand to keep its controller, so pause, resume and destroy can
        // be driven directly.
        Activity list = Robolectric.setupActivity(Activity.class);
        ArticleActivity.intent(list, "a004", "", BackendServer.state().articles.get("a004").mediaNameZh);
        ActivityController<ArticleActivity> c = Robolectric.buildActivity(ArticleActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        RecyclerView rv = c.get().findViewById(R.id.article_content_rv);
        waitFor("the article", () -> rv.findViewHolderForAdapterPosition(1) != null);
        // About 1000 ms, then 200 ms on screen with a pause in between, must add up to at least
        // 1200 ms saved under readTime in time_cache.
        sleep(1000);
        // The pause ends the first span and resume starts a second; the total reaches 1200 only if
        // both spans are added.
        c.pause().resume();
        sleep(200);
        c.pause().stop().destroy();
        int read = com.blankj.utilcode.util.SPUtils.getInstance("time_cache").getInt("readTime", 0);
        assertTrue(read + " ms", read >= 1200);
    }

    @Test
    public void aServerErrorOnTheArticleIsToldAndOnTheVisitRecordIsNoCrash() {
        login();
        // A record with no user: the stand-in answers requests that read its list with a server error.
        BackendServer.Mark broken = new BackendServer.Mark();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // As on a device, an exception that nothing catches ends the app.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError(e); });
        try {
            // In collections it breaks a request the article screen makes when it opens, which
            // must end in the network-error toast.
            BackendServer.state().collections.add(0, broken);
            Activity list = Robolectric.setupActivity(Activity.class);
            ArticleActivity.intent(list, "a015", "", BackendServer.state().articles.get("a015").mediaNameZh);
            Robolectric.buildActivity(ArticleActivity.class, shadowOf(list).getNextStartedActivity()).setup();
            waitFor("the error", () -> "网络异常".equals(toast()));
            BackendServer.state().collections.remove(broken);
            // Moved to history, it breaks the visit record; the open and the idle after it must
            // then run without an uncaught exception.
            BackendServer.state().history.add(0, broken);
            open("a015");
            sleep(1000);
            ShadowLooper.idleMainLooper();
        } finally {
            BackendServer.state().collections.remove(broken);
            BackendServer.state().history.remove(broken);
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void likesAndUnlikesTheArticle() {
        login();
        BackendServer.Article article = BackendServer.state().articles.get("a011");
        // The server count before the clicks, used to check that the like adds one and the unlike
        // takes it back.
        int before = article.atdCnt;
        ArticleActivity a = open("a011");
        row(a, 3).findViewById(R.id.article_item_parise).performClick();
        waitFor("the like", () -> row(a, 3).findViewById(R.id.article_item_parise).isSelected());
        assertEquals(String.valueOf(before + 1), texts(row(a, 3)).get(0));
        assertEquals(before + 1, article.atdCnt);
        // The second click must wait out the double-click guard, or it would be dropped.
        later();
        row(a, 3).findViewById(R.id.article_item_parise).performClick();
        waitFor("the unlike", () -> !row(a, 3).findViewById(R.id.article_item_parise).isSelected());
        assertEquals(before == 0 ? "赞" : String.valueOf(before), texts(row(a, 3)).get(0));
        assertEquals(before, article.atdCnt);
    }

    @Test
    public void collectsAndUncollects() {
        login();
        ArticleActivity a = open("a012");
        // The collect star sits outside the list, so it is found directly rather than through row.
        View star = a.findViewById(R.id.article_collection_iv);
        assertFalse(star.isSelected());
        star.performClick();
        waitFor("the collect", star::isSelected);
        assertEquals("收藏成功", toast());
        assertTrue(BackendServer.state().collections.stream().anyMatch(m -> m.userId.equals(me().userId) && m.uuid.equals("a012")));
        star.performClick();
        waitFor("the uncollect", () -> !star.isSelected());
        assertEquals("取消收藏成功", toast());
        assertFalse(BackendServer.state().collections.stream().anyMatch(m -> m.userId.equals(me().userId) && m.uuid.equals("a012")));
    }

    @Test
    public void followsAndUnfollowsTheMedia() {
        login();
        ArticleActivity a = open("a036");
        // The follow button is looked up again after each wait because the header row may be
        // rebound.
        TextView follow = row(a, 0).findViewById(R.id.article_item_follow_tv);
        follow.performClick();
        waitFor("the follow", () -> "已关注".equals(((TextView) row(a, 0).findViewById(R.id.article_item_follow_tv)).getText().toString()));
        assertTrue(BackendServer.state().mediaFollows.stream().anyMatch(f -> f.userId.equals(me().userId) && f.mediaNameZh.equals("财经观察")));
        later();
        row(a, 0).findViewById(R.id.article_item_follow_tv).performClick();
        waitFor("the unfollow", () -> "关注".equals(((TextView) row(a, 0).findViewById(R.id.article_item_follow_tv)).getText().toString()));
        assertFalse(BackendServer.state().mediaFollows.stream().anyMatch(f -> f.userId.equals(me().userId)));
    }

    @Test
    public void sharesFromTheIconAndFromTheShareRow() {
        login();
        ArticleActivity a = open("a013");
        // The toolbar share icon and the share row's WeChat entry each earn a share award.
        a.findViewById(R.id.article_share_iv).performClick();
        assertEquals("分享奖励 10", award(null));
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        ArticleActivity b = open("a014");
        row(b, 4).findViewById(R.id.share_wechat_layout).performClick();
        // Passing the first dialog makes award wait for a new one.
        assertEquals("分享奖励 10", award(first));
        // Both shares are stored on the server with action type 3.
        assertEquals(2, BackendServer.state().rewardClaims.stream().filter(c -> c.userId.equals(me().userId) && c.actionType.equals("3")).count());
    }

    @Test
    public void keywordOpensItsSearchAndRelatedTitleOpensThatArticle() {
        ArticleActivity a = open("a021");
        TagFlowLayout tags = row(a, 2).findViewById(R.id.article_item_tagflow);
        // The second keyword tag opens the search screen with that keyword.
        tags.getChildAt(1).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("芯片", search.getStringExtra(SearchActivity.KEYWORD));
        later();
        waitFor("the related titles", () -> a.<RecyclerView>findViewById(R.id.article_content_rv).getAdapter().getItemViewType(5) == 5);
        TextView first = row(a, 5).findViewById(R.id.item_one_tv);
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A related title replaces this screen rather than stacking another article on top.
        assertTrue(a.isFinishing());
        String uuid = next.getStringExtra(ArticleActivity.UUID);
        assertNotSame("a021", uuid);
        // The related row may shorten titles, so only the first four characters are compared.
        assertTrue(first.getText().toString().startsWith(BackendServer.state().articles.get(uuid).titleZh.substring(0, 4)));
    }
}
