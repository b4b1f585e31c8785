/*
 * Drives the points and task screens through Robolectric and checks both what the screen shows and
 * the records in BackendServer.state(). Each test builds HomeTabActivity, switches to the me tab
 * with meTab(), opens a row's activity with open(), and then acts on its views. waitFor polls
 * until the next state has arrived. Tests that read me() call login() first. Backend data is
 * seeded before the screen that shows it is opened, and every such change happens inside a
 * synchronized block on backend(). Paged lists are moved on with nested scrolls on their
 * SmartRefreshLayout.
 */
package com.ralvotix.hk.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvotix.hk.app.bean.SignBean;
import com.ralvotix.hk.app.ui.article.activity.WebViewActivity;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.integral.dialog.IntegralAwardDialog;
import com.ralvotix.hk.app.ui.integral.dialog.NewbieAwardDialog;
import com.ralvotix.hk.app.ui.recruit.activity.RecruitActivity;
import com.ralvotix.hk.app.ui.recruit.fragment.MinePrenticeFragment;
import com.ralvotix.hk.app.ui.recruit.fragment.RousePrenticeFragment;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitModel;
import com.ralvotix.hk.app.ui.task.activity.DetailOfIncomeActivity;
import com.ralvotix.hk.app.ui.task.activity.QuestionActivity;
import com.ralvotix.hk.app.ui.task.activity.TaskActivity;
import com.ralvotix.hk.app.ui.task.fragment.IncomeFragment;
import com.ralvotix.hk.app.ui.task.mvp.TaskConstract;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.utils.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points, daily sign-in, tasks, invitations and apprentices, income, FAQ and web pages. */
public class PointsJobsTest extends TestSupport {

    @Test
    public void signInShowsTheAwardMovesTheTilesOnAndIsNotOfferedTwice() {
        // login() comes first so that me() finds the signed-in user's record when points and
        // sign-in days are checked.
        login();
        TaskActivity task = open(meTab(), R.id.rl_task, TaskActivity.class);
        TextView hint = task.findViewById(R.id.txt_get_jifen_hint);
        // This hint is what the screen shows before today's sign-in, so waiting for it makes sure
        // the sign-in state has loaded before the click.
        waitFor("today's hint", () -> hint.getText().toString().equals("今天签到可领取10积分"));
        assertEquals(View.VISIBLE, task.findViewById(R.id.one_day_sign).getVisibility());
        // Clicking the hint sends the sign-in; the award dialog, the next-day hint and the tile
        // moving from day one to day two are checked as its results.
        hint.performClick();
        waitFor("the award", () -> ShadowDialog.getLatestDialog() instanceof IntegralAwardDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("签到奖励"));
        waitFor("tomorrow's hint", () -> hint.getText().toString().equals("明天签到可领取15积分"));
        assertEquals(View.GONE, task.findViewById(R.id.one_day_sign).getVisibility());
        assertEquals(View.VISIBLE, task.findViewById(R.id.two_day_sign).getVisibility());
        // One sign-in gives a day count of 1 and 10 points, matching the first-day hint.
        BackendServer.User me = me();
        assertEquals(1, me.signDaies);
        assertEquals(10, me.points);

        // The second click must not send another sign-in. Six pauses of 50 ms, each followed by a
        // waitFor that returns at once, give any such request time to land before the points are
        // read again, and they must still be 10.
        hint.performClick();
        for (int i = 0; i < 6; i++) {
            sleep(50);
            waitFor("a second sign-in not sent", () -> true);
        }
        assertEquals(10, me().points);
    }

