/*
 * Checks the launcher: each of its four tabs, once clicked, becomes selected and shows its own
 * fragment. It also checks that the device ends up registered both in the app's stored user and in
 * the backend.
 */
package com.ralvotix.hk.app;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;
import com.ralvotix.hk.app.ui.home.fragment.HomeCenterFragment;
import com.ralvotix.hk.app.ui.home.fragment.HomeUserNewFragment;
import com.ralvotix.hk.app.ui.infolist.fragment.InfoVideoFragment;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.fragment.WTTTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher with its four tabs, and the device's registration at the stand-in. */
public class StartTest extends TestSupport {

    @Test
    public void launcherShowsEachTabAndRegistersTheDevice() {
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Class<?>[] tabs = {HomeCenterFragment.class, InfoVideoFragment.class, WTTTabFragment.class,
                HomeUserNewFragment.class};
        int[] ids = {R.id.tab_home_tv, R.id.tab_video_tv, R.id.tab_wtt_tv, R.id.tab_user_tv};
        // Tabs are clicked from the user tab back to home. The shown fragment is the last visible
        // one in the fragment manager's list, and it must be that tab's class.
        for (int i = 3; i >= 0; i--) {
            TextView tab = activity.findViewById(ids[i]);
            tab.performClick();
            waitFor("tab " + (i + 1), () -> tab.isSelected());
            Fragment shown = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertEquals(tabs[i], shown.getClass());
        }

        String userId = UserModel.getUserId();
        // Registration counts as done once the sp_user preferences hold a non-empty user. After
        // that, the backend must know the id, and queryUser must return the same one.
        waitFor("the registration", () -> !SPUtils.getInstance("sp_user").getString("user", "").isEmpty());
        assertTrue(BackendServer.state().users.containsKey(userId));
        assertEquals(userId, UserModel.queryUser().getUserId());
    }
}
