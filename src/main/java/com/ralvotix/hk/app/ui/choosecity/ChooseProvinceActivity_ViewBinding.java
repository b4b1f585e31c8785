/*
 * Finds ChooseProvinceActivity's back text and list by id under a root view and stores them. The
 * root defaults to the window decor view, and unbind nulls both fields once.
 */
package com.ralvotix.hk.app.ui.choosecity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 2 views of ChooseProvinceActivity from its layout and clears them again in unbind.
 */
public class ChooseProvinceActivity_ViewBinding implements Unbinder {
  private ChooseProvinceActivity target;

  @UiThread
  public ChooseProvinceActivity_ViewBinding(ChooseProvinceActivity target) {
    // The decor view is only searched, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProvinceActivity_ViewBinding(ChooseProvinceActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'backTv'", TextView.class);
    target.provinceLv = Utils.findRequiredViewAsType(source, R.id.province_lv, "field 'provinceLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProvinceActivity target = this.target;
    // A null target here means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.provinceLv = null;
  }
}
