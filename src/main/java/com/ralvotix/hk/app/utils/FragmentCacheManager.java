package com.ralvotix.hk.app.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Switches the tabs of one container: each fragment is created the first time its tag is shown
 * and afterwards only hidden and shown again, so it keeps its state.
 */
public class FragmentCacheManager {

    private final Map<String, Class<? extends Fragment>> mFragmentClasses = new LinkedHashMap<>();
    private FragmentActivity mActivity;
    private int mContainerId;

    /**
     * Each call returns a new manager with no tags; setUp must run before setCurrentFragment.
     */
    public static FragmentCacheManager instance() {
        return new FragmentCacheManager();
    }

    public void setUp(FragmentActivity activity, @IdRes int containerId) {
        mActivity = activity;
        mContainerId = containerId;
    }

    public void addFragmentToCache(String tag, Class<? extends Fragment> fragmentClass) {
        // Putting a tag again replaces its class; tags keep the order they were first added in.
        mFragmentClasses.put(tag, fragmentClass);
    }

    /**
     * Fragments are found by tag, so after the activity is recreated the restored ones are
     * reused rather than added twice.
     */
    public void setCurrentFragment(String tag) {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (String cachedTag : mFragmentClasses.keySet()) {
            Fragment fragment = manager.findFragmentByTag(cachedTag);
            // Only fragments under registered tags are hidden; others in the container are left as
            // they are.
            if (fragment != null && !cachedTag.equals(tag) && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        Fragment current = manager.findFragmentByTag(tag);
        if (current == null) {
            // This throws NullPointerException if the tag was never registered and no fragment has
            // it yet.
            current = Fragment.instantiate(mActivity, mFragmentClasses.get(tag).getName());
            transaction.add(mContainerId, current, tag);
        } else {
            transaction.show(current);
        }
        // Allowing state loss lets a switch after onSaveInstanceState go through instead of
        // throwing, but that switch can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