    @Test
    public void signInRefusedByTheStandInShowsItsStatus() {
        login();
        TaskActivity task = open(meTab(), R.id.rl_task, TaskActivity.class);
        TextView hint = task.findViewById(R.id.txt_get_jifen_hint);
        waitFor("today's hint", () -> hint.getText().toString().equals("今天签到可领取10积分"));
        // The user signs in elsewhere while this screen still offers it.
        boolean[] done = {false};
        // Signs in through RecruitModel directly, so the backend already holds today's sign-in
        // while the screen still offers it. SignCallback sets done on success and on failure, so
        // the wait ends either way.
        new RecruitModel().changeSignDaies(1, new SignCallback(() -> done[0] = true));
        waitFor("the other sign-in", () -> done[0]);
        hint.performClick();
        // The click now brings a refusal toast from the backend, and the points stay at the 10
        // from the first sign-in.
        waitFor("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, me().points);
    }

    @Test
    public void invitationCodeIsCheckedAndMakesTheUserAnApprenticeOnce() {
        // The master is the first user in the backend's users map, taken before login(); its
        // invitation code is submitted further down.
        BackendServer.User master = BackendServer.state().users.values().iterator().next();
        login();
        HomeTabActivity home = meTab();
        TaskActivity task = open(home, R.id.rl_task, TaskActivity.class);
        NewbieAwardDialog dialog = codeDialog(task);
        // A blank code is turned down on the screen itself: a toast appears and the dialog stays
        // open, so submit(), which waits for the dialog to close, is not used here.
        dialog.findViewById(R.id.btn_goto_make_money).performClick();
        waitFor("the blank code's toast", () -> "请输入邀请码！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // An unknown code closes the dialog with a toast and leaves isApprentice at no, so a fresh
        // dialog is opened for the real code.
        submit(dialog, "NOSUCH");
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("no", me().isApprentice);

        submit(codeDialog(task), master.invitationCode);
        assertEquals("拜师成功", ShadowToast.getTextOfLatestToast());
        assertEquals(master.userId, me().masterId);
        assertEquals("yes", me().isApprentice);

        // Once a code has been accepted, the home tab's rl_baishi row only shows a toast;
        // assertSame checks that no new dialog was opened.
        Dialog last = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.rl_baishi).performClick();
        waitFor("the answer", () -> "你已输入过邀请码！".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstTwoTaskRowsOpenRecruitingAndTheOthersReturnToTheHomeTab() {
        login();
        HomeTabActivity home = meTab();
        // The intent started by the task row is kept and reused to build a fresh TaskActivity for
        // each row, because each click either starts another activity or finishes the task screen.
        home.findViewById(R.id.rl_task).performClick();
        Intent taskIntent = shadowOf(home).getNextStartedActivity();
        for (int row : new int[]{R.id.rl_task01, R.id.rl_task02}) {
            TaskActivity task = Robolectric.buildActivity(TaskActivity.class, taskIntent).setup().get();
            task.findViewById(row).performClick();
            assertEquals(RecruitActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        }
        for (int row : new int[]{R.id.rl_task03, R.id.rl_task04, R.id.rl_task05}) {
            TaskActivity task = Robolectric.buildActivity(TaskActivity.class, taskIntent).setup().get();
            task.findViewById(row).performClick();
            // Rows three to five finish with result code 2, and feeding that code back to home
            // must select the home tab.
            assertEquals(2, shadowOf(task).getResultCode());
            assertTrue(task.isFinishing());
        }
        shadowOf(home).receiveResult(taskIntent, 2, new Intent());
        waitFor("the home tab", () -> home.findViewById(R.id.tab_home_tv).isSelected());
    }

    @Test
    public void recruitShowsCodeBalanceApprenticesAndWakesTheDormant() {
        login();
        BackendServer.User master = me();
        // Seeds eleven apprentices while holding the lock of the object backend() returns. Each
        // has a nanoTime-based id, so the users map keeps all eleven. Only the eleventh has
        // lastActive 0; the others lie far in the future, which makes it the only dormant
        // apprentice.
        synchronized (backend()) {
            master.meibi = 3;
            for (int i = 1; i <= 11; i++) {
                BackendServer.User u = new BackendServer.User();
                u.userId = "ap" + System.nanoTime();
                u.userName = "徒弟" + i;
                u.isApprentice = "yes";
                u.masterId = master.userId;
                u.lastActive = i == 11 ? 0 : Long.MAX_VALUE / 2;
                BackendServer.state().users.put(u.userId, u);
                BackendServer.Apprentice a = new BackendServer.Apprentice();
                a.masterId = master.userId;
                a.meituId = u.userId;
                a.meituUserName = u.userName;
                a.createTime = "2024-05-0" + (i % 9 + 1) + " 10:00:00";
                a.createTimeUnix = i;
                BackendServer.state().apprentices.add(a);
            }
        }
        RecruitActivity recruit = open(meTab(), R.id.rl_hongbao, RecruitActivity.class);
        View root = recruit.getWindow().getDecorView();
        // The screen must show the master's code and the meibi balance of 3, written with two
        // decimals.
        waitFor("the code and balance", () -> texts(root).contains(master.invitationCode) && texts(root).contains("3.00"));
        recruit.findViewById(R.id.ll_wechat).performClick();

        View mine = fragment(recruit, MinePrenticeFragment.class).getView();
        RecyclerView mineList = mine.findViewById(R.id.mine_prentice);
        // The first page holds 10 of the 11 apprentices.
        waitFor("my apprentices", () -> mineList.getAdapter().getItemCount() == 10);
        BackendServer.Apprentice broken = new BackendServer.Apprentice(); // with no master the stand-in fails the page
        synchronized (backend()) {
            // The broken entry is present only around one load-more, so that load fails; it is
            // then removed so the retry can succeed.
            BackendServer.state().apprentices.add(broken);
        }
        MeJobsTest.loadMore(mine.findViewById(R.id.infolist_refresh_layout), mineList);
        synchronized (backend()) {
            BackendServer.state().apprentices.remove(broken);
        }
        ((SmartRefreshLayout) mine.findViewById(R.id.infolist_refresh_layout)).onNestedScroll(mineList, 0, 0, 0, 50);
        // With the broken entry gone, another scroll fetches the rest, bringing the count to 11.
        waitFor("the next page", () -> mineList.getAdapter().getItemCount() == 11);

        // Page index 2 holds RousePrenticeFragment; it is looked up by class and polled for, since
        // it may not be attached until its page is selected.
        recruit.<ViewPager>findViewById(R.id.recruit_vp).setCurrentItem(2);
        waitFor("the rouse tab", () -> fragment(recruit, RousePrenticeFragment.class) != null);
        RecyclerView rouse = fragment(recruit, RousePrenticeFragment.class).getView().findViewById(R.id.mine_prentice);
        waitFor("the dormant one", () -> texts(rouse).contains("提醒TA"));
        // Only the apprentice with lastActive 0 is listed.
        assertEquals(1, rouse.getAdapter().getItemCount());
        assertTrue(texts(rouse).contains("徒弟11"));
        // Reminding the row must change its label, show the share toast and set that user's
        // wakeStatus in the backend.
        rouse.getChildAt(0).findViewById(R.id.do_thing).performClick();
        waitFor("the reminded row", () -> texts(rouse).contains("唤醒中"));
        assertTrue(ShadowToast.showedToast("分享成功"));
        // The dormant user's id was built from nanoTime, so it is found through its apprentice
        // record, by name and master.
        String dormant = BackendServer.state().apprentices.stream()
                .filter(a -> "徒弟11".equals(a.meituUserName) && master.userId.equals(a.masterId)).findFirst().get().meituId;
        assertEquals("wakeup", BackendServer.state().users.get(dormant).wakeStatus);
    }

    @Test
    public void incomeShowsBothLedgersWithPagingAndLinksTheMall() {
        login();
        BackendServer.User me = me();
        // Adds eleven entries of type 1 and one of type 2 (the twelfth, a recruit award), each
        // with its index as createTimeUnix, and sets points and meibi directly.
        synchronized (backend()) {
            for (int i = 1; i <= 12; i++) {
                ledger(me.userId, i == 12 ? 2 : 1, i == 12 ? "收徒奖励" : "阅读奖励" + i, i);
            }
            me.points = 110;
            me.meibi = 1;
        }
        HomeTabActivity home = meTab();
        // Waiting for home to show 110 makes sure the new balance has been fetched before the
        // income screen is opened.
        waitFor("the balances", () -> "110".equals(((TextView) home.findViewById(R.id.user_jf_num)).getText().toString()));
        DetailOfIncomeActivity income = open(home, R.id.rl_income, DetailOfIncomeActivity.class);
        assertTrue(texts(income.getWindow().getDecorView()).contains("110"));

        View points = fragment(income, IncomeFragment.class).getView();
        RecyclerView list = points.findViewById(R.id.mine_prentice);
        // The type-1 list pages by 10: it shows 10 rows, then 11 after one scroll, and a third
        // load finds nothing more and shows the end toast.
        waitFor("the points ledger", () -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = points.findViewById(R.id.infolist_refresh_layout);
        refresh.onNestedScroll(list, 0, 0, 0, 50);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 11);
        refresh.onNestedScroll(list, 0, 0, 0, 50);
        waitFor("the end", () -> "没有更多信息！".equals(ShadowToast.getTextOfLatestToast()));

        // The second fragment of the income screen lists the type-2 entry.
        View meibi = income.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("the meibi ledger", () -> texts(meibi).contains("收徒奖励"));

        income.findViewById(R.id.goto_shopping).performClick();
        Intent mall = shadowOf(income).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), mall.getComponent().getClassName());
        // The mall button starts WebViewActivity with a url that ends in the mall path and the
        // user's id.
        assertTrue(mall.getStringExtra("url").endsWith("integralMall?userId=" + me.userId));
    }

    @Test
    public void faqShowsCategoriesAndACategoryJumpsToItsFirstQuestion() {
        // Runs without login(); the FAQ loads 3 categories and 5 questions.
        QuestionActivity faq = open(meTab(), R.id.rl_question, QuestionActivity.class);
        GridView grid = faq.findViewById(R.id.question_class);
        ListView questions = faq.findViewById(R.id.question_list);
        waitFor("the FAQ", () -> grid.getAdapter().getCount() == 3 && questions.getAdapter().getCount() == 5);
        // populateItems lays out the grid's child views so that texts() and getChildAt can reach
        // them.
        shadowOf(grid).populateItems();
        assertTrue(texts(grid).contains("收徒问题"));
        // Choosing the third category must select question position 3, its first question.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(3, questions.getSelectedItemPosition());
    }

    @Test
    public void mallAndTurntablePagesOpenTheirUrlsAndBackFromTheMallGoesHome() {
        login();
        HomeTabActivity home = meTab();
        WebViewActivity mall = open(home, R.id.rl_shopping, WebViewActivity.class);
        String url = shadowOf((WebView) mall.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("http://www.news-portal.example/integralMall/integralMall?userId=" + UserModel.getUserId(), url);
        // Back from the mall starts HomeTabActivity and finishes the mall page.
        mall.onBackPressed();
        assertEquals(HomeTabActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mall.isFinishing());

        ViewPager banner = home.findViewById(R.id.ad_viewpager);
        // The first banner page starts WebActivity, which is built here from that intent so that
        // its WebView's last loaded url can be read.
        banner.getChildAt(0).performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("http://www.app.example/integralTurntable/integralTurntable?userId=" + UserModel.getUserId(),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers


    private static BackendServer.User me() {
        // Looks up the signed-in user's record by UserModel's id; the map gives null when the
        // backend has no such user.
        return BackendServer.state().users.get(UserModel.getUserId());
    }

    /**
     * Builds HomeTabActivity, switches to the me tab and waits until the task row is laid out and
     * shown, so callers can click rows right away.
     */
    private static HomeTabActivity meTab() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.tab_user_tv).performClick();
        waitFor("the me tab", () -> home.findViewById(R.id.rl_task) != null && home.findViewById(R.id.rl_task).isShown());
        return home;
    }

    /** Clicks the row and sets up the activity it starts, with the intent the row built. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> cls) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the row started some other activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of the class, or null when there is none, which lets
     * callers poll for a fragment not yet added.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Opens the invitation-code dialog and takes the latest dialog as that dialog; the cast fails
     * if another kind of dialog came last.
     */
    private static NewbieAwardDialog codeDialog(TaskActivity task) {
        task.findViewById(R.id.rl_input_code).performClick();
        return (NewbieAwardDialog) ShadowDialog.getLatestDialog();
    }

    private static void submit(NewbieAwardDialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.ed_code)).setText(code);
        dialog.findViewById(R.id.btn_goto_make_money).performClick();
        // Waits until the dialog closes, so it only fits codes the screen sends on to the backend.
        waitFor("the answer", () -> !dialog.isShowing());
    }

    /**
     * Adds one ledger entry with a fixed amount, detail and date; type chooses which income list
     * shows it, and time becomes its createTimeUnix.
     */
    private static void ledger(String userId, int type, String title, long time) {
        BackendServer.Ledger l = new BackendServer.Ledger();
        l.userId = userId;
        l.type = type;
        l.changeNum = "+10";
        l.tile = title;
        l.detail = "明细";
        l.createTime = "2024-05-01 10:00:00";
        l.createTimeUnix = time;
        BackendServer.state().ledger.add(l);
    }

    /**
     * Ends a wait on either outcome of the sign-in request: done runs for successed(String, int)
     * and for failed, while the other two callbacks do nothing.
     */
    private static class SignCallback implements TaskConstract.RequestCallback {
        private final Runnable done;

        SignCallback(Runnable done) {
            this.done = done;
        }

        @Override
        public void successed() {
        }

        @Override
        public void successed(SignBean bean) {
        }

        @Override
        public void successed(String msg, int integral) {
            done.run();
        }

        @Override
        public void failed() {
            done.run();
        }
    }
}
