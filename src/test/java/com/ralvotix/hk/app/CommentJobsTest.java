/*
 * Robolectric tests that drive ArticleActivity's comment features against the in-process
 * BackendServer: posting a comment after login, paging the comment list, liking a comment, and the
 * comment-detail dialog with its replies. seed writes a comment, its like and any replies straight
 * into BackendServer.state() before the article opens. firstComment waits for the article list to
 * finish loading and gives the adapter position of the first comment row. Each test works on its
 * own article uuid (a030 to a033), so comments seeded by one test do not appear in another test's
 * counts.
 */
package com.ralvotix.hk.app;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserLoginToCommentDialog;
import com.ralvotix.hk.app.ui.user.UserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.BackendServer;

import static com.ralvotix.hk.app.ArticleJobsTest.award;
import static com.ralvotix.hk.app.ArticleJobsTest.later;
import static com.ralvotix.hk.app.ArticleJobsTest.open;
import static com.ralvotix.hk.app.ArticleJobsTest.row;
import static com.ralvotix.hk.app.ArticleJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commenting on an article, its comment list, comment likes and the comment's detail. */
public class CommentJobsTest extends TestSupport {

    /** A comment by a seeded user on the article, with replies, liked by that user. */
    static BackendServer.Comment seed(String uuid, String text, int replies) {
        // get() throws if no user in the backend state has a non-empty headUrl, so the state must
        // hold at least one such user.
        BackendServer.State s = BackendServer.state();
        BackendServer.User by = s.users.values().stream().filter(u -> !u.headUrl.isEmpty()).findFirst().get();
        BackendServer.Comment c = new BackendServer.Comment();
        // The nanoTime suffix keeps ids apart when a test seeds several comments in a row, as the
        // paging test does twelve times; the reply ids below are built from this id.
        c.id = "t" + System.nanoTime();
        c.uuid = uuid;
        c.userId = by.userId;
        c.userName = by.userName;
        c.headUrl = by.headUrl;
        c.cmtText = text;
        // Set one minute before now; the replies below take their times from it.
        c.cmtUnix = System.currentTimeMillis() - 60000;
        c.cmtTime = "2020-01-01 00:00:00";
        // Starts at 1 to match the single Like record added below; the like test then expects 2
        // after a like and 1 after the unlike.
        c.likeCount = 1;
        s.comments.add(c);
        // Keeps the article's comment count in step with the seeded comments; uuid must name an
        // article in state(), or get returns null and this line throws.
        s.articles.get(uuid).cmtCnt++;
        BackendServer.Like l = new BackendServer.Like();
        l.type = "comment";
        l.targetId = c.id;
        l.userId = by.userId;
        s.likes.add(l);
        // Each reply raises repCount, so seeding 16 replies yields the "16条回复" label the detail
        // test checks.
        for (int i = 0; i < replies; i++) {
            BackendServer.Reply r = new BackendServer.Reply();
            r.id = c.id + "r" + i;
            r.cmtId = c.id;
            r.userId = by.userId;
            r.userName = by.userName;
            r.repText = "回复" + i;
            // Offsetting by i gives every reply a distinct, rising timestamp.
            r.repUnix = c.cmtUnix + i;
            r.repTime = c.cmtTime;
            s.replies.add(r);
            c.repCount++;
        }
        return c;
    }

