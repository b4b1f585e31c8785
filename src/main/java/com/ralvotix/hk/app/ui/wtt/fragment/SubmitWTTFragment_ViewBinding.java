/*
 * Links SubmitWTTFragment's close icon and three entry layouts to the views with matching ids in
 * the given source. On unbind it nulls those fields so the fragment no longer holds the views.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class SubmitWTTFragment_ViewBinding implements Unbinder {
  private SubmitWTTFragment target;

  @UiThread
  public SubmitWTTFragment_ViewBinding(SubmitWTTFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view found has a different
    // type.
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.ll_paishe = Utils.findRequiredViewAsType(source, R.id.ll_paishe, "field 'll_paishe'", LinearLayout.class);
    target.ll_xiangce = Utils.findRequiredViewAsType(source, R.id.ll_xiangce, "field 'll_xiangce'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitWTTFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.ll_text = null;
    target.ll_paishe = null;
    target.ll_xiangce = null;
  }
}
