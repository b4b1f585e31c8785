/*
 * Shows two topic lists in a swipeable pager with tabs, one list fragment built with type 1 and
 * one with type 2. The pager starts on the second tab and returns to it after each "topic_publish"
 * bus event.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.recruit.adapter.RecruitAdapter;

import java.util.ArrayList;
import java.util.List;

public class WTTTabFragment extends BaseFragment {

    @BindView(R.id.income_tb)
    TabLayout income_tb;
    @BindView(R.id.income_vp)
    ViewPager income_vp;

    RecruitAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wtt_tab;
    }

    @Override
    protected void initView() {
        List<Fragment> list = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Pages keep the order they are added in, and titleList labels each tab by matching index,
        // so both lists must stay the same length.
        list.add(WTTListFragment.newInstance(1));
        list.add(WTTListFragment.newInstance(2));
        titleList.add("关注");
        titleList.add("热门");
        mAdapter = new RecruitAdapter(getChildFragmentManager(), list, titleList);
        income_vp.setAdapter(mAdapter);
        income_tb.setupWithViewPager(income_vp);
        // Index 1 is the type-2 list, and false skips the scroll animation.
        income_vp.setCurrentItem(1, false);

        // switch back to the second tab whenever a topic is published
        RxBus.getInstace().toObservable("topic_publish").compose(bindToLifecycle()).subscribe(msg -> {
            income_vp.setCurrentItem(1, false);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
