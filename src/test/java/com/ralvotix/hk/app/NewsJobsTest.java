/*
 * Robolectric tests drive the home activity, its channel pages, the video tab, the channel manager
 * dialog, search and the media page through clicks, scrolls and pull refreshes, then compare what
 * views and adapters hold with lists computed from BackendServer.state(). The helpers at the end
 * rebuild each expected order: articles() filters and sorts the backend's articles, titles() maps
 * them to titles, and adapterTitles() and tabTitles() read the same fields back from the UI so
 * both sides can go to assertEquals. Loading is asynchronous, so every step that triggers a
 * request is followed by waitFor or idle() before anything is asserted. Some tests write into the
 * shared backend state, and the media paging test removes what it added in a finally block.
 */
package com.ralvotix.hk.app;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerManager;

import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.home.adapter.HomePagerAdapter;
import com.ralvotix.hk.app.ui.infolist.adapter.InfolistAdapter;
import com.ralvotix.hk.app.ui.infolist.fragment.InfoVideoFragment;
import com.ralvotix.hk.app.ui.manager.ClassfiyManagerAdapter;
import com.ralvotix.hk.app.ui.manager.ClassfiyManagerDialog;
import com.ralvotix.hk.app.ui.media.activity.MediaActivity;
import com.ralvotix.hk.app.ui.media.adapter.MediaAdapter;
import com.ralvotix.hk.app.ui.media.adapter.MediaSearchAdapter;
import com.ralvotix.hk.app.ui.media.fragment.MediaSearchFragment;
import com.ralvotix.hk.app.ui.search.activity.SearchActivity;
import com.ralvotix.hk.app.ui.search.fragment.SearchResultFragment;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.fragment.SubmitWTTFragment;
import com.ralvotix.hk.app.ui.wtt.fragment.WTTTabFragment;
import com.ralvotix.hk.app.widget.CustomVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen and its tabs, channel news, video, channel manager, search and media pages. */
public class NewsJobsTest extends TestSupport {

    @Test
    public void homeKeepsItsTabOpensThePublishOverlayWakesAndLeavesOnTheSecondBack() {
        login();
        // The wake status is written for the logged-in user before the activity is built, so it is
        // already present when setup runs; the test then waits for Constant.need_wake_up to turn
        // true.
        BackendServer.state().users.get(UserModel.getUserId()).wakeStatus = "wakeup";
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        waitFor("the wake status", () -> Constant.need_wake_up);
        controller.get().findViewById(R.id.tab_wtt_tv).performClick();
        // recreate() destroys and rebuilds the activity, so the checks below prove the selected
        // tab survives it; controller.get() must be called again because the old instance is gone.
        controller.recreate();
        HomeTabActivity home = controller.get();
        idle();
        assertTrue(home.findViewById(R.id.tab_wtt_tv).isSelected());
        // shown() skips SubmitWTTFragment and returns the last visible fragment, so this reads the
        // tab's own page.
        assertEquals(WTTTabFragment.class, shown(home).getClass());

        home.findViewById(R.id.ll_update_wtt).performClick();
        idle();
        // The publish overlay is found by its "submit" tag, which is also how the next checks
        // prove it was removed.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("submit") instanceof SubmitWTTFragment);
        // Three back presses are needed in this order: the first only removes the overlay, the
        // second shows the exit toast, the third finishes.
        home.onBackPressed();
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("submit"));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void channelTabsAreMineAndListStickyItemsThenNewestAndOpenTheTappedArticle() {
        login();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tab);
        waitFor("the channels", () -> tabs.getTabCount() > 0);
        // Tabs must equal the user's likes list in the same order, not just the same set.
        assertEquals(BackendServer.state().users.get(UserModel.getUserId()).likes, tabTitles(tabs));

