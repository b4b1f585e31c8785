/*
 * Robolectric tests for HomeTabActivity's "me" tab and the screens it opens: the login prompt,
 * user counts and points, collections, history, messages, follows, fans and the activity list,
 * including how SmartRefreshLayout pages behave after empty or failed loads. Each test writes
 * records straight into BackendServer.state(), opens screens by clicks, and polls with waitFor
 * until the UI shows the expected result. Robolectric only records started activities, so next
 * builds the recorded one from its intent while started only reads the intent for its extras.
 * screen lays the window out at a fixed size so lists bind their rows, and row, waitShown and
 * confirmLongPress search the texts that pass gathers. Failure cases come from seeding records the
 * backend cannot answer, then changing or removing them so the retry succeeds.
 */
package com.ralvotix.hk.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.MessageActivity;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.collection.activity.CollectAndHistoryActivity;
import com.ralvotix.hk.app.ui.collection.fragment.CollectionFragment;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.home.activity.UserInfoTypeActivity;
import com.ralvotix.hk.app.ui.media.activity.MediaActivity;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.activity.SingleUserTopicActivity;
import com.ralvotix.hk.app.ui.wtt.activity.TopicDetailsActivity;
import com.ralvotix.hk.app.utils.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab and its lists, from the launcher against the backend stand-in. */
public class MeJobsTest extends TestSupport {

