/*
 * Pages through fragments with matching tab titles and keeps the two lists index-aligned through
 * every add, delete and move. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged makes the pager drop and rebuild every page, so moved or removed fragments
 * appear at their new indexes.
 */
package com.ralvotix.hk.app.ui.recruit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecruitAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public RecruitAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        // Stores the caller's lists directly, so sort, addItem and delItem change those same
        // lists.
        mFragmentList = list;
        mTitles = titles;
    }

    /**
     * Moves the item at start to index end. With neighbours it swaps them. With start 4 and end 1,
     * the copy is inserted at 1, which pushes the original to 5, and that is removed. With start 1
     * and end 4, the copy is inserted at 5 and the original at 1 is removed, so the copy shifts
     * down to 4. With start equal to end the list is left unchanged.
     */
    public void sort(int start,int end){
        int dist = start - end;
        if (Math.abs(dist)==1) {
            Collections.swap(mFragmentList, start, end);
            Collections.swap(mTitles, start, end);
        } else if (dist>0) {
            //向左移动
            mFragmentList.add(end, mFragmentList.get(start));
            mFragmentList.remove(start + 1);
            mTitles.add(end, mTitles.get(start));
            mTitles.remove(start + 1);
        } else {
            //向右移动
            mFragmentList.add(end + 1, mFragmentList.get(start));
            mFragmentList.remove(start);
            mTitles.add(end + 1, mTitles.get(start));
            mTitles.remove(start);
        }
        notifyDataSetChanged();
    }


    public void addItem(Fragment fragment, String title){
        mFragmentList.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    public void delItem(int index){
        mTitles.remove(index);
        mFragmentList.remove(index);
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