        RecyclerView list = page(home).getView().findViewById(R.id.infolist_rv);
        // 18 rows are the three pinned items plus one regular page of 15.
        waitFor("the first page and the sticky items", () -> adapterTitles(list).size() == 18);
        // Pinned items are those with isHome "1", newest by pubTime first; only the first three
        // are expected on top, then the 15 newest of the rest.
        List<BackendServer.Article> sticky = articles(a -> "1".equals(a.isHome), newest()).subList(0, 3);
        List<BackendServer.Article> rest = articles(a -> !"1".equals(a.isHome), newest()).subList(0, 15);
        List<String> expected = new ArrayList<>(titles(sticky));
        expected.addAll(titles(rest));
        assertEquals(expected, adapterTitles(list));
        // The first expected title must also be rendered on screen, not only held by the adapter.
        assertTrue(texts(list).contains(expected.get(0)));

        // Position 1 is the second pinned item, so the started intent must carry
        // sticky.get(1).uuid.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(sticky.get(1).uuid, opened.getStringExtra(ArticleActivity.UUID));
    }

    @Test
    public void scrollingLoadsPagesToTheEndPullReloadsHotIsByHotnessAndTitleOnlyItemsDoNotOpen() {
        login();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tab);
        waitFor("the channels", () -> tabs.getTabCount() > 0);
        RecyclerView list = page(home).getView().findViewById(R.id.infolist_rv);
        waitFor("the first page", () -> adapterTitles(list).size() == 18);
        // The full list is every non-pinned article plus the three pinned ones; with 40 regular
        // articles, for example, all is 43.
        int all = articles(a -> !"1".equals(a.isHome), newest()).size() + 3;
        for (int i = 0; i < 6; i++) {
            int before = adapterTitles(list).size();
            list.scrollBy(0, 100000);
            // The wait also ends when before already equals all, so extra scrolls after the last
            // page do not hang; six scrolls allow up to six more pages of 15.
            waitFor("the next page", () -> adapterTitles(list).size() > before || before == all);
            // The pause and idle let the previous load finish before the next scroll asks for
            // another page.
            sleep(300);
            idle();
        }
        assertEquals(all, adapterTitles(list).size());

        InfolistAdapter adapter = (InfolistAdapter) list.getAdapter();
        // Finds the first item with no little URLs, that is a title-only row; if there is none,
        // nothing is checked here.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getLittleUrls() == null || adapter.getItem(i).getLittleUrls().isEmpty()) {
                // Scrolling to the item first makes sure a view holder exists for it before
                // clicking.
                list.scrollToPosition(i);
                idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                assertNull("a title-only item opens nothing", shadowOf(home).getNextStartedActivity());
                break;
            }
        }

        // a pull reloads page 1 with the first pinned items on top, each once
        ((SmartRefreshLayout) page(home).getView().findViewById(R.id.infolist_refresh_layout)).autoRefresh();
        List<BackendServer.Article> sticky = articles(a -> "1".equals(a.isHome), newest());
        // Waiting for exactly 18 again shows page 1 replaced the list rather than being appended
        // to it.
        waitFor("the reload", () -> adapterTitles(list).size() == 18);
        List<String> expected = titles(sticky.subList(0, 3));
        expected.addAll(titles(articles(a -> !"1".equals(a.isHome), newest()).subList(0, 15)));
        assertEquals(expected, adapterTitles(list));

        // Tab 1 is the hot channel; its page holds 15 items and includes pinned articles, since
        // the filter accepts every article.
        tabs.getTabAt(1).select();
        RecyclerView hot = page(home).getView().findViewById(R.id.infolist_rv);
        waitFor("the hot page", () -> adapterTitles(hot).size() == 15);
        // Hot order is opinionValue descending, with ties broken by newest pubTime.
        Comparator<BackendServer.Article> hotness = Comparator.comparingInt((BackendServer.Article a) -> a.opinionValue).reversed();
        assertEquals(titles(articles(a -> true, hotness.thenComparing(newest())).subList(0, 15)), adapterTitles(hot));
    }

    @Test
    public void videoTabListsItsVideosWithPlayersReleasedWhenHidden() {
        login();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.tab_video_tv).performClick();
        idle();
        InfoVideoFragment videos = (InfoVideoFragment) shown(home);
        RecyclerView list = videos.getView().findViewById(R.id.infolist_rv);
        // The video list must hold at least as many rows as there are articles whose codeName
        // matches the video channel.
        int count = articles(a -> "视频".equals(a.codeName), newest()).size();
        waitFor("the videos", () -> adapterTitles(list).size() >= count);
        idle();
        // views() collects only players in attached rows, so there may be fewer players than
        // adapter items; their titles are compared with that many leading adapter titles.
        List<CustomVideoView> players = views(list, CustomVideoView.class);
        assertFalse(players.isEmpty());
        assertEquals(adapterTitles(list).subList(0, players.size()),
                players.stream().map(p -> p.titleTextView.getText().toString()).collect(Collectors.toList()));

        // Registering the first player as current means the tab switch below must release it for
        // getCurrentJzvd() to return null.
        JZVideoPlayerManager.setFirstFloor(players.get(0));
        home.findViewById(R.id.tab_home_tv).performClick();
        idle();
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
    }

    @Test
    public void channelManagerJumpsRemovesMovesAddsAndSavesForTheNextStart() {
        login();
        BackendServer.User me = BackendServer.state().users.get(UserModel.getUserId());
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tab);
        ViewPager pager = home.findViewById(R.id.home_classfiy_vp);
        waitFor("the channels", () -> tabs.getTabCount() > 0);

        // openManager clicks the manager button and waits until my-channel rows are bound.
        ClassfiyManagerDialog dialog = openManager(home);
        RecyclerView mine = dialog.findViewById(R.id.my_classfiy_rv);
        // Tapping a channel name jumps the pager to that index (3 here) and closes the dialog.
        mine.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_name_tv).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(3, pager.getCurrentItem());

        dialog = openManager(home);
        mine = dialog.findViewById(R.id.my_classfiy_rv);
        RecyclerView recommended = dialog.findViewById(R.id.recommend_rv);
        dialog.findViewById(R.id.my_classfiy_edit_tv).performClick();
        idle();
        // In edit mode the first channel has no delete icon.
        assertEquals("the first channel cannot be removed", View.GONE,
                mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_delete_iv).getVisibility());
        // Deleting the channel at position 1 moves it into the recommended list, checked by its
        // name appearing there.
        mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_delete_iv).performClick();
        idle();
        assertTrue(texts(recommended).contains("热点"));
        // a drag of 视频 (now second) to the fourth place, as the touch helper reports it
        assertTrue(((ClassfiyManagerAdapter) mine.getAdapter()).onItemMove(1, 3));
        idle();
        View addedRow = null;
        // Looks up the recommended row by its name; if no row matches, addedRow stays null and the
        // click below fails.
        for (int i = 0; i < recommended.getChildCount(); i++) {
            if ("汽车".equals(((TextView) recommended.getChildAt(i).findViewById(R.id.item_name_tv)).getText().toString())) {
                addedRow = recommended.getChildAt(i);
            }
        }
        addedRow.performClick();
        idle();
        // Expected tabs after the delete, the move of the second item to index 3 and the addition
        // appended at the end.
        List<String> chosen = Arrays.asList("最新", "科技", "财经", "视频", "体育", "汽车");
        assertEquals(chosen, tabTitles(tabs));

        dialog.findViewById(R.id.manager_close_iv).performClick();
        // Closing the dialog saves the choice; the test waits until the user's likes equal it and
        // the removed channel is among the dislikes.
        waitFor("the choice at the stand-in", () -> chosen.equals(me.likes));
        assertTrue(me.dislikes.contains("热点"));

        // Tab 5 is the newly added channel; it has no content, so the empty-content toast appears
        // and the loading view is hidden.
        tabs.getTabAt(5).select();
        waitFor("the empty channel's text", () -> "暂无相关内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page(home).getView().findViewById(R.id.loading_iv).getVisibility());

        // A fresh activity reads the channels again from the backend and must show the saved
        // order.
        HomeTabActivity next = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout nextTabs = next.findViewById(R.id.home_tab);
        waitFor("the channels on the next start", () -> nextTabs.getTabCount() > 0);
        assertEquals(chosen, tabTitles(nextTabs));
    }

    @Test
    public void searchShowsHighlightedNewsAndMediaThatTheButtonFollowsAndUnfollows() {
        login();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        SearchActivity search = openSearch(home);
        // A whitespace-only query is rejected with a toast, and the result area stays hidden.
        searchFor(search, "  ");
        assertEquals(search.getString(R.string.search_input_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_result_fl).getVisibility());

        searchFor(search, "芯片");
        RecyclerView news = fragment(search, SearchResultFragment.class).getView().findViewById(R.id.infolist_rv);
        waitFor("the news results", () -> news.getChildCount() > 0);
        TextView title = news.getChildAt(0).findViewById(R.id.item_tilte_tv);
        Spanned spanned = (Spanned) title.getText();
        // The first ForegroundColorSpan in the title must cover exactly the query text; its colour
        // is compared as an ARGB int.
        ForegroundColorSpan span = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0];
        assertEquals("芯片", spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        assertEquals(0xFF2354AD, span.getForegroundColor());

        searchFor(search, "科技");
        RecyclerView media = fragment(search, MediaSearchFragment.class).getView().findViewById(R.id.infolist_rv);
        waitFor("the media results", () -> media.getChildCount() > 0);
        assertEquals("科技前沿", ((TextView) media.getChildAt(0).findViewById(R.id.item_media_tv)).getText().toString());
        // The first media result starts unfollowed; each button press toggles both the label and
        // the backend's mediaFollows entry.
        TextView follow = media.getChildAt(0).findViewById(R.id.item_follow_tv);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor("the follow", () -> "已关注".equals(((TextView) media.getChildAt(0).findViewById(R.id.item_follow_tv)).getText().toString()));
        assertTrue(followsTech());
        // The row is looked up again instead of reusing follow, so each check reads the view bound
        // at position 0 after the update.
        media.getChildAt(0).findViewById(R.id.item_follow_tv).performClick();
        waitFor("the unfollow", () -> "关注".equals(((TextView) media.getChildAt(0).findViewById(R.id.item_follow_tv)).getText().toString()));
        assertFalse(followsTech());
    }

    @Test
    public void mediaResultsPageToTheEndAndAfterARefreshLoadMoreAsksForPageTwo() {
        Map<String, BackendServer.Media> all = BackendServer.state().media;
        // Adds 40 media with two-digit names from 00 to 39, reusing an existing entry's mediaUrl;
        // putIfAbsent keeps any entry that already has that name.
        for (int i = 0; i < 40; i++) {
            BackendServer.Media m = new BackendServer.Media();
            m.id = "test" + i;
            m.mediaNameZh = String.format("测试号%02d", i);
            m.mediaUrl = all.get("科技前沿").mediaUrl;
            all.putIfAbsent(m.mediaNameZh, m);
        }
        try {
            HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
            SearchActivity search = openSearch(home);
            searchFor(search, "测试号");
            View results = fragment(search, MediaSearchFragment.class).getView();
            RecyclerView media = results.findViewById(R.id.infolist_rv);
            waitFor("the first page", () -> media.getAdapter().getItemCount() == 15);
            // Pages load 15 at a time, so the counts go 15, 30, then 40, with 10 on the third
            // page.
            for (int count : new int[] {30, 40}) {
                media.scrollBy(0, 100000);
                waitFor("the next page", () -> media.getAdapter().getItemCount() == count);
                sleep(300);
                idle();
            }
            SmartRefreshLayout refresh = results.findViewById(R.id.infolist_refresh_layout);
            media.scrollBy(0, 100000);
            // A scroll past 40 asks for an empty page 4; the test goes on once loading more has
            // stopped.
            waitFor("the empty page 4", () -> !MeJobsTest.loadingMore(refresh));
            refresh.autoRefresh();
            waitFor("the refreshed first page", () -> media.getAdapter().getItemCount() == 15);
            media.scrollBy(0, 100000);
            // After the refresh, load more must ask for page 2 again, so the count goes 15 to 30
            // rather than jumping past it.
            waitFor("page 2 after the refresh", () -> media.getAdapter().getItemCount() == 30);
            // Position 15 is the first item of page 2, so it must be 测试号15; tags are stripped
            // because the name may carry highlight markup.
            assertEquals("测试号15", ((MediaSearchAdapter) media.getAdapter()).getItem(15).getMediaNameZh().replaceAll("<[^>]+>", ""));
        } finally {
            // Removes every added media by name prefix even when an assertion fails, so later
            // tests see the original data.
            all.keySet().removeIf(name -> name.startsWith("测试号"));
        }
    }

    @Test
    public void historyKeepsEachQueryOnceNewestFirstAndSearchesDeletesAndClears() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        SearchActivity.intent(home, "芯片");
        // The activity is built from the intent that SearchActivity.intent started, and a keyword
        // in that intent shows results at once.
        SearchActivity fromKeyword = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, fromKeyword.findViewById(R.id.search_result_fl).getVisibility());
        // Advances the main looper clock one second between queries.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        searchFor(fromKeyword, "体育");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        searchFor(fromKeyword, "芯片");

        SearchActivity search = openSearch(home);
        RecyclerView history = search.findViewById(R.id.search_history_rv);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_linear).getVisibility());
        // texts() returns each history row's query followed by its delete label, so two rows give
        // four strings, and the repeated query appears once.
        assertEquals(Arrays.asList("体育", "删除", "芯片", "删除"), texts(history));

        // Row 1 holds 芯片; tapping it fills the box and runs the search, and the history still has
        // two rows, with no duplicate.
        history.getChildAt(1).findViewById(R.id.item_history_tv).performClick();
        idle();
        assertEquals("芯片", ((EditText) search.findViewById(R.id.search_et)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result_fl).getVisibility());
        assertEquals(2, history.getAdapter().getItemCount());

        // Deleting row 0 leaves one entry, checked in a newly opened search screen so the stored
        // history is read again.
        history.getChildAt(0).findViewById(R.id.item_delete_tv).performClick();
        idle();
        assertEquals(Arrays.asList("芯片"), historyOf(openSearch(home)));
        // Delete-all empties the history, so a new search screen hides the history block.
        search.findViewById(R.id.search_history_deleteall_tv).performClick();
        SearchActivity cleared = openSearch(home);
        assertEquals(View.GONE, cleared.findViewById(R.id.search_history_linear).getVisibility());
        assertTrue(historyOf(cleared).isEmpty());
    }

    @Test
    public void mediaPageFromAMediaResultListsItsArticlesPageByPageAndOpensOne() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        SearchActivity search = openSearch(home);
        searchFor(search, "科技");
        RecyclerView media = fragment(search, MediaSearchFragment.class).getView().findViewById(R.id.infolist_rv);
        waitFor("the media results", () -> media.getChildCount() > 0);
        // Tapping a media result starts MediaActivity, which is built from that intent.
        media.getChildAt(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        MediaActivity page = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.media_info_rv);
        // The media page's articles are that media's articles, newest first.
        List<BackendServer.Article> mine = articles(a -> "科技前沿".equals(a.mediaNameZh), newest());
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 15);
        assertTrue(texts(list).contains(mine.get(0).titleZh));
        for (int i = 0; i < 4; i++) {
            int before = list.getAdapter().getItemCount();
            list.scrollBy(0, 100000);
            // Same stopping rule as the home list: the wait ends once before equals the full
            // count.
            waitFor("the next page", () -> list.getAdapter().getItemCount() > before || before == mine.size());
            sleep(300);
            idle();
        }
        assertEquals(mine.size(), list.getAdapter().getItemCount());

        ((SmartRefreshLayout) page.findViewById(R.id.media_refresh_layout)).autoRefresh();
        waitFor("the refreshed first page", () -> list.getAdapter().getItemCount() == 15);
        list.scrollBy(0, 100000);
        // After the refresh, load more must fetch page 2 again, whose first item is mine.get(15).
        waitFor("page 2 after the refresh", () -> list.getAdapter().getItemCount() > 15);
        assertEquals(mine.get(15).uuid, ((MediaAdapter) list.getAdapter()).getItem(15).getUuid());

        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(mine.get(0).uuid, opened.getStringExtra(ArticleActivity.UUID));
    }

    // ---- helpers ----

    private static boolean followsTech() {
        // True when mediaFollows holds an entry pairing the logged-in user with 科技前沿.
        return BackendServer.state().mediaFollows.stream()
                .anyMatch(f -> f.userId.equals(UserModel.getUserId()) && f.mediaNameZh.equals("科技前沿"));
    }

    private static ClassfiyManagerDialog openManager(HomeTabActivity home) {
        home.findViewById(R.id.home_manager_tv).performClick();
        // The dialog is taken as the latest dialog shown, so the click above must be what opened
        // it.
        ClassfiyManagerDialog dialog = (ClassfiyManagerDialog) ShadowDialog.getLatestDialog();
        RecyclerView mine = dialog.findViewById(R.id.my_classfiy_rv);
        waitFor("my channels", () -> mine.getChildCount() > 0);
        idle();
        return dialog;
    }

    private static SearchActivity openSearch(HomeTabActivity home) {
        // Clicks the first view in the toolbar whose text is 搜索, and requires the started intent
        // to target SearchActivity.
        clickText(home.findViewById(R.id.home_toolbar), "搜索");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        return search;
    }

    private static void searchFor(SearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.search_et)).setText(query);
        search.findViewById(R.id.search_tv).performClick();
        idle();
    }

    /**
     * Reads only attached rows, so it reflects what is on screen rather than the whole adapter.
     */
    private static List<String> historyOf(SearchActivity search) {
        RecyclerView history = search.findViewById(R.id.search_history_rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            out.add(((TextView) history.getChildAt(i).findViewById(R.id.item_history_tv)).getText().toString());
        }
        return out;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Returns the first fragment of the type that has a view; fragments without a view are
        // skipped, and if none matches the test fails with an AssertionError.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        // find() walks depth-first in child order, so found.get(0) is the first match in layout
        // order.
        find(root, text, found);
        assertFalse("no " + text, found.isEmpty());
        found.get(0).performClick();
    }

    private static void find(View v, String text, List<View> out) {
        // Checks the view itself before its children, so a match is added ahead of any match below
        // it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    private static <T> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A matching view is added and its children are not searched; other groups are searched
        // recursively.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

    private static void idle() {
        // Runs queued main-looper tasks five times with 20 ms sleeps between rounds, so work
        // posted by a task also gets run.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    private static Fragment shown(HomeTabActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the last visible fragment in the manager's list, ignoring the publish overlay;
            // returns null if none is visible.
            if (f.isVisible() && !(f instanceof SubmitWTTFragment)) {
                shown = f;
            }
        }
        return shown;
    }

    private static Fragment page(HomeTabActivity home) {
        ViewPager pager = home.findViewById(R.id.home_classfiy_vp);
        // Idles first so the pager's current item reflects any tab change just made.
        idle();
        return ((HomePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with null text into "null" instead of throwing.
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    private static List<String> adapterTitles(RecyclerView list) {
        InfolistAdapter adapter = (InfolistAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        // A list without an adapter yet gives an empty list, which lets waitFor poll before the
        // adapter is set.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            out.add(adapter.getItem(i).getTitleZh());
        }
        return out;
    }

    private static Comparator<BackendServer.Article> newest() {
        // Newest first: pubTime descending.
        return Comparator.comparingLong((BackendServer.Article a) -> a.pubTime).reversed();
    }

    private static List<BackendServer.Article> articles(java.util.function.Predicate<BackendServer.Article> which,
                                                        Comparator<BackendServer.Article> order) {
        // Filters every backend article and sorts it by the given order, giving the expected order
        // to compare with the UI.
        return BackendServer.state().articles.values().stream().filter(which).sorted(order).collect(Collectors.toList());
    }

    private static List<String> titles(List<BackendServer.Article> articles) {
        return articles.stream().map(a -> a.titleZh).collect(Collectors.toList());
    }
}