    /** The launcher with the "me" tab shown. */
    static HomeTabActivity meTab() {
        // setup() takes the activity through create, start and resume, so clicks on its views take
        // effect at once.
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.tab_user_tv).performClick();
        // user_rl is searched across the whole activity, so a non-null result means the me tab's
        // views are in the window.
        waitFor("the me tab", () -> home.findViewById(R.id.user_rl) != null);
        return home;
    }

    /** Opens the activity that from started last, checked to be cls. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start, not this one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so the new activity gets the extras the app passed.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Checks and consumes the next started intent without building the activity, for tests that
     * only read its extras.
     */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The texts on the activity's screen after a layout pass. */
    static List<String> screen(Activity a) {
        View root = a.getWindow().getDecorView();
        // Measuring and laying out at exactly 480 by 2400 pixels makes each RecyclerView place its
        // rows as children; texts are gathered only after that pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return texts(root);
    }

    static void waitShown(Activity a, String... wanted) {
        for (String w : wanted) {
            // Each wanted text is awaited in turn as a substring, with a fresh layout pass on
            // every poll.
            waitFor(w, () -> screen(a).stream().anyMatch(t -> t.contains(w)));
        }
    }

    /** The row whose texts hold text, in the shown lists. */
    static View row(Activity a, String text) {
        // The layout pass comes first, so rows loaded since the last pass are attached children.
        screen(a);
        List<RecyclerView> lists = new ArrayList<>();
        lists(a.getWindow().getDecorView(), lists);
        for (RecyclerView rv : lists) {
            // Only attached children are searched, so a row outside the 2400-pixel window is not
            // found; the first matching row in view order wins.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    return rv.getChildAt(i);
                }
            }
        }
        // The message lists every text on screen, to show what was there instead.
        throw new AssertionError("no row with " + text + " in " + screen(a));
    }

    private static void lists(View v, List<RecyclerView> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so lists on a hidden page
        // are not searched.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk stops at a RecyclerView and does not look for lists nested inside its rows.
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Long-presses the row, checks the question asked and confirms it. */
    static void confirmLongPress(Activity a, String rowText, String question) {
        row(a, rowText).performLongClick();
        // The latest dialog must be an AlertDialog; the question is matched as a whole text, not a
        // substring.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(question));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String title(String uuid) {
        return BackendServer.state().articles.get(uuid).titleZh;
    }

    /**
     * Uses the current user's id, so it is called after signIn.
     */
    static void mark(List<BackendServer.Mark> marks, String uuid, long time) {
        BackendServer.Mark m = new BackendServer.Mark();
        m.userId = UserModel.getUserId();
        m.uuid = uuid;
        m.time = time;
        marks.add(m);
    }

    /** Whether the layout still waits for a load-more reply. */
    static boolean loadingMore(SmartRefreshLayout layout) {
        // The private mLoading field is read by reflection; if the field cannot be found or read
        // the test fails with an AssertionError.
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mLoading");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * userId is the follower and preUserId the one followed: follow("u_seed_2", me) adds a fan,
     * while follow(me, "u_seed_1") adds a followed user.
     */
    static void follow(String userId, String preUserId) {
        BackendServer.UserFollow f = new BackendServer.UserFollow();
        f.userId = userId;
        f.preUserId = preUserId;
        f.time = System.currentTimeMillis();
        BackendServer.state().userFollows.add(f);
    }

    /** Drags past the end of the list and waits until the layout's load more has its reply. */
    static void loadMore(SmartRefreshLayout layout, RecyclerView list) {
        // An unconsumed downward scroll of 50 pixels at the list's end starts the layout's load
        // more; the wait lasts until its mLoading flag clears.
        layout.onNestedScroll(list, 0, 0, 0, 50);
        waitFor("the load more", () -> !loadingMore(layout));
    }

    /** Runs steps while the stand-in fails every follow and fans query (a follow with no users in it). */
    static void whileFollowsFail(Runnable steps) {
        // A follow record with every field left unset.
        BackendServer.UserFollow broken = new BackendServer.UserFollow();
        // The list is changed only while holding backend()'s lock, as the activity-list test also
        // does when it removes its record.
        synchronized (backend()) {
            BackendServer.state().userFollows.add(broken);
        }
        try {
            steps.run();
        } finally {
            // Removed in finally, so follow queries work again for the rest of the test even when
            // a step throws.
            synchronized (backend()) {
                BackendServer.state().userFollows.remove(broken);
            }
        }
    }

    /** The first page of the list screen opened from the me tab's view with that id. */
    static View firstPage(int id) {
        HomeTabActivity home = meTab();
        home.findViewById(id).performClick();
        // Returns the view of the first fragment in the list screen that the click started.
        return next(home, UserInfoTypeActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Logs a new user in once the start's registration has been saved (the user types slower than it). */
    static String signIn() {
        // Polls the "user" entry of the "sp_user" preferences until it is non-empty; login()
        // returns the phone number, which the me tab then shows as the user's name.
        waitFor("the registration", () -> !SPUtils.getInstance("sp_user").getString("user", "").isEmpty());
        return login();
    }

    @Test
    public void meTabShowsLoginThenTheUserCountsAndPoints() {
        HomeTabActivity home = meTab();
        waitShown(home, "点击登录");
        // Logged out, the header opens the login dialog; logged in, the same click starts
        // SingleUserTopicActivity further down.
        home.findViewById(R.id.user_rl).performClick();
        waitFor("the login dialog", () -> home.getSupportFragmentManager().findFragmentByTag("login") instanceof UserLoginDialog);

        String phone = signIn();
        BackendServer.User me = BackendServer.state().users.get(UserModel.getUserId());
        // Points and balance are set on the backend record; the fresh tab below must show 120 and
        // 7.
        me.points = 120;
        me.meibi = 7;
        BackendServer.MediaFollow f = new BackendServer.MediaFollow();
        f.userId = me.userId;
        f.mediaNameZh = "科技前沿";
        BackendServer.state().mediaFollows.add(f);
        // u_seed_2 follows the new user, giving one fan; the media follow above gives one follow.
        follow("u_seed_2", me.userId);
        // The login event on RxBus makes the tab fill in the user, whose name is the phone number.
        RxBus.getInstace().post("loginSuccessed", "");
        waitFor("the name", () -> phone.equals(((TextView) home.findViewById(R.id.user_name_tv)).getText().toString()));
        // Coming back to the tab: the stand-in's counts and balances replace the stored ones.
        HomeTabActivity again = meTab();
        waitFor("the counts", () -> "1".equals(((TextView) again.findViewById(R.id.user_fans_num)).getText().toString())
                && "1".equals(((TextView) again.findViewById(R.id.user_foucs_num)).getText().toString()));
        waitFor("the points", () -> "120".equals(((TextView) again.findViewById(R.id.user_jf_num)).getText().toString())
                && "7".equals(((TextView) again.findViewById(R.id.user_lq_num)).getText().toString()));
        assertEquals(phone, ((TextView) again.findViewById(R.id.user_name_tv)).getText().toString());
        assertFalse(((TextView) again.findViewById(R.id.user_read_time_num)).getText().toString().isEmpty());

        // An updateName event changes the shown name without opening another tab.
        RxBus.getInstace().post("updateName", "新名字");
        waitFor("the new name", () -> "新名字".equals(((TextView) again.findViewById(R.id.user_name_tv)).getText().toString()));
        again.findViewById(R.id.user_rl).performClick();
        started(again, SingleUserTopicActivity.class);
        View banner = again.findViewById(R.id.ad_viewpager);
        // Laid out first so the banner pager has a child page to click.
        screen(again);
        ((ViewGroup) banner).getChildAt(0).performClick();
        // The banner's web page gets a url that ends in the user's id.
        assertTrue(started(again, WebActivity.class).getStringExtra("url").endsWith("userId=" + me.userId));
    }

    @Test
    public void collectionsListOpensAndUncollects() {
        signIn();
        long now = System.currentTimeMillis();
        // a002 is one second newer than a001.
        mark(BackendServer.state().collections, "a001", now - 1000);
        mark(BackendServer.state().collections, "a002", now);
        HomeTabActivity home = meTab();
        home.findViewById(R.id.user_collection_rl).performClick();
        CollectAndHistoryActivity list = next(home, CollectAndHistoryActivity.class);
        waitShown(list, title("a001"), title("a002"));

        row(list, title("a002")).performClick();
        // A row click starts ArticleActivity with the article's uuid in the UUID extra.
        assertEquals("a002", started(list, ArticleActivity.class).getStringExtra(ArticleActivity.UUID));
        // Confirming the long-press dialog removes the mark from the backend and then the row from
        // the list.
        confirmLongPress(list, title("a001"), "是否取消收藏");
        waitFor("the uncollect", () -> BackendServer.state().collections.stream().noneMatch(m -> m.uuid.equals("a001")
                && m.userId.equals(UserModel.getUserId())));
        waitFor("the row to go", () -> !screen(list).contains(title("a001")));
    }

    @Test
    public void collectionsFailedLoadsEndAndTheNextPullAsksForTheSamePage() {
        signIn();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 16; i++) {
            // a001 to a016 are dated one to sixteen seconds back, so a001 is the newest of them.
            mark(BackendServer.state().collections, String.format("a%03d", i), now - i * 1000);
        }
        // a mark of no article: the stand-in fails the page that holds it
        mark(BackendServer.state().collections, "gone", now);
        // The mark added last is the "gone" one, which the test later moves and then repairs.
        BackendServer.Mark gone = BackendServer.state().collections.get(BackendServer.state().collections.size() - 1);
        HomeTabActivity home = meTab();
        home.findViewById(R.id.user_collection_rl).performClick();
        CollectAndHistoryActivity list = next(home, CollectAndHistoryActivity.class);
        View page = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectionFragment).findFirst().get().getView();
        SmartRefreshLayout refresh = page.findViewById(R.id.infolist_refresh_layout);
        RecyclerView rows = page.findViewById(R.id.infolist_rv);
        // "gone" is dated now, newest of all, so it falls into the first page and the first
        // refresh fails; the refresh must still end and the empty-list toast show.
        waitFor("the failed refresh to end", () -> !refresh.isRefreshing() && "暂无收藏记录".equals(ShadowToast.getTextOfLatestToast()));

        // Twenty seconds back makes "gone" the oldest of 17 marks: with pages of 15, page one is
        // a001 to a015 and page two holds a016 and "gone".
        gone.time = now - 20000;
        refresh.autoRefresh();
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 15);
        refresh.onNestedScroll(rows, 0, 0, 0, 100);
        // Page two fails, and the load more must still end with the 15 rows kept.
        waitFor("the failed page to end", () -> !loadingMore(refresh));
        // With a real uuid the mark can load, and the next load asks for page two again: 15 plus
        // a016 and a017 gives 17.
        gone.uuid = "a017";
        refresh.onNestedScroll(rows, 0, 0, 0, 100);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 17);
    }

    @Test
    public void collectingInTheArticleUpdatesTheList() {
        signIn();
        mark(BackendServer.state().collections, "a003", System.currentTimeMillis());
        HomeTabActivity home = meTab();
        home.findViewById(R.id.user_collection_rl).performClick();
        CollectAndHistoryActivity list = next(home, CollectAndHistoryActivity.class);
        waitShown(list, title("a003"));
        row(list, title("a003")).performClick();
        ArticleActivity article = next(list, ArticleActivity.class);
        View star = article.findViewById(R.id.article_collection_iv);
        // The star turns enabled once the article has loaded, and selected because it is
        // collected.
        waitFor("the article", () -> star.isEnabled() && star.isSelected());
        star.performClick();
        waitFor("the uncollect", () -> !star.isSelected());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The open list drops the row after the uncollect in the article, with no pull to refresh.
        waitFor("the row to go", () -> !screen(list).contains(title("a003")));
    }

    @Test
    public void emptyListsSayTheyAreEmpty() {
        signIn();
        HomeTabActivity home = meTab();
        home.findViewById(R.id.user_collection_rl).performClick();
        // The same home activity is clicked again; each click records its own start, read in turn
        // by next.
        next(home, CollectAndHistoryActivity.class);
        // With no marks, each list reports being empty through a toast.
        waitFor("the empty collections", () -> "暂无收藏记录".equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.user_history_rl).performClick();
        next(home, CollectAndHistoryActivity.class);
        waitFor("the empty history", () -> "暂无浏览记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyListsNewestFirstAndDeletes() {
        signIn();
        long now = System.currentTimeMillis();
        mark(BackendServer.state().history, "a004", now - 5000);
        mark(BackendServer.state().history, "a005", now);
        HomeTabActivity home = meTab();
        home.findViewById(R.id.user_history_rl).performClick();
        CollectAndHistoryActivity list = next(home, CollectAndHistoryActivity.class);
        waitShown(list, title("a004"), title("a005"));
        List<String> shown = screen(list);
        // a005 is five seconds newer than a004 and must come first in the screen's text order.
        assertTrue(shown.indexOf(title("a005")) < shown.indexOf(title("a004")));

        confirmLongPress(list, title("a005"), "是否删除历史阅读");
        waitFor("the delete", () -> BackendServer.state().history.stream().noneMatch(m -> m.uuid.equals("a005")
                && m.userId.equals(UserModel.getUserId())));
        waitFor("the row to go", () -> !screen(list).contains(title("a005")));
    }

    @Test
    public void messagesAskForLoginThenListOriginals() {
        HomeTabActivity home = meTab();
        home.findViewById(R.id.user_message_rl).performClick();
        waitFor("the login dialog", () -> home.getSupportFragmentManager().findFragmentByTag("login") instanceof UserLoginDialog);
        // While logged out the messages entry starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        signIn();
        home.findViewById(R.id.user_message_rl).performClick();
        MessageActivity messages = next(home, MessageActivity.class);
        // The list is expected to show articles whose isOriginal is "1"; any such article serves.
        String original = BackendServer.state().articles.values().stream().filter(a -> "1".equals(a.isOriginal))
                .findFirst().get().uuid;
        waitShown(messages, title(original));
        row(messages, title(original)).performClick();
        assertEquals(original, started(messages, ArticleActivity.class).getStringExtra(ArticleActivity.UUID));
    }

    @Test
    public void messagesAfterAnEmptyRefreshLoadTheNextPageNotTheSecondAgain() {
        signIn();
        List<BackendServer.Article> made = new ArrayList<>();
        // Sixteen more articles are marked original so the list has at least two pages of ten; the
        // finally block turns exactly these back.
        BackendServer.state().articles.values().stream().filter(a -> !"1".equals(a.isOriginal)).limit(16).forEach(made::add);
        made.forEach(a -> a.isOriginal = "1");
        List<BackendServer.Article> originals = new ArrayList<>();
        // Taken after the change, so it holds every original, seeded or made here, and all of them
        // can be hidden and restored.
        BackendServer.state().articles.values().stream().filter(a -> "1".equals(a.isOriginal)).forEach(originals::add);
        try {
            HomeTabActivity home = meTab();
            home.findViewById(R.id.user_message_rl).performClick();
            MessageActivity messages = next(home, MessageActivity.class);
            SmartRefreshLayout refresh = messages.findViewById(R.id.infolist_refresh_layout);
            RecyclerView rows = messages.findViewById(R.id.infolist_rv);
            // Pages here hold 10 rows, so one load more brings 20.
            waitFor("page 1", () -> rows.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
            refresh.onNestedScroll(rows, 0, 0, 0, 100);
            waitFor("page 2", () -> rows.getAdapter().getItemCount() == 20);

            // With nothing original the refresh gets an empty reply; the originals are back before
            // the next load.
            originals.forEach(a -> a.isOriginal = "0");
            refresh.autoRefresh();
            waitFor("the empty refresh", () -> !refresh.isRefreshing());
            originals.forEach(a -> a.isOriginal = "1");
            refresh.onNestedScroll(rows, 0, 0, 0, 100);
            waitFor("page 3", () -> !loadingMore(refresh));
            // The list still holds 20 rows after the load, so the load after the empty refresh did
            // not add page 2's rows a second time.
            assertEquals(20, rows.getAdapter().getItemCount());
        } finally {
            // Puts back only the articles this test changed; the others were restored above.
            made.forEach(a -> a.isOriginal = "0");
        }
    }

    @Test
    public void followsListMediaAndUsersAndUnfollows() {
        signIn();
        BackendServer.MediaFollow f = new BackendServer.MediaFollow();
        f.userId = UserModel.getUserId();
        f.mediaNameZh = "财经观察";
        BackendServer.state().mediaFollows.add(f);
        follow(UserModel.getUserId(), "u_seed_1");
        HomeTabActivity home = meTab();
        // One media follow and one user follow give the count of 2.
        waitFor("the follow count", () -> "2".equals(((TextView) home.findViewById(R.id.user_foucs_num)).getText().toString()));
        home.findViewById(R.id.focus_layout).performClick();
        UserInfoTypeActivity follows = next(home, UserInfoTypeActivity.class);
        waitShown(follows, "财经观察", "小明");

        row(follows, "财经观察").performClick();
        // A media row click starts MediaActivity with the name in MEDIA_NAME.
        assertEquals("财经观察", started(follows, MediaActivity.class).getStringExtra(MediaActivity.MEDIA_NAME));
        confirmLongPress(follows, "财经观察", "是否取消关注");
        // Confirming the dialog removes every media follow of this user from the backend.
        waitFor("the unfollow", () -> BackendServer.state().mediaFollows.stream()
                .noneMatch(m -> m.userId.equals(UserModel.getUserId())));

        // The second tab lists followed users in the fragment at index 1.
        follows.findViewById(R.id.rb_2).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the page's delayed auto refresh
        waitFor("the micro-post follows", () -> {
            View page = follows.getSupportFragmentManager().getFragments().get(1).getView();
            return page != null && texts(page).contains("小明");
        });
    }

    @Test
    public void fansListInBothTabsAndFollowBack() {
        signIn();
        // u_seed_3 follows the user, so it appears as a fan.
        follow("u_seed_3", UserModel.getUserId());
        HomeTabActivity home = meTab();
        waitFor("the fans count", () -> "1".equals(((TextView) home.findViewById(R.id.user_fans_num)).getText().toString()));
        home.findViewById(R.id.fans_layout).performClick();
        UserInfoTypeActivity fans = next(home, UserInfoTypeActivity.class);
        waitShown(fans, "老王");
        // The follow button in the fan's row follows back: the label turns to "已关注" and the
        // backend gains the record.
        row(fans, "老王").findViewById(R.id.item_follow_tv).performClick();
        waitFor("the follow back", () -> "已关注".equals(((TextView) row(fans, "老王").findViewById(R.id.item_follow_tv)).getText().toString())
                && BackendServer.state().userFollows.stream().anyMatch(f -> f.userId.equals(UserModel.getUserId()) && f.preUserId.equals("u_seed_3")));
        // A second tap unfollows, leaving no follow by this user.
        row(fans, "老王").findViewById(R.id.item_follow_tv).performClick();
        waitFor("the unfollow", () -> "关注".equals(((TextView) row(fans, "老王").findViewById(R.id.item_follow_tv)).getText().toString())
                && BackendServer.state().userFollows.stream().noneMatch(f -> f.userId.equals(UserModel.getUserId())));
        fans.findViewById(R.id.rb_2).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Both tabs' fragments must show the fan, so exactly two fragment views hold the name.
        waitFor("the fans in both tabs", () -> fans.getSupportFragmentManager().getFragments().stream()
                .filter(p -> p.getView() != null && texts(p.getView()).contains("老王")).count() == 2);
    }

    @Test
    public void activityListsCommentsOnArticlesAndPosts() {
        signIn();
        String me = UserModel.getUserId();
        BackendServer.Comment c = new BackendServer.Comment();
        c.id = "c-" + me;
        c.uuid = "a006";
        c.userId = me;
        c.userName = "我";
        // substring(0, 4) needs an id of at least four characters; it ties the comment text to
        // this user.
        c.cmtText = "文章评论" + me.substring(0, 4);
        c.cmtTime = "2024-01-01 10:00:00";
        c.cmtUnix = System.currentTimeMillis();
        BackendServer.state().comments.add(c);
        BackendServer.TopicComment tc = new BackendServer.TopicComment();
        tc.id = "tc-" + me;
        tc.articleId = "t002";
        tc.userId = me;
        tc.userName = "我";
        tc.content = "帖子评论" + me.substring(0, 4);
        tc.createTimeUnix = System.currentTimeMillis();
        BackendServer.state().topicComments.add(tc);

        HomeTabActivity home = meTab();
        // One article comment and one topic comment give an activity count of 2.
        waitFor("the activity count", () -> "2".equals(((TextView) home.findViewById(R.id.user_dynamic_num)).getText().toString()));
        home.findViewById(R.id.user_dynamic_layout).performClick();
        UserInfoTypeActivity activity = next(home, UserInfoTypeActivity.class);
        waitShown(activity, c.cmtText, title("a006"));
        // The row's item_info_layout opens the article, with a006 as the UUID extra.
        row(activity, c.cmtText).findViewById(R.id.item_info_layout).performClick();
        assertEquals("a006", started(activity, ArticleActivity.class).getStringExtra(ArticleActivity.UUID));

        activity.findViewById(R.id.rb_2).performClick();
        waitShown(activity, tc.content);
        row(activity, tc.content).findViewById(R.id.item_info_layout).performClick();
        // The topic comment on the second tab opens TopicDetailsActivity with the post id in the
        // "id" extra.
        assertEquals("t002", started(activity, TopicDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void followsListEndsAFailedRefreshAndAsksForAFailedPageAgain() {
        signIn();
        for (int i = 1; i <= 16; i++) {
            BackendServer.UserFollow f = new BackendServer.UserFollow();
            f.userId = UserModel.getUserId();
            f.preUserId = "p" + i;
            f.preUserName = "关注" + i;
            // Times 1 to 16 order the follows; sixteen of them fill a first page of 15 and leave
            // one for page two.
            f.time = i;
            BackendServer.state().userFollows.add(f);
        }
        View page = firstPage(R.id.focus_layout);
        RecyclerView list = page.findViewById(R.id.infolist_rv);
        SmartRefreshLayout layout = page.findViewById(R.id.infolist_refresh_layout);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 15);
        // Both the refresh and the load more fail while the broken follow is present, and each
        // must still end.
        whileFollowsFail(() -> {
            layout.autoRefresh();
            waitFor("the failed refresh to end", () -> !layout.isRefreshing());
            loadMore(layout, list);
        });
        // With the broken record gone, load more takes the list from 15 to 16, so page two is
        // asked for again rather than skipped.
        loadMore(layout, list);
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void fansListPagesOnAfterARefreshAndEndsFailedLoads() {
        signIn();
        for (int i = 1; i <= 16; i++) {
            follow("fan" + i, UserModel.getUserId());
        }
        View page = firstPage(R.id.fans_layout);
        RecyclerView list = page.findViewById(R.id.infolist_rv);
        SmartRefreshLayout layout = page.findViewById(R.id.infolist_refresh_layout);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 15);
        // The first load more adds the 16th fan; the second finds page three empty and changes
        // nothing.
        loadMore(layout, list);
        loadMore(layout, list);
        layout.autoRefresh();
        // The refresh goes back to page one and its 15 rows.
        waitFor("the refresh", () -> !layout.isRefreshing() && list.getAdapter().getItemCount() == 15);
        loadMore(layout, list);
        // The next load more asks for page two again, not page three, giving 16.
        assertEquals(16, list.getAdapter().getItemCount());
        // The failures must end both the refresh and the load more, leaving neither running.
        whileFollowsFail(() -> {
            layout.autoRefresh();
            waitFor("the failed refresh to end", () -> !layout.isRefreshing());
            loadMore(layout, list);
        });
    }

    @Test
    public void activityListEndsAFailedRefreshAndAsksForAFailedPageAgain() {
        signIn();
        List<BackendServer.Comment> comments = BackendServer.state().comments;
        BackendServer.Comment broken = null;
        // Seventeen comments: index 0 is the broken one and 1 to 16 are valid.
        for (int i = 0; i <= 16; i++) {
            BackendServer.Comment c = new BackendServer.Comment();
            c.id = "c" + i + UserModel.getUserId();
            c.uuid = i == 0 ? "gone" : "a006"; // a comment on no article: the stand-in fails its page
            c.userId = UserModel.getUserId();
            c.userName = "我";
            c.cmtText = "评论" + i;
            c.cmtTime = "2024-01-01 10:00:00";
            // With the largest time the broken comment is expected in page one, so the first load
            // fails.
            c.cmtUnix = i == 0 ? Long.MAX_VALUE : i;
            comments.add(c);
            broken = i == 0 ? c : broken;
        }
        View page = firstPage(R.id.user_dynamic_layout);
        RecyclerView list = page.findViewById(R.id.info_rv);
        SmartRefreshLayout layout = page.findViewById(R.id.refresh_layout);
        waitFor("the failed refresh to end", () -> !layout.isRefreshing());
        // Time 0 makes it the oldest: page one is 评论16 down to 评论2, and page two holds 评论1 and the
        // broken one.
        broken.cmtUnix = 0;
        layout.autoRefresh();
        waitFor("the first page", () -> !layout.isRefreshing() && list.getAdapter().getItemCount() == 15);
        // This load more fails on the broken comment and keeps the 15 rows.
        loadMore(layout, list);
        synchronized (backend()) {
            comments.remove(broken);
        }
        // With it removed, the same page two loads again and adds 评论1, for 16.
        loadMore(layout, list);
        assertEquals(16, list.getAdapter().getItemCount());
    }
}
