/*
 * Hands RecruitAdapter a fixed pair of new fragments and their tab titles, collections first and
 * history second. The two lists must stay in the same order.
 */
package com.ralvotix.hk.app.ui.collection.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralvotix.hk.app.ui.collection.fragment.CollectionFragment;
import com.ralvotix.hk.app.ui.history.fragment.HistoryFragment;
import com.ralvotix.hk.app.ui.recruit.adapter.RecruitAdapter;

import java.util.Arrays;

/**
 * The two pages of the collection screen: 0 collections, 1 history.
 */
public class CollectionPageAdapter extends RecruitAdapter {

    public CollectionPageAdapter(FragmentManager fm) {
        // Arrays.<Fragment>asList fixes the element type to Fragment rather than a type inferred
        // from the two concrete fragment classes.
        super(fm, Arrays.<Fragment>asList(new CollectionFragment(), new HistoryFragment()), Arrays.asList("收藏", "历史"));
    }
}
