/*
 * Binds and unbinds the single button of UserWelfareDialog.
 */
package com.ralvotix.hk.app.ui.integral.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class UserWelfareDialog_ViewBinding implements Unbinder {
  private UserWelfareDialog target;

  @UiThread
  public UserWelfareDialog_ViewBinding(UserWelfareDialog target) {
    // Takes the views from the dialog window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWelfareDialog_ViewBinding(UserWelfareDialog target, View source) {
    this.target = target;

    // Throws if the layout has no button with this id.
    target.makeMoney = Utils.findRequiredViewAsType(source, R.id.btn_goto_make_money, "field 'makeMoney'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWelfareDialog target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makeMoney = null;
  }
}
