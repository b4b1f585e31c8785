package com.ralvotix.hk.app.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralvotix.hk.app.ui.recruit.adapter.RecruitAdapter;

import java.util.List;

/**
 * Channel pages of the home tab; the titled, sortable pager is RecruitAdapter's.
 */
public class HomePagerAdapter extends RecruitAdapter {

    /**
     * Adds nothing to RecruitAdapter; both lists are handed to it unchanged.
     */
    public HomePagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm, list, titles);
    }
}
