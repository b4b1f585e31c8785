/*
 * Fills HomeCenterFragment's four annotated view fields from an inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts the view to the field's
 * type. The lookup throws if a view is missing or has the wrong type. unbind nulls the fields and
 * the stored target, and it may be called only once.
 */
package com.ralvotix.hk.app.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class HomeCenterFragment_ViewBinding implements Unbinder {
  private HomeCenterFragment target;

  @UiThread
  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mTabLayout'", TabLayout.class);
    target.managerTv = Utils.findRequiredViewAsType(source, R.id.home_manager_tv, "field 'managerTv'", TextView.class);
    target.classfiyVp = Utils.findRequiredViewAsType(source, R.id.home_classfiy_vp, "field 'classfiyVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCenterFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.managerTv = null;
    target.classfiyVp = null;
  }
}
