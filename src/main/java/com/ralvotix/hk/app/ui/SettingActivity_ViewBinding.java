/*
 * Finds SettingActivity's back text, font-size radio group and logout text by id under a root view
 * and stores them in its fields. unbind nulls them and may run only once.
 */
package com.ralvotix.hk.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 3 views of SettingActivity from its layout and clears them again in unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the root, so the content view must already be set or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'backTv'", TextView.class);
    target.fontRg = Utils.findRequiredViewAsType(source, R.id.setting_font_rg, "field 'fontRg'", RadioGroup.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.setting_logout_tv, "field 'logoutTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.fontRg = null;
    target.logoutTv = null;
  }
}
