/*
 * Hosts a four-tab home screen in which tags "1" to "4" are paired with fragment classes in a
 * shared FragmentCacheManager. switchFragment asks the manager to show a tag and marks the
 * matching tab text as selected. The chosen tag is kept in currentTag, saved on state loss and
 * read back on recreation. A separate button lays a SubmitWTTFragment over the content on the back
 * stack, and onBackPressed unwinds the video player, then that back stack, then asks for a second
 * press before finishing.
 */
package com.ralvotix.hk.app.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.Constant;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.SignBean;
import com.ralvotix.hk.app.ui.home.fragment.HomeCenterFragment;
import com.ralvotix.hk.app.ui.home.fragment.HomeUserNewFragment;
import com.ralvotix.hk.app.ui.infolist.fragment.InfoVideoFragment;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitModel;
import com.ralvotix.hk.app.ui.task.mvp.TaskConstract;
import com.ralvotix.hk.app.ui.wtt.fragment.SubmitWTTFragment;
import com.ralvotix.hk.app.ui.wtt.fragment.WTTTabFragment;
import com.ralvotix.hk.app.utils.FragmentCacheManager;

public class HomeTabActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tab_home_tv)     TextView tabhomeTv;
    @BindView(R.id.tab_video_tv)    TextView tabvideoTv;
    @BindView(R.id.tab_wtt_tv)      TextView tabwttTv;
    @BindView(R.id.tab_user_tv)     TextView tabuserTv;
    @BindView(R.id.ll_update_wtt)    LinearLayout tabUpdateLl;
    @BindView(R.id.fl_content)      View fl_content;
    private FragmentCacheManager mManager;
    /**
     * Tag of the tab on show; "1" is the default and must match one of the tags passed to the
     * manager.
     */
    private String currentTag = "1";
    /**
     * Milliseconds of the last back press that showed the exit toast; 0 makes the first press show
     * it.
     */
    private long lastTime=0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_tab;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Restores the tab written in onSaveInstanceState, so a recreated activity returns to the
        // same tab instead of the first.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString("currentTag");
        }
        mManager = FragmentCacheManager.instance();
        mManager.setUp(this, R.id.home_fl);

        mManager.addFragmentToCache("1", HomeCenterFragment.class);
        mManager.addFragmentToCache("2", InfoVideoFragment.class);
        mManager.addFragmentToCache("3", WTTTabFragment.class);
        mManager.addFragmentToCache("4", HomeUserNewFragment.class);

        // Touches the tab views, so they must already be bound at this point.
        switchFragment(currentTag);
        RecruitModel model=new RecruitModel();
        // Only the no-argument success callback sets the global flag; failure leaves it as it was.
        model.wakeStatus(new TaskConstract.RequestCallback() {
            @Override
            public void successed() {
                Constant.need_wake_up=true;
            }
            @Override
            public void successed(SignBean record) {}
            @Override
            public void successed(String money, int rank_num) {}
            @Override
            public void failed() {}
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentTag", currentTag);
    }

    private void switchFragment(String tag) {
        mManager.setCurrentFragment(tag);
        currentTag = tag;

        // Clears all four tabs first so at most one is selected; a tag outside "1" to "4" leaves
        // none selected.
        tabhomeTv.setSelected(false);
        tabvideoTv.setSelected(false);
        tabwttTv.setSelected(false);
        tabuserTv.setSelected(false);

        if (currentTag.equals("1")) {
            tabhomeTv.setSelected(true);
        } else if (currentTag.equals("2")) {
            tabvideoTv.setSelected(true);
        } else if (currentTag.equals("3")) {
            tabwttTv.setSelected(true);
        } else if (currentTag.equals("4")) {
            tabuserTv.setSelected(true);
        }

    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        tabhomeTv.setOnClickListener(v -> switchFragment("1"));
        tabvideoTv.setOnClickListener(v -> switchFragment("2"));
        tabwttTv.setOnClickListener(v -> switchFragment("3"));
        tabuserTv.setOnClickListener(v -> switchFragment("4"));
        tabUpdateLl.setOnClickListener(v -> {
            publishShow();
        });
    }

    private void publishShow() {
        // Reuses a fragment already held under "submit", otherwise makes a new one.
        SubmitWTTFragment fragment = (SubmitWTTFragment) getSupportFragmentManager()
                .findFragmentByTag("submit");
        if (fragment == null) {
            fragment = new SubmitWTTFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The back stack entry lets onBackPressed remove this overlay with popBackStackImmediate
        // before any exit prompt.
        transaction.add(R.id.fl_content, fragment, "submit").addToBackStack(null)
                .commit();
    }
    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, nothing else happens.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            int backCount = fm.getBackStackEntryCount();
            if (backCount > 0) {
                fm.popBackStackImmediate();
            }else{
                fastBack();
            }
        }else{
            fastBack();
        }
    }
    private void fastBack() {
        // Two presses within 3000 ms exit: with lastTime 0, a press at 10000 shows the toast and
        // sets lastTime to 10000; a press at 11500 is 1500 ms later and finishes, one at 13001
        // shows the toast again, and a gap of exactly 3000 finishes.
        if (System.currentTimeMillis() - lastTime > 3000) {
            lastTime = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出");
        } else {
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 2 returns to the home tab by clicking it, which runs its listener
        // and so switchFragment("1").
        if (requestCode==1&&resultCode==2){
            tabhomeTv.performClick();
        }
    }
}
