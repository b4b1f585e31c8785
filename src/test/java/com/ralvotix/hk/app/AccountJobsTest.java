/*
 * Robolectric tests of the account flows against BackendServer: registration on first start and a
 * second start on the same device, SMS phone login and its input checks, social and Facebook
 * login, profile edits, log out and the text-size setting. The tests drive real activities and
 * dialogs by clicking their views, then poll with waitFor until the app's asynchronous replies
 * land. They assert on both the app's stored user and the server's state. Helpers from MeJobsTest
 * open the me tab, follow started activities and lay out screens.
 */
package com.ralvotix.hk.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.SettingActivity;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.user.FacebookLoginDialog;
import com.ralvotix.hk.app.ui.user.UserEditActivity;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.utils.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;
import server.BackendServer;

import static com.ralvotix.hk.app.MeJobsTest.meTab;
import static com.ralvotix.hk.app.MeJobsTest.next;
import static com.ralvotix.hk.app.MeJobsTest.screen;
import static com.ralvotix.hk.app.MeJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, phone and social login, log out and text size. */
public class AccountJobsTest extends TestSupport {

    /**
     * Reads the me-tab header name, which after a phone login is the phone number.
     */
    private static String name(HomeTabActivity home) {
        return ((TextView) home.findViewById(R.id.user_name_tv)).getText().toString();
    }

    /** The login dialog, opened from the logged-out "me" header. */
    private static UserLoginDialog loginDialog(HomeTabActivity home) {
        // Clicking the header while logged out shows the dialog under the tag "login". The wait is
        // needed because the dialog fragment is added after the click returns.
        home.findViewById(R.id.user_rl).performClick();
        waitFor("the login dialog", () -> home.getSupportFragmentManager().findFragmentByTag("login") != null);
        return (UserLoginDialog) home.getSupportFragmentManager().findFragmentByTag("login");
    }

    @Test
    public void startRegistersAndAKnownDeviceStaysItsUser() throws Exception {
        // The id the app holds now, compared with the id after the simulated restart below.
        String id = UserModel.getUserId();
        waitFor("the first-on answer", () -> Constant.IS_NEW_USER);
        // Registration counts as done once a user record is saved under sp_user.
        waitFor("the registration", () -> !SPUtils.getInstance("sp_user").getString("user", "").isEmpty());
        login();
        int users = BackendServer.state().users.size();

        // A second start of the app on this device: it is known, its user stays logged in.
        Field local = UserModel.class.getDeclaredField("mLocalUser");
        local.setAccessible(true);
        local.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
        waitFor("the first-on answer", () -> !Constant.IS_NEW_USER);
        // Ten rounds of draining pending replies with short pauses, so a late registration would
        // have happened before the asserts run.
        for (int i = 0; i < 10; i++) {
            waitFor("the replies", () -> true);
            sleep(50);
        }
        assertTrue(UserModel.isLogin());
        assertEquals(id, UserModel.getUserId());
        assertEquals(users, BackendServer.state().users.size());
    }

    @Test
    public void phoneLoginLogsInAndTheMeTabFollows() {
        HomeTabActivity home = meTab();
        UserLoginDialog dialog = loginDialog(home);
        // Makes a number unlikely to repeat across runs: nanoTime modulo 10^8 plus 10^8. For
        // example, a remainder of 23456789 gives 123456789 and the phone "139123456789".
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L);
        ((EditText) dialog.getView().findViewById(R.id.phone_num_et)).setText(phone);
        TextView send = dialog.getView().findViewById(R.id.send_code_tv);
        send.performClick();
        // The send button switches straight to its 60-second countdown label and is disabled,
        // before any server reply arrives.
        assertEquals("60秒后重新获取", send.getText().toString());
        assertFalse(send.isEnabled());
        // lastSmsCode is the code the server issued for this number; it is read back so it can be
        // typed in.
        waitFor("the SMS code", () -> BackendServer.lastSmsCode(phone) != null);
        waitFor("the sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) dialog.getView().findViewById(R.id.code_et)).setText(BackendServer.lastSmsCode(phone));
        dialog.getView().findViewById(R.id.login_btn).performClick();
        // The dialog closes itself on success, so its getDialog becomes null.
        waitFor("the login", () -> UserModel.isLogin() && dialog.getDialog() == null);
        waitFor("the me tab", () -> phone.equals(name(home)));
        // The server record must show the login and the same number the app stored.
        BackendServer.User user = BackendServer.state().users.get(UserModel.getUserId());
        assertTrue(user.loggedIn);
        assertEquals(phone, user.phoneNum);
        assertEquals(phone, UserModel.queryUser().getPhoneNum());
    }

