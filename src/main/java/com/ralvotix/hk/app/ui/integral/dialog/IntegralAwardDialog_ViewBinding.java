/*
 * Binds and unbinds the two award text views of IntegralAwardDialog by resource id.
 */
package com.ralvotix.hk.app.ui.integral.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class IntegralAwardDialog_ViewBinding implements Unbinder {
  private IntegralAwardDialog target;

  @UiThread
  public IntegralAwardDialog_ViewBinding(IntegralAwardDialog target) {
    // Looks the views up from the dialog window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralAwardDialog_ViewBinding(IntegralAwardDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted name
    // is used in that message.
    target.tv_award_type = Utils.findRequiredViewAsType(source, R.id.tv_award_type, "field 'tv_award_type'", TextView.class);
    target.tv_award_num = Utils.findRequiredViewAsType(source, R.id.tv_award_num, "field 'tv_award_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAwardDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_award_type = null;
    target.tv_award_num = null;
  }
}
