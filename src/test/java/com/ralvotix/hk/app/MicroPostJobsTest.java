/*
 * Covers the micro-post tab end to end. Each test seeds posts, comments and replies straight into
 * BackendServer.state(), drives HomeTabActivity and the screens it starts, and then checks both
 * the widgets and the records the app's requests changed on the server side. Shared helpers find a
 * feed fragment by its type argument, wait for the card or row holding a text, take the next
 * started intent and confirm toasts. Almost every wait goes through await, which moves the looper
 * on in 100 ms steps with short real sleeps between them. The static seq counter and nanoTime
 * suffixes keep seeded ids and texts unique among records left by other tests.
 */
package com.ralvotix.hk.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.activity.ForwardTopicActivity;
import com.ralvotix.hk.app.ui.wtt.activity.InputSubmitActivity;
import com.ralvotix.hk.app.ui.wtt.activity.SingleUserTopicActivity;
import com.ralvotix.hk.app.ui.wtt.activity.TopicDetailsActivity;
import com.ralvotix.hk.app.ui.wtt.bar.DynamicView;
import com.ralvotix.hk.app.ui.wtt.fragment.WTTListFragment;
import com.ralvotix.hk.app.ui.wtt.fragment.WTTTabFragment;
import com.ralvotix.hk.app.utils.image.ImagePreviewActivity;
import com.sum.lib.rvadapter.RecyclerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.iwf.photopicker.PhotoPickerActivity;
import server.BackendServer;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Micro-posts (tab 3): feeds, card actions, publishing, forwarding, post and comment details, a user's page. */
@Config(qualifiers = "w360dp-h640dp")
public class MicroPostJobsTest extends TestSupport {

    // ---------------------------------------------------------------- feeds and a user's page

    @Test
    public void hotFeedListsPostsAndTheEmptyFollowFeedSaysSoUntilAFollowInHot() {
        login();
        // The nanoTime suffix makes the text unique, so card() cannot match an older post.
        BackendServer.Topic t = post("阿杰", "湖边散步" + System.nanoTime());
        HomeTabActivity home = wttTab();
        assertTrue(texts(card(feed(home, 2), t.textZh)).contains("阿杰"));
        followTab(home);
        // The user follows nobody yet, so the follow feed shows its empty message.
        await("the empty 关注 feed", () -> texts(feed(home, 1)).contains("暂无动态信息哦~"));

        ((TabLayout) home.findViewById(R.id.income_tb)).getTabAt(1).select();
        idle(300);
        card(feed(home, 2), t.textZh).findViewById(R.id.tv_add_notice).performClick();
        toast("关注成功");
        followTab(home);
        // Once the author is followed, the same post also appears in the follow feed.
        assertTrue(texts(card(feed(home, 1), t.textZh)).contains("阿杰"));
    }

