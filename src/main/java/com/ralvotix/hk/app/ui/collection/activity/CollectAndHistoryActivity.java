/*
 * Shows a two-tab screen whose tab bar and pager pages stay in step. initView reads the requested
 * tab index from the launching intent, adds both custom tabs with the matching one selected,
 * attaches a CollectionPageAdapter to the pager and moves to that page, then links pager and tabs
 * with one listener in each direction. The static intent helper starts the screen with a chosen
 * tab, and the back text finishes it. The @BindView fields are dereferenced in initView, so they
 * must already be bound when it runs.
 */
package com.ralvotix.hk.app.ui.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.ui.collection.adapter.CollectionPageAdapter;

/**
 * 功能：收藏夹
 */

public class CollectAndHistoryActivity extends BaseSwipeBackActivity {

    /**
     * Requested tab index; it stays 0 when the intent is null or carries no POI extra, which gives
     * the first tab.
     */
    private int poi;
    /**
     * Extra key shared by intent() when writing the index and initView when reading it back.
     */
    public static final String POI = "poi";

    @BindView(R.id.collection_back_tv)
    TextView backTv;

    @BindView(R.id.switch_tl)
    TabLayout switchTl;

    @BindView(R.id.collection_vp)
    ViewPager mViewPager;


    /**
     * Launches this screen with the tab index stored under POI; 0 opens the first tab.
     */
    public static void intent(Activity activity, int tab) {
        Intent intent = new Intent(activity, CollectAndHistoryActivity.class);
        intent.putExtra(CollectAndHistoryActivity.POI, tab);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        //获得传递过来的页签位置
        Intent intent = getIntent();
        if (null != intent) {
            poi = intent.getIntExtra(POI, 0);
        }
        // Only 0 selects the left tab. Any other value, such as 1 or 5, selects the right tab,
        // while the pager below still receives that raw value.
        if (poi == 0) {
            switchTl.addTab(switchTl.newTab().setCustomView(R.layout.custom_tab_left), true);
            switchTl.addTab(switchTl.newTab().setCustomView(R.layout.custom_tab_right));
        } else {
            switchTl.addTab(switchTl.newTab().setCustomView(R.layout.custom_tab_left));
            switchTl.addTab(switchTl.newTab().setCustomView(R.layout.custom_tab_right), true);
        }
        // Pages are fragments held by the activity's support fragment manager.
        CollectionPageAdapter adapter = new CollectionPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(poi);
        // The listeners are added after the initial tab and page are set directly, so that setup
        // does not go through them. From here on a swipe selects the matching tab and a tab tap
        // moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(switchTl));
        switchTl.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        backTv.setOnClickListener(view -> finish());

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
