/*
 * Supplies the two pages of a search screen to a ViewPager, both built for the keyword given at
 * construction: page 0 is a SearchResultFragment and page 1 a MediaSearchFragment. As a
 * FragmentStatePagerAdapter, it may destroy pages as the user swipes away and recreate them later
 * by calling getItem again.
 */
package com.ralvotix.hk.app.ui.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvotix.hk.app.ui.media.fragment.MediaSearchFragment;
import com.ralvotix.hk.app.ui.search.fragment.SearchResultFragment;

public class SearchPageAdapter extends FragmentStatePagerAdapter {

    private String keyword;

    public SearchPageAdapter(FragmentManager fm, String keyword){
        super(fm);
        this.keyword = keyword;
    }
    //重写方法，在item中添加自己的Fragment
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = SearchResultFragment.newInstance(keyword);
                break;
            case 1:
                fragment = MediaSearchFragment.newInstance(keyword);
                break;
            default:
                // Positions other than 0 and 1 get a blank Fragment instead of null.
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    //总共有多少页
    @Override
    public int getCount() {
        return 2;
    }

    //刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        // FragmentStatePagerAdapter removes pages reported as POSITION_NONE. Each
        // notifyDataSetChanged therefore destroys both fragments, and getItem rebuilds them with
        // the stored keyword.
        return POSITION_NONE;
    }
}