    /**
     * Polls until the last adapter item has view type 7 and position 5 has view type 5, then
     * returns the fixed position 6; that value is right only while the rows ahead of the comments
     * fill positions 0 to 5.
     */
    static int firstComment(ArticleActivity a) {
        RecyclerView rv = a.findViewById(R.id.article_content_rv);
        waitFor("the comments", () -> rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1) == 7);
        waitFor("the related titles", () -> rv.getAdapter().getItemViewType(5) == 5);
        return 6;
    }

    @Test
    public void commentNeedsLoginRefusesBlankAndEmojiThenShowsOnTopWithReward() {
        BackendServer.Article article = BackendServer.state().articles.get("a030");
        ArticleActivity a = open("a030");
        // The first click, made while logged out, opens the dialog tagged "login" instead of the
        // comment box.
        a.findViewById(R.id.article_comment_tv).performClick();
        waitFor("the login", () -> a.getSupportFragmentManager().findFragmentByTag("login") instanceof UserLoginDialog);
        login();
        a.findViewById(R.id.article_comment_tv).performClick();
        EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.comment_et);
        View submit = ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv);
        // Input of only spaces counts as blank: submitting it raises the toast asserted below.
        et.append("  ");
        submit.performClick();
        assertEquals("请输入评论内容", toast());
        et.setText("");
        // Typing text that holds a surrogate-pair character raises a toast on input, before any
        // submit, and the assertion after it shows the whole field is cleared, not just that
        // character.
        et.append("好\uD83D\uDE00");
        assertEquals("暂不支持输入表情", toast());
        assertEquals("", et.getText().toString());
        // Read before submitting, so the shown count can be checked as exactly one more.
        int count = article.cmtCnt;
        et.append("好文章");
        submit.performClick();
        assertEquals("评论奖励 5", award(ShadowDialog.getLatestDialog()));
        assertEquals(String.valueOf(count + 1), ((TextView) a.findViewById(R.id.comment_count_tv)).getText().toString());
        // The new comment is expected at the first comment position.
        assertEquals("好文章", ((TextView) row(a, firstComment(a)).findViewById(R.id.comment_content_tv)).getText().toString());
        assertTrue(BackendServer.state().comments.stream().anyMatch(c -> c.uuid.equals("a030") && c.userId.equals(UserModel.getUserId()) && c.cmtText.equals("好文章")));
    }

    @Test
    public void commentsPageOnScrollingAndTheIconScrollsToThem() {
        // Twelve comments against a first page of ten leave a second page of two to load on
        // scrolling.
        for (int i = 0; i < 12; i++) {
            seed("a031", "第" + i + "条", 0);
        }
        login();
        ArticleActivity a = open("a031");
        int first = firstComment(a);
        RecyclerView rv = a.findViewById(R.id.article_content_rv);
        int shown = rv.getAdapter().getItemCount() - first;
        assertEquals(10, shown);
        // Scrolling far past the end starts the next page's load; the wait expects all 12 rows
        // after it.
        rv.scrollBy(0, 100000);
        waitFor("the next page", () -> rv.getAdapter().getItemCount() - first == 12);
        // Tapping the comment icon scrolls the list to the first comment; two seconds of
        // main-looper time let the scroll settle before the first visible position is read.
        a.findViewById(R.id.article_comment_rl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(first, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void likesAndUnlikesAComment() {
        BackendServer.Comment c = seed("a032", "点赞我", 0);
        login();
        ArticleActivity a = open("a032");
        int first = firstComment(a);
        // Liking as the logged-in user raises the shown count from the seeded 1 to 2, and the
        // backend's likeCount follows.
        row(a, first).findViewById(R.id.comment_parise_layout).performClick();
        waitFor("the like", () -> "2".equals(((TextView) row(a, first).findViewById(R.id.parise_num_tv)).getText().toString()));
        assertEquals(2, c.likeCount);
        later();
        row(a, first).findViewById(R.id.comment_parise_layout).performClick();
        waitFor("the unlike", () -> "1".equals(((TextView) row(a, first).findViewById(R.id.parise_num_tv)).getText().toString()));
        assertEquals(1, c.likeCount);
    }

    @Test
    public void commentDetailShowsLikersPagesRepliesSendsAReplyAfterLoginAndLikesAReply() {
        // Sixteen replies give the dialog more than its first page, so one scroll loads a second
        // page and the next finds nothing more.
        BackendServer.Comment c = seed("a033", "看详情", 16);
        ArticleActivity a = open("a033");
        int first = firstComment(a);
        row(a, first).performClick();
        waitFor("the detail", () -> a.getSupportFragmentManager().findFragmentByTag("commentDetail") != null);
        View d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("commentDetail")).getDialog().getWindow().getDecorView();
        RecyclerView replies = d.findViewById(R.id.comment_list_rv);
        // Waits for the reply list and for the liker line, which counts the one Like that seed
        // adds.
        waitFor("the replies", () -> replies.getAdapter().getItemCount() == 16 && texts(d).contains("1人赞过>"));
        assertEquals("16条回复", ((TextView) d.findViewById(R.id.comment_replynum_tv)).getText().toString());
        RxBus.getInstace().post("loginSuccessed", ""); // a login elsewhere, the reply box never opened
        replies.scrollBy(0, 100000);
        waitFor("more replies", () -> replies.getAdapter().getItemCount() == 17);
        replies.scrollBy(0, 100000); // page 3 is empty: no more replies

        // Sending a reply while logged out opens UserLoginToCommentDialog; its phone-login button
        // replaces the fragment under the "login" tag with UserLoginDialog.
        d.findViewById(R.id.comment_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_et)).setText("同意");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitFor("the login prompt", () -> a.getSupportFragmentManager().findFragmentByTag("login") instanceof UserLoginToCommentDialog);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("login")).getDialog().findViewById(R.id.login_phone_tv).performClick();
        waitFor("the phone login", () -> a.getSupportFragmentManager().findFragmentByTag("login") instanceof UserLoginDialog
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("login")).getDialog() != null);
        android.app.Dialog login = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("login")).getDialog();
        // The number varies with the clock; the code the backend stores for it is read back below.
        String phone = "139" + (System.nanoTime() % 100000000);
        ((EditText) login.findViewById(R.id.phone_num_et)).setText(phone);
        login.findViewById(R.id.send_code_tv).performClick();
        // BackendServer records the SMS code it issued per phone, and the test types that code
        // back in.
        waitFor("the code", () -> BackendServer.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.code_et)).setText(BackendServer.lastSmsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // Logging in sends the reply typed before the prompt without another tap, taking the count
        // from 16 to 17.
        waitFor("the reply", () -> "17条回复".equals(((TextView) d.findViewById(R.id.comment_replynum_tv)).getText().toString()));
        // The stored reply quotes its parent: preText is the comment's text and preUserId its
        // author.
        assertTrue(BackendServer.state().replies.stream().anyMatch(r -> r.cmtId.equals(c.id) && r.repText.equals("同意")
                && r.userId.equals(UserModel.getUserId()) && r.preText.equals("看详情") && r.preUserId.equals(c.userId)));
        // The article's comment row shows the new reply count as well.
        assertEquals("17回复", ((TextView) row(a, first).findViewById(R.id.comment_reply_tv)).getText().toString());
        // A second login event must not send the reply again; the check further down finds only
        // one reply with this text.
        RxBus.getInstace().post("loginSuccessed", "");

        // After this login event the list holds 16 rows again, now with the new reply among them.
        waitFor("the new reply listed", () -> replies.getAdapter().getItemCount() == 16);
        replies.scrollBy(0, -100000);
        replies.scrollBy(0, 100000);
        // Paging forward again fetches page 2 and reaches 18 rows, one more than before the reply
        // was sent.
        waitFor("page 2 again", () -> replies.getAdapter().getItemCount() == 18);
        assertEquals(1, BackendServer.state().replies.stream().filter(r -> r.repText.equals("同意") && r.cmtId.equals(c.id)).count());
        replies.scrollToPosition(1);
        waitFor("reply row", () -> replies.findViewHolderForAdapterPosition(1) != null);
        // The like is checked against the reply the test sent, so that reply is expected at
        // adapter position 1.
        View like = replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_parise_layout);
        like.performClick();
        waitFor("the reply like", () -> "1".equals(((TextView) replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parise_num_tv)).getText().toString()));
        assertEquals(1, BackendServer.state().replies.stream().filter(r -> r.repText.equals("同意") && r.cmtId.equals(c.id)).findFirst().get().likeCount);
        later();
        replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_parise_layout).performClick();
        // With no likes left the count label shows "赞" instead of a number.
        waitFor("the reply unlike", () -> "赞".equals(((TextView) replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parise_num_tv)).getText().toString()));
    }
}
