/*
 * Fills the fragment's tab layout and pager fields from the inflated view, then clears them again
 * on unbind.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class WTTTabFragment_ViewBinding implements Unbinder {
  private WTTTabFragment target;

  @UiThread
  public WTTTabFragment_ViewBinding(WTTTabFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the quoted
    // field name appears in that error.
    target.income_tb = Utils.findRequiredViewAsType(source, R.id.income_tb, "field 'income_tb'", TabLayout.class);
    target.income_vp = Utils.findRequiredViewAsType(source, R.id.income_vp, "field 'income_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WTTTabFragment target = this.target;
    // The target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income_tb = null;
    target.income_vp = null;
  }
}
