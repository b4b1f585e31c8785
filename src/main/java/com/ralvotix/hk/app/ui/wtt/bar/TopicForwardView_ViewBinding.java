/*
 * Connects TopicForwardView's image and two text fields to the views with matching ids, and clears
 * them again on unbind.
 */
package com.ralvotix.hk.app.ui.wtt.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class TopicForwardView_ViewBinding implements Unbinder {
  private TopicForwardView target;

  @UiThread
  public TopicForwardView_ViewBinding(TopicForwardView target) {
    // The view serves as its own source, since its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public TopicForwardView_ViewBinding(TopicForwardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails at bind time.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicForwardView target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
