/*
 * initView sets up a three-page tab pager, and initData asks the presenter for the invitation
 * code. showInviteCode both displays the code and keeps it in mInviteCode. shareClick reads only
 * that stored field, so what it does depends on whether the code has been delivered yet.
 */
package com.ralvotix.hk.app.ui.recruit.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.ui.recruit.adapter.RecruitAdapter;
import com.ralvotix.hk.app.ui.recruit.fragment.AwardRuleFragment;
import com.ralvotix.hk.app.ui.recruit.fragment.MinePrenticeFragment;
import com.ralvotix.hk.app.ui.recruit.fragment.RousePrenticeFragment;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitConstract;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Recruiting apprentices: shows the user's invitation code above three tabs (rules, my
 * apprentices, waking apprentices); the tabs share the invitation through shareClick.
 */
public class RecruitActivity extends BaseSwipeBackActivity<RecruitConstract.Presenter> implements RecruitConstract.View {
    @BindView(R.id.top_back)
    TextView top_back;
    @BindView(R.id.recruit_code_tv)
    TextView codeTv;
    @BindView(R.id.recruit_tb)
    TabLayout recruit_tb;
    @BindView(R.id.recruit_vp)
    ViewPager recruit_vp;

    /**
     * Null until showInviteCode runs. Because shareClick tests it with TextUtils.isEmpty, an empty
     * code delivered by the presenter also counts as missing.
     */
    private String mInviteCode;

    /**
     * Needs no extras: everything the screen shows is requested after it opens.
     */
    public static void intentActivty(Activity activity) {
        activity.startActivity(new Intent(activity, RecruitActivity.class));
    }

    @Override
    public void setPresenter() {
        // Both initData and shareClick call through this presenter.
        presenter = new RecruitPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void initView() {
        top_back.setOnClickListener(view -> finish());
        // fragmentList and strList are parallel: tab i shows strList[i] above fragmentList[i].
        // Reordering or adding a page means changing both lists together, for example index 1
        // pairs 我的徒弟 with MinePrenticeFragment.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> strList = new ArrayList<>();
        fragmentList.add(new AwardRuleFragment());
        fragmentList.add(new MinePrenticeFragment());
        fragmentList.add(new RousePrenticeFragment());
        strList.add("收徒奖励");
        strList.add("我的徒弟");
        strList.add("唤醒徒弟");
        recruit_vp.setAdapter(new RecruitAdapter(getSupportFragmentManager(), fragmentList, strList));
        // The TabLayout takes its tabs and titles from the pager's adapter set on the line before.
        recruit_tb.setupWithViewPager(recruit_vp);
    }

    @Override
    protected void initData() {
        presenter.requestInviteCode();
    }

    @Override
    public void showInviteCode(String code) {
        mInviteCode = code;
        codeTv.setText(code);
    }

    /**
     * Shares the invitation with the code to platform; a null platform lets the user choose.
     * Before the code has arrived it is asked for again instead.
     */
    public void shareClick(String platform) {
        if (TextUtils.isEmpty(mInviteCode)) {
            presenter.requestInviteCode();
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(getString(R.string.app_name));
        // The shared text is only the code after a fixed label, and the title is the app name from
        // resources.
        oks.setText("我的邀请码：" + mInviteCode);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.show(this);
    }
}