    @Test
    public void userPageLoadsTenPostsAPageAndAnEmptyPageSaysSo() {
        BackendServer.Topic first = post("阿页", "第0条");
        // Eleven more posts by the same author bring the total to twelve, two more than the first
        // page of ten.
        for (int i = 1; i < 12; i++) {
            post(first.userId, "阿页", "第" + i + "条");
        }
        Activity page = userPage(first.userId, "阿页");
        RecyclerView list = page.findViewById(R.id.infolist_rv);
        await("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end triggers the next page load.
        list.scrollBy(0, 100000);
        await("the second page", () -> list.getAdapter().getItemCount() == 12);
        // A further scroll with everything loaded must not add or duplicate rows; the count stays
        // at twelve.
        list.scrollBy(0, 100000);
        idle(1000);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(texts(page.getWindow().getDecorView()).contains("阿页"));

        // A fresh, unknown user id has no posts, so that page shows its empty message.
        Activity empty = userPage("test-nobody" + System.nanoTime(), "无名");
        await("the empty page", () -> texts(empty.getWindow().getDecorView()).contains("暂无动态哦~"));
    }

    // ---------------------------------------------------------------- card actions

    @Test
    public void cardCommentsLikesAndFollowsBehindTheLoginCheck() {
        BackendServer.Topic t = post("阿卡", "今天天气好" + System.nanoTime());
        HomeTabActivity home = wttTab();
        View feed = feed(home, 2);
        // fl_3 is the like button; while logged out it opens the login dialog fragment and records
        // no like.
        card(feed, t.textZh).findViewById(R.id.fl_3).performClick();
        idle(300);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("login") != null);
        assertTrue(t.likers.isEmpty());

        login();
        String me = UserModel.getUserId();
        // fl_2 opens the comment dialog, whose submit button stays disabled until text is entered.
        card(feed, t.textZh).findViewById(R.id.fl_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView submit = dialog.findViewById(R.id.submit_tv);
        assertFalse(submit.isEnabled());
        ((EditText) dialog.findViewById(R.id.comment_et)).setText("说得好");
        submit.performClick();
        toast("评论成功");
        // The card's count is re-read on each poll because the feed may rebind a fresh card after
        // the comment.
        await("the comment count", () -> "1".equals(text(card(feed, t.textZh), R.id.tv_2)));
        assertEquals(1, t.cmtCnt);

        // The same like button toggles: the first click likes and the second removes the like,
        // each checked in the server's likers.
        card(feed, t.textZh).findViewById(R.id.fl_3).performClick();
        toast("点赞成功");
        await("the like count", () -> "1".equals(text(card(feed, t.textZh), R.id.tv_3)));
        assertTrue(t.likers.contains(me));
        card(feed, t.textZh).findViewById(R.id.fl_3).performClick();
        toast("取消点赞");
        await("the like count", () -> "0".equals(text(card(feed, t.textZh), R.id.tv_3)));
        assertFalse(t.likers.contains(me));

        // The follow button toggles the same way, and each state is checked against the server's
        // follow records.
        card(feed, t.textZh).findViewById(R.id.tv_add_notice).performClick();
        toast("关注成功");
        await("已关注", () -> "已关注".equals(text(card(feed, t.textZh), R.id.tv_add_notice)));
        assertTrue(follows(me, t.userId));
        card(feed, t.textZh).findViewById(R.id.tv_add_notice).performClick();
        toast("取消关注");
        await("关注", () -> "关注".equals(text(card(feed, t.textZh), R.id.tv_add_notice)));
        assertFalse(follows(me, t.userId));
    }

    @Test
    public void ownCardExpandsOpensAndIsDeletedAfterConfirming() {
        login();
        // Eight "<br>" breaks after a first line give nine lines, enough for the card to offer its
        // expand toggle.
        StringBuilder lines = new StringBuilder("长文" + System.nanoTime());
        for (int i = 0; i < 8; i++) {
            lines.append("<br>第").append(i).append("行");
        }
        // The first picture url is taken from whichever post comes first in the server's topics,
        // so this needs at least one post there with a picture.
        BackendServer.Topic t = post(UserModel.getUserId(), UserModel.queryUser().getUserName(), lines.toString(),
                BackendServer.state().topics.values().iterator().next().littleUrls.get(0), "http://127.0.0.1:1/b.jpg");
        HomeTabActivity home = wttTab();
        View feed = feed(home, 2);
        DynamicView card = card(feed, t.textZh);
        // The follow button is hidden on the user's own card.
        assertEquals(View.GONE, card.findViewById(R.id.tv_add_notice).getVisibility());
        TextView expand = card.findViewById(R.id.tv_expand);
        await("the expand toggle", () -> expand.isShown() && "全部".equals(expand.getText().toString()));
        expand.performClick();
        idle(300);
        assertEquals("收起", expand.getText().toString());
        expand.performClick();
        idle(300);
        assertEquals("全部", expand.getText().toString());

        // Each click below starts a screen, and next() takes those intents in order: image
        // preview, the author's page, then the post details carrying the post as a serializable
        // extra.
        card.findViewById(R.id.iv_img1).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), next(home).getComponent().getClassName());
        card.findViewById(R.id.tv_name).performClick();
        Intent user = next(home);
        assertEquals(SingleUserTopicActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(t.userId, user.getStringExtra("userId"));
        card.performClick();
        Intent details = next(home);
        assertEquals(TopicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(t.uuid, ((TopicBean) details.getSerializableExtra("data")).getUuid());

        // Deleting needs the confirmation dialog; only its positive button removes the card and
        // marks the post deleted on the server.
        card.findViewById(R.id.iv_remove_topic).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除该条动态吗?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the card gone", () -> !contains(feed, t.textZh));
        await("the post deleted at the stand-in", () -> t.deleted);
    }

    // ---------------------------------------------------------------- publishing

    @Test
    public void publishedTextReachesTheStandInAndTopsTheHotFeed() {
        login();
        HomeTabActivity home = wttTab();
        // The test starts on the follow tab so that the later switch to the hot tab after
        // publishing can be seen.
        followTab(home);
        // Opens the publish menu; the text entry then starts the input screen with type 1.
        home.findViewById(R.id.ll_update_wtt).performClick();
        idle(300);
        home.findViewById(R.id.ll_text).performClick();
        Intent intent = next(home);
        assertEquals(1, intent.getIntExtra("type", 0));
        InputSubmitActivity input = Robolectric.buildActivity(InputSubmitActivity.class, intent).setup().get();
        // Submitting with no text is refused with a toast and sends nothing.
        input.findViewById(R.id.txt_submit).performClick();
        toast("请输入发布内容");

        String text = "新鲜事" + System.nanoTime();
        ((EditText) input.findViewById(R.id.ed_input)).setText(text);
        input.findViewById(R.id.txt_submit).performClick();
        toast("发布成功");
        // After a successful publish the input screen closes itself.
        assertTrue(input.isFinishing());
        BackendServer.Topic t = mine(text);
        assertTrue(t.littleUrls.isEmpty());
        TabLayout tabs = home.findViewById(R.id.income_tb);
        // Publishing moves the home screen to the hot tab, and the new post is the first entry of
        // that list.
        await("the hot tab", () -> tabs.getSelectedTabPosition() == 1);
        RecyclerView hot = feed(home, 2).findViewById(R.id.infolist_rv);
        await("the post first", () -> text.equals(((TopicBean) ((RecyclerAdapter<?>) hot.getAdapter())
                .getDataHolders().get(0).getData()).getTextZh()));
    }

    @Test
    public void pickedImagesUploadOneByOneAFailedOneRetriesAndXRemoves() throws Exception {
        login();
        HomeTabActivity home = wttTab();
        home.findViewById(R.id.ll_update_wtt).performClick();
        idle(300);
        home.findViewById(R.id.ll_xiangce).performClick();
        InputSubmitActivity input = Robolectric.buildActivity(InputSubmitActivity.class, next(home)).setup().get();
        // Three files are written where the picker reads them; b.png holds three bytes that are
        // not an image.
        File dir = input.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File a = image(new File(dir, "a.png"), Color.RED);
        // With invalid image data disallowed, the shadow decoder fails on b.png, so that upload
        // fails.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = new File(dir, "b.png");
        write(broken, new byte[]{1, 2, 3});
        image(new File(dir, "c.png"), Color.BLUE);
        idle(300);
        // The input screen opens the picker by itself once created and idled.
        Intent pick = next(input);
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class).get(0);
        for (int i = 0; i < 3; i++) {
            // Selects the first three grid items, one per written file.
            grid.performItemClick(null, i, i);
        }
        find(picker.getWindow().getDecorView(), android.widget.Button.class).get(0).performClick();
        // The picker's result is passed back by hand, as Robolectric does not deliver results
        // between separately built activities.
        shadowOf(input).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        RecyclerView cells = input.findViewById(R.id.recycler_view);
        // Three picked images plus the trailing add cell make four.
        await("three cells and the add cell", () -> cells.getAdapter().getItemCount() == 4);
        await("the failed upload", () -> texts(cells).contains("点击重试"));
        // b.png is rewritten as a valid PNG before the retry so that the second upload can
        // succeed.
        image(broken, Color.GREEN);
        TextView retry = find(cells, TextView.class).stream().filter(v -> "点击重试".equals(v.getText().toString())).findFirst().get();
        retry.performClick();
        // Done once no cell still shows either the retry text or the uploading text.
        await("the retried upload", () -> !texts(cells).contains("点击重试") && !texts(cells).contains("上传中..."));

        // Removes the third cell (position 2), which leaves two images and the add cell.
        cells.getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_delete).performClick();
        await("the X removed a cell", () -> cells.getAdapter().getItemCount() == 3);
        String text = "三张图" + System.nanoTime();
        ((EditText) input.findViewById(R.id.ed_input)).setText(text);
        input.findViewById(R.id.txt_submit).performClick();
        toast("发布成功");
        assertEquals(2, mine(text).littleUrls.size());
        // Removing or uploading an image does not delete the source file.
        assertTrue(a.exists());
    }

    @Test
    public void videoAsksForTheCameraAndIsTranscodedAndUploadedWithItsThumbnail() throws Exception {
        login();
        HomeTabActivity home = wttTab();
        home.findViewById(R.id.ll_update_wtt).performClick();
        idle(300);
        home.findViewById(R.id.ll_paishe).performClick();
        Intent intent = next(home);
        // The camera permission is denied for the first screen only; the denial result is then
        // delivered straight to the permission fragment with request code 1, which must show the
        // explaining dialog.
        shadowOf(home.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        InputSubmitActivity refused = Robolectric.buildActivity(InputSubmitActivity.class, intent).setup().get();
        idle(300);
        shadowOf(refused).grantPermissions();
        Fragment asking = refused.getSupportFragmentManager().findFragmentByTag("PermissionUtils");
        asking.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle(300);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请您授予拍照权限"));

        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        InputSubmitActivity input = Robolectric.buildActivity(InputSubmitActivity.class, intent).setup().get();
        idle(300);
        Intent capture = next(input);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // 20L << 20 is 20 × 1,048,576 = 20,971,520 bytes, the recording size limit.
        assertEquals(20L << 20, capture.getLongExtra(MediaStore.EXTRA_SIZE_LIMIT, 0));
        // The app writes the capture file into the external cache when storage is mounted and into
        // the internal cache otherwise, so the same rule finds the file it created under "video".
        File cache = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? input.getExternalCacheDir() : input.getCacheDir();
        File video = new File(cache, "video").listFiles()[0];
        write(video, new byte[4096]);
        // The shadow retriever only returns metadata and frames registered for this path: 320×240,
        // 2000 ms, and a frame at 1,000,000 µs (one second).
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // The result carries no data intent; the app reads the file it named before the capture.
        shadowOf(input).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, input.findViewById(R.id.fl_video_content).getVisibility());
        input.findViewById(R.id.iv_video_play).performClick();
        // Playing the preview must grant read access to the video's URI.
        assertTrue((next(input).getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        String text = "短视频" + System.nanoTime();
        ((EditText) input.findViewById(R.id.ed_input)).setText(text);
        input.findViewById(R.id.txt_submit).performClick();
        await("the upload", () -> ShadowToast.showedToast("视频上传完成,发布中"));
        // A second submit while publishing must not create a second post; after a one-second wait
        // exactly one post has this text.
        input.findViewById(R.id.txt_submit).performClick(); // again while publishing
        toast("发布成功");
        sleep(1000);
        assertEquals(1, BackendServer.state().topics.values().stream().filter(p -> text.equals(p.textZh)).count());
        BackendServer.Topic t = mine(text);
        // The uploaded media url is an .mp4, and the cover taken from the frame is a .jpg.
        assertTrue(t.littleUrls.get(0).endsWith(".mp4"));
        assertTrue(t.videoPic.endsWith(".jpg"));
    }

    // ---------------------------------------------------------------- forwarding

    @Test
    public void forwardShowsTheOriginalAndTheFollowFeedShowsTheForward() {
        login();
        BackendServer.Topic t = post("阿转", "值得一看" + System.nanoTime());
        HomeTabActivity home = wttTab();
        DynamicView card = card(feed(home, 2), t.textZh);
        // The card reference stays valid after switching to the follow tab, so it can still be
        // clicked.
        followTab(home);
        card.findViewById(R.id.fl_1).performClick();
        Intent intent = next(home);
        assertEquals(ForwardTopicActivity.class.getName(), intent.getComponent().getClassName());
        ForwardTopicActivity forward = Robolectric.buildActivity(ForwardTopicActivity.class, intent).setup().get();
        List<String> shown = texts(forward.getWindow().getDecorView());
        assertTrue(shown.contains("@阿转") && shown.contains(t.textZh));
        forward.findViewById(R.id.txt_submit).performClick();
        toast("转发成功");
        // The forward is stored under its default text and points back to the original through
        // articleId; the original's forward count goes to 1.
        BackendServer.Topic f = mine("转发微头条");
        assertEquals(t.uuid, f.articleId);
        assertEquals(1, t.transfer);

        // The forward shows up in the follow feed with the original's text inside it.
        DynamicView shared = card(feed(home, 1), "转发微头条");
        assertTrue(text(shared, R.id.tv_forward_content).contains(t.textZh));
        shared.findViewById(R.id.fl_dynamic_content).performClick();
        Intent byId = next(home);
        // Tapping the embedded original opens the details by id only, so that page must load the
        // post from the server.
        assertEquals(t.uuid, byId.getStringExtra("id"));
        TopicDetailsActivity details = Robolectric.buildActivity(TopicDetailsActivity.class, byId).setup().get();
        await("the original by id", () -> contains(details.getWindow().getDecorView(), t.textZh));
    }

    // ---------------------------------------------------------------- post details and comment details

    @Test
    public void detailsPageCommentsAndTakesCommentsLikesAndReplies() {
        login();
        BackendServer.Topic t = post("阿详", "详情页" + System.nanoTime());
        // Eleven comments: the first page shows the post plus ten comments (eleven items), and
        // scrolling loads the eleventh (twelve).
        for (int i = 0; i < 11; i++) {
            comment(t, "c" + i);
        }
        TopicDetailsActivity details = details(t);
        View root = details.getWindow().getDecorView();
        RecyclerView list = details.findViewById(R.id.topic_rv);
        await("the post and ten comments", () -> list.getAdapter().getItemCount() == 11 && contains(root, t.textZh));
        list.scrollBy(0, 100000);
        await("the eleventh comment", () -> list.getAdapter().getItemCount() == 12);

        // The post card inside the details page has its own comment button, separate from the
        // feed's.
        DynamicView card = card(root, t.textZh);
        card.findViewById(R.id.fl_2).performClick();
        submit("我的评论");
        toast("评论成功");
        await("my comment listed", () -> contains(root, "我的评论"));

        View row = row(list, "c10");
        // The list is scrolled back to the top and then searched again for the new comment.
        list.scrollToPosition(0);
        row = row(list, "我的评论");
        row.findViewById(R.id.tv_num_like).performClick();
        toast("点赞成功");
        View liked = row;
        // A final copy of the row, so that the lambda can capture it.
        await("the like count", () -> "1".equals(text(liked, R.id.tv_num_like)));
        // On a comment row a second like does not toggle; it is refused with a toast.
        row.findViewById(R.id.tv_num_like).performClick();
        toast("您已经点赞过了");

        row.findViewById(R.id.tv_num_comment).performClick();
        submit("回一句");
        toast("回复成功");
        // Replying to a comment raises that row's reply count to 1.
        assertEquals("1", text(row, R.id.tv_num_comment));
        assertTrue(BackendServer.state().topicReplies.stream().anyMatch(r -> r.content.equals("回一句") && r.articleId.equals(t.uuid)));
    }

    @Test
    public void commentDetailsListRepliesAndTakeRepliesAndLikes() {
        login();
        String me = UserModel.getUserId();
        BackendServer.Topic t = post("阿评", "评论详情" + System.nanoTime());
        BackendServer.TopicComment c = comment(t, "楼主好");
        // One reply is by the post's author and one by the logged-in user; the two rows get
        // different labels.
        reply(c, t.userId, "阿评", "别人的回复");
        reply(c, me, UserModel.queryUser().getUserName(), "我的回复");
        TopicDetailsActivity details = details(t);
        RecyclerView list = details.findViewById(R.id.topic_rv);
        // Two items: the post and its single comment.
        await("the comment", () -> list.getAdapter().getItemCount() == 2);
        // Tapping a comment opens the comment details sheet inside the same activity.
        row(list, "楼主好").performClick();
        idle(300);
        View sheet = details.findViewById(R.id.topic_comment_fl);
        await("two replies", () -> texts(sheet).contains("2条回复"));
        RecyclerView replies = sheet.findViewById(R.id.comment_list_rv);
        assertEquals("自己", text(row(replies, "我的回复"), R.id.tv_reply));
        assertEquals("回复", text(row(replies, "别人的回复"), R.id.tv_reply));

        // The comment's like control in the sheet toggles its label and the comment's likers on
        // the server.
        TextView like = sheet.findViewById(R.id.comment_parise_iv);
        like.performClick();
        toast("点赞成功");
        assertEquals("取消", like.getText().toString());
        assertTrue(c.likers.contains(me));
        like.performClick();
        toast("取消点赞");
        assertEquals("点赞", like.getText().toString());
        assertFalse(c.likers.contains(me));

        View other = row(replies, "别人的回复");
        BackendServer.TopicReply theirs = BackendServer.state().topicReplies.stream().filter(r -> r.content.equals("别人的回复") && r.cmtId.equals(c.id)).findFirst().get();
        other.findViewById(R.id.tv_num_like).performClick();
        toast("点赞成功");
        // Likes on a reply are recorded in that reply's adtNum2List.
        assertTrue(theirs.adtNum2List.contains(me));
        other.findViewById(R.id.tv_num_like).performClick();
        toast("取消点赞");
        assertFalse(theirs.adtNum2List.contains(me));

        // Tapping reply on one's own reply opens no dialog.
        row(replies, "我的回复").findViewById(R.id.tv_reply).performClick();
        idle(300);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        other.findViewById(R.id.tv_reply).performClick();
        submit("回你");
        toast("回复成功");
        // A reply to a reply is shown with an @-prefix naming the replied user, and is stored with
        // replyId set to that user's id.
        await("the reply to a reply", () -> contains(replies, "回复@阿评： 回你"));
        assertTrue(BackendServer.state().topicReplies.stream().anyMatch(r -> r.content.equals("回你") && r.replyId.equals(t.userId)));

        sheet.findViewById(R.id.comment_tv).performClick();
        submit("底部回复");
        toast("回复成功");
        // Two seeded replies plus the two sent here make four.
        await("four replies", () -> texts(sheet).contains("4条回复") && contains(replies, "底部回复"));
    }

    // ---------------------------------------------------------------- helpers

    private static int seq;

    /** A post put straight into the stand-in, newer than any there, by a user it makes up unless given. */
    private static BackendServer.Topic post(String userName, String text) {
        // The made-up user id is unique, so each such post has an author nobody follows yet.
        return post("test-u" + System.nanoTime(), userName, text);
    }

    private static BackendServer.Topic post(String userId, String userName, String text, String... pictures) {
        BackendServer.State state = BackendServer.state();
        // Holds the BackendServer class lock while inserting, so the insert cannot interleave with
        // other code that locks the same class.
        synchronized (BackendServer.class) {
            BackendServer.Topic t = new BackendServer.Topic();
            t.uuid = "test-t" + (++seq) + "-" + System.nanoTime();
            t.userId = userId;
            t.userName = userName;
            t.textZh = text;
            // Stamped with the current time, so the new post sorts ahead of older ones.
            t.pubTime = System.currentTimeMillis();
            t.littleUrls.addAll(java.util.Arrays.asList(pictures));
            state.topics.put(t.uuid, t);
            return t;
        }
    }

    private static BackendServer.TopicComment comment(BackendServer.Topic t, String content) {
        BackendServer.TopicComment c = new BackendServer.TopicComment();
        c.id = "test-c" + (++seq) + "-" + System.nanoTime();
        c.articleId = t.uuid;
        c.puserId = t.userId;
        c.userId = "test-u" + System.nanoTime();
        c.userName = "路人" + seq;
        c.content = content;
        // Times of 1000 × seq keep comments ordered as they were seeded.
        c.createTimeUnix = 1000L * seq;
        BackendServer.state().topicComments.add(c);
        // The post's comment count is raised along with the list, so the two stay consistent.
        t.cmtCnt++;
        return c;
    }

    private static void reply(BackendServer.TopicComment c, String userId, String userName, String content) {
        BackendServer.TopicReply r = new BackendServer.TopicReply();
        r.uuid = "test-r" + (++seq) + "-" + System.nanoTime();
        r.articleId = c.articleId;
        r.cmtId = c.id;
        r.userId = userId;
        r.userName = userName;
        r.content = content;
        r.createTimeUnix = 1000L * seq;
        BackendServer.state().topicReplies.add(r);
        // The comment's reply count is kept in step with the seeded reply.
        c.plNum++;
    }

    private static BackendServer.Topic mine(String text) {
        String me = UserModel.getUserId();
        BackendServer.Topic[] found = {null};
        // Polls until a post by the logged-in user with exactly this text exists; the assignment
        // inside the test keeps the match for the return.
        await("the post at the stand-in", () -> (found[0] = BackendServer.state().topics.values().stream()
                .filter(t -> me.equals(t.userId) && text.equals(t.textZh)).findFirst().orElse(null)) != null);
        return found[0];
    }

    private static boolean follows(String userId, String preUserId) {
        return BackendServer.state().userFollows.stream().anyMatch(f -> f.userId.equals(userId) && f.preUserId.equals(preUserId));
    }

    /** The launcher, on the micro-post tab. */
    private static HomeTabActivity wttTab() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.tab_wtt_tv).performClick();
        idle(300);
        return home;
    }

    private static void followTab(HomeTabActivity home) {
        TabLayout tabs = home.findViewById(R.id.income_tb);
        // Tab 0 is the follow feed.
        tabs.getTabAt(0).select();
        idle(300);
    }

    /** The view of the feed of the given type (1 关注, 2 热门). */
    private static View feed(HomeTabActivity home, int type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WTTTabFragment) {
                for (Fragment list : f.getChildFragmentManager().getFragments()) {
                    // Each list fragment under the tab fragment carries its feed type in its
                    // arguments; a missing feed fails the test.
                    if (list instanceof WTTListFragment && list.getArguments().getInt("type") == type) {
                        return list.getView();
                    }
                }
            }
        }
        throw new AssertionError("no feed " + type);
    }

    /** The card showing text, once its list has it (scrolled to it). */
    private static DynamicView card(View root, String text) {
        DynamicView[] found = {null};
        // Each poll scrolls every list to the position whose bound post has this text, then idles
        // so that card is laid out and bound.
        await("the card " + text, () -> {
            for (RecyclerView rv : find(root, RecyclerView.class)) {
                if (rv.getAdapter() instanceof RecyclerAdapter) {
                    List<?> holders = ((RecyclerAdapter<?>) rv.getAdapter()).getDataHolders();
                    for (int i = 0; i < holders.size(); i++) {
                        Object data = ((com.sum.lib.rvadapter.RecyclerDataHolder<?>) holders.get(i)).getData();
                        if (data instanceof TopicBean && text.equals(((TopicBean) data).getTextZh())) {
                            rv.scrollToPosition(i);
                        }
                    }
                }
            }
            ShadowLooper.idleMainLooper();
            for (DynamicView v : find(root, DynamicView.class)) {
                // The card shows the text rendered from HTML, so "<br>" lines are compared after
                // conversion. Detached views left over from recycling are skipped.
                if (v.getParent() != null && android.text.Html.fromHtml(text).toString().equals(text(v, R.id.tv_content))) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The row of list that shows text in its tv_content. */
    private static View row(RecyclerView list, String text) {
        View[] found = {null};
        await("the row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // Matches on the end of the text because reply rows put an @-prefix before the
                // content; each miss scrolls the list another 300 px.
                if (child.findViewById(R.id.tv_content) != null && text(child, R.id.tv_content).endsWith(text)) {
                    found[0] = child;
                    return true;
                }
            }
            list.scrollBy(0, 300);
            return false;
        });
        return found[0];
    }

    private static Activity userPage(String userId, String name) {
        Activity from = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // open builds the intent from a fresh home screen; the page is then built from that
        // intent.
        SingleUserTopicActivity.open(from, userId, name, "");
        return Robolectric.buildActivity(SingleUserTopicActivity.class, next(from)).setup().get();
    }

    private static TopicDetailsActivity details(BackendServer.Topic t) {
        HomeTabActivity home = wttTab();
        card(feed(home, 2), t.textZh).performClick();
        return Robolectric.buildActivity(TopicDetailsActivity.class, next(home)).setup().get();
    }

    /** Sends text from the comment dialog shown, past the double-tap guard (half a second). */
    private static void submit(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_et)).setText(text);
        // The wait is real time, not looper time.
        sleep(600);
        dialog.findViewById(R.id.submit_tv).performClick();
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen opened", intent != null);
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean contains(View root, String text) {
        return texts(root).stream().anyMatch(s -> s.contains(text));
    }

    private static void toast(String text) {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // The toast record is cleared so that a later wait cannot match a stale toast with the
        // same text.
        ShadowToast.reset();
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The search includes root itself and goes depth-first through every descendant, visible
        // or not.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Runs the main looper with the clock moving (delayed refreshes and uploads), until done holds. */
    private static void await(String what, BooleanSupplier done) {
        // At most 150 polls, each advancing the looper 100 ms and sleeping 50 ms, about 15 s of
        // looper time. A last check after the loop fails with the name of what was awaited.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            sleep(50);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A picture file as a camera leaves it (a real PNG). */
    private static File image(File file, int color) throws IOException {
        // A 64×64 RGB image with only its top-left pixel set to the colour, written as a real PNG.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, color);
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    private static void write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        // Overwrites any existing file, which is how b.png is corrupted and then replaced.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
