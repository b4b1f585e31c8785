/*
 * Copies RecruitActivity's four @BindView widgets into its fields and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, so it needs setContentView to have
 * run first. Each lookup is required and throws if the id is absent or the class differs. unbind
 * is one-shot: it forgets the activity before nulling the fields.
 */
package com.ralvotix.hk.app.ui.recruit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 4 views of RecruitActivity from its layout and clears them again in unbind.
 */
public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target, View source) {
    this.target = target;

    target.top_back = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'top_back'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.recruit_code_tv, "field 'codeTv'", TextView.class);
    target.recruit_tb = Utils.findRequiredViewAsType(source, R.id.recruit_tb, "field 'recruit_tb'", TabLayout.class);
    target.recruit_vp = Utils.findRequiredViewAsType(source, R.id.recruit_vp, "field 'recruit_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitActivity target = this.target;
    // The cleared target also serves as the already-unbound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back = null;
    target.codeTv = null;
    target.recruit_tb = null;
    target.recruit_vp = null;
  }
}
