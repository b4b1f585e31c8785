package com.ralvotix.hk.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.ralvotix.hk.app.data.local.DaoManager;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.user.UserConstract;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.utils.ReadTimeHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: the backend stand-in runs in the test JVM, the app's process-wide
 * singletons and the double-click guard's time are dropped after each test (a new Application
 * comes with each), and the helpers wait in real time for the app's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    @BeforeClass
    public static void startBackend() {
        backend();
    }

    public static BackendServer backend() {
        return BackendServer.start(Integer.getInteger("hk.port", 8066));
    }

    @After
    public void dropSingletons() throws Exception {
        clear(UserModel.class, "mLocalUser");
        clear(DaoManager.class, "INSTANCE");
        clear(RxBus.class, "INSTANCE");
        clear(ReadTimeHelper.class, "mHelper");
        Field lastClick = DoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Constant.IS_NEW_USER = false;
        Constant.need_wake_up = false;
        Glide.tearDown();
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static int phones;

    /** Logs a new user in through the app's own phone login (SMS code from the stand-in); returns the phone. */
    public static String login() {
        String phone = String.valueOf(13800000000L + (++phones) * 7919 + (System.nanoTime() % 7000));
        UserModel model = new UserModel();
        boolean[] sent = {false};
        model.updateUsers(phone, "", "", "", "", "", "", new UserConstract.UpdateCallback() {
            @Override
            public void updateSuccessed() {
                sent[0] = true;
            }

            @Override
            public void updateFailed() {
            }

            @Override
            public void updateStart() {
            }
        });
        waitFor("the SMS code", () -> sent[0]);
        model.findUsers(phone, BackendServer.lastSmsCode(phone), new UserConstract.LoginCallback() {
            @Override
            public void loginSuccessed() {
            }

            @Override
            public void loginFailed() {
            }
        });
        waitFor("the login", UserModel::isLogin);
        return phone;
    }

    /** Idles the main looper until done holds; fails after about 30 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            sleep(50);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
