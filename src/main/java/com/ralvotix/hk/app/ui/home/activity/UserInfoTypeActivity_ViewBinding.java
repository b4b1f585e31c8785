/*
 * Binds UserInfoTypeActivity's RadioGroup and ViewPager fields from a source view, by default the
 * window's decor view, and unbind clears them. Each lookup throws when its id is missing or the
 * view has the wrong type.
 */
package com.ralvotix.hk.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class UserInfoTypeActivity_ViewBinding implements Unbinder {
  private UserInfoTypeActivity target;

  @UiThread
  public UserInfoTypeActivity_ViewBinding(UserInfoTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoTypeActivity_ViewBinding(UserInfoTypeActivity target, View source) {
    this.target = target;

    target.rb_group = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rb_group'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.collection_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoTypeActivity target = this.target;
    // unbind may run once; target is nulled before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_group = null;
    target.mViewPager = null;
  }
}
