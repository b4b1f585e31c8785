/*
 * Shows two pages of a user's content in a ViewPager, with a two-button RadioGroup kept in step
 * with it. open() packs userId, userName and type into the intent, and initView reads them to pick
 * the fragment pair: type 0 gives the user's info and topic lists, 1 fans, 2 focus. Page swipes
 * check the matching radio button and button checks move the pager, so either control drives the
 * other.
 */
package com.ralvotix.hk.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.ui.dynamic.fragment.DynamicFragment;
import com.ralvotix.hk.app.ui.focusandfans.fragment.FansFragment;
import com.ralvotix.hk.app.ui.focusandfans.fragment.FocusFragment;
import com.ralvotix.hk.app.ui.wtt.fragment.UserNoticeFansFragment;

import java.util.ArrayList;
import java.util.List;

public class UserInfoTypeActivity extends BaseSwipeBackActivity {
    @BindView(R.id.rb_group)    RadioGroup rb_group;
    @BindView(R.id.collection_vp)    ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    /**
     * Chooses the fragment pair; any value other than 0, 1 or 2 leaves the list empty, so the
     * pager shows no pages.
     */
    private int type=0;
    private String userId="";
    private String userName="";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info_type;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setPresenter() {

    }

    public static void open(Context context,String userId,String userName, int type){
        Intent intent=new Intent(context,UserInfoTypeActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("userName",userName);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        // Extras come from open(); a missing type falls back to 0, while a missing string extra
        // comes back null.
        type=getIntent().getIntExtra("type",0);
        userId=getIntent().getStringExtra("userId");
        userName=getIntent().getStringExtra("userName");

        // Two titles indexed by page position, matching the two fragments each known type adds.
        mTitle.add("资讯");
        mTitle.add("微头条");


        findViewById(R.id.collection_back_tv).setOnClickListener(v -> finish());

        if (type==0){
            mFragments.add(DynamicFragment.newInstance(userId));//用户资讯
            mFragments.add(DynamicFragment.newInstance(userId,"topic"));//用户微头条
        }else if (type==1){
            mFragments.add(new FansFragment());//用户粉丝
            mFragments.add(UserNoticeFansFragment.newInstance(userId,2));//消息粉丝
        }else if (type==2){
            mFragments.add(new FocusFragment());//用户关注
            mFragments.add(UserNoticeFansFragment.newInstance(userId,1));//消息关注
        }

        mViewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager()));
        // Position 0 maps to rb_1 and any other position to rb_2, so two pages are expected. The
        // two listeners call each other, but the echo stops because checking the button already
        // checked and selecting the page already shown fire nothing further.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    rb_group.check(R.id.rb_1);
                }else{
                    rb_group.check(R.id.rb_2);
                }
            }
        });

        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId==R.id.rb_1){
                    mViewPager.setCurrentItem(0,true);
                }else{
                    mViewPager.setCurrentItem(1,true);
                }
            }
        });

    }

    private class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        private ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when that position's fragment is not yet
            // in the FragmentManager, and this hands back the instance built in initView.
            if (mFragments != null) {
                return mFragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return (mFragments != null) ? mFragments.size() : 0;
        }
    }
}