    @Test
    public void phoneLoginChecksThePhoneAndTheCode() {
        HomeTabActivity home = meTab();
        UserLoginDialog dialog = loginDialog(home);
        TextView send = dialog.getView().findViewById(R.id.send_code_tv);
        send.performClick();
        // With an empty number the click only shows a toast and leaves the button enabled, so no
        // countdown starts.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        String phone = "137" + (System.nanoTime() % 100000000L + 100000000L);
        EditText code = dialog.getView().findViewById(R.id.code_et);
        ((EditText) dialog.getView().findViewById(R.id.phone_num_et)).setText(phone);
        send.performClick();
        waitFor("the SMS code", () -> BackendServer.lastSmsCode(phone) != null);
        // A five-digit code keeps login disabled; a six-digit code enables it.
        code.setText("12345");
        assertFalse(dialog.getView().findViewById(R.id.login_btn).isEnabled());
        // A six-digit code that is guaranteed to differ from the issued one.
        String wrong = BackendServer.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        code.setText(wrong);
        assertTrue(dialog.getView().findViewById(R.id.login_btn).isEnabled());
        dialog.getView().findViewById(R.id.login_btn).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserModel.isLogin());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void socialLoginMakesThePlatformUserTheUser() {
        HomeTabActivity home = meTab();
        // Social login is tried only after the server's new-device answer has arrived.
        waitFor("the first-on answer", () -> Constant.IS_NEW_USER);
        UserLoginDialog dialog = loginDialog(home);
        dialog.getView().findViewById(R.id.login_wechat_iv).performClick();
        waitFor("the login", () -> UserModel.isLogin());
        // The platform's user name becomes the user name both locally and on the server.
        assertEquals("Wechat user", UserModel.queryUser().getUserName());
        assertEquals("Wechat user", BackendServer.state().users.get(UserModel.getUserId()).userName);
        waitFor("the me tab", () -> "Wechat user".equals(name(home)));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        started(home, WebActivity.class);
    }

    @Test
    public void facebookPromptClosedBeforeTheLoginReturnsStillLogsIn() {
        HomeTabActivity home = meTab();
        waitFor("the first-on answer", () -> Constant.IS_NEW_USER);
        new FacebookLoginDialog().show(home.getSupportFragmentManager(), "facebook");
        home.getSupportFragmentManager().executePendingTransactions();
        View prompt = home.getSupportFragmentManager().findFragmentByTag("facebook").getView();
        // The prompt is closed right after the login starts, so the login reply arrives after the
        // dialog is gone; the success toast shows the reply is still handled.
        prompt.findViewById(R.id.login_facebook_tv).performClick();
        prompt.findViewById(R.id.login_close_iv).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor("the login", () -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserModel.isLogin());
    }

    @Test
    public void profileEditorOpensTheNameAndIntroDialogsOnTextWithEmoji() {
        login();
        // Names that end in a surrogate-pair emoji, on which the name and intro dialogs must still
        // open.
        UserModel.queryUser().setUserName("阿明\uD83D\uDE00");
        UserModel.queryUser().setUserTag("爱跑步\uD83D\uDE00");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        for (int row : new int[] {R.id.edit_name_rl, R.id.edit_tag_rl}) {
            edit.findViewById(row).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void profileEditorKeepsANewAvatarThroughLaterEdits() {
        login();
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        BackendServer.User me = BackendServer.state().users.get(UserModel.getUserId());
        String avatar = null;
        for (String region : new String[] {"香港", "九龙"}) {
            // The avatar row starts the photo picker, and its result is fed back with one local
            // image path.
            edit.findViewById(R.id.edit_avatar_rl).performClick();
            shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(new File("stubs/server/img/red.png").getAbsolutePath()))));
            waitFor("the new avatar", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
            // The server's avatar url after this upload; the region edit that follows must not
            // change it.
            avatar = me.headUrl;
            // Changing the region after the avatar must keep the new avatar; two rounds check this
            // for two different regions.
            RxBus.getInstace().post("updateRegion", region);
            waitFor("the region", () -> "修改地区成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the last avatar is compared, since each round uploads a new one.
        assertEquals(avatar, me.headUrl);
    }

    @Test
    public void logoutClearsTheUserAndTheMeTab() {
        // The returned phone is what the header shows for this user.
        String phone = MeJobsTest.signIn();
        HomeTabActivity home = meTab();
        waitFor("the user", () -> phone.equals(name(home)));
        home.findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        setting.findViewById(R.id.setting_logout_tv).performClick();
        // Logging out ends the settings screen, clears the login and wipes the saved user record.
        assertTrue(setting.isFinishing());
        assertFalse(UserModel.isLogin());
        assertTrue(SPUtils.getInstance("sp_user").getString("user", "").isEmpty());

        HomeTabActivity back = meTab();
        waitFor("the logged-out header", () -> "点击登录".equals(name(back)));
    }

    @Test
    public void textSizeIsKeptAndDrawsArticlesAndLists() {
        HomeTabActivity home = meTab();
        home.findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        RadioGroup sizes = setting.findViewById(R.id.setting_font_rg);
        // The fourth radio button, at index 3, is the largest size and is saved as 3 under
        // font_size.
        sizes.getChildAt(3).performClick();
        assertEquals(3, com.fenghj.android.utilslibrary.SPUtils.init().getInt("font_size", 1));

        HomeTabActivity news = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Text sizes are read in pixels, so the expected sp sizes are multiplied by scaledDensity.
        // For example, at a density of 1.5 a 21sp list title measures 31.5 px.
        float density = news.getResources().getDisplayMetrics().scaledDensity;
        waitFor("a list title at the largest size", () -> {
            screen(news);
            ArrayList<View> titles = new ArrayList<>();
            news.getWindow().getDecorView().findViewsWithText(titles, "行业观察", View.FIND_VIEWS_WITH_TEXT);
            // Only list-title views at exactly 21sp count; other views with the same text are
            // ignored.
            return titles.stream().anyMatch(t -> t.getId() == R.id.item_tilte_tv && ((TextView) t).getTextSize() == 21 * density);
        });
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(news, ArticleActivity.class).putExtra(ArticleActivity.UUID, "a001")).setup().get();
        waitFor("the article title at the largest size", () -> {
            screen(article);
            TextView title = article.findViewById(R.id.article_item_title_tv);
            return title != null && title.getTextSize() == 28 * density;
        });
    }
}
