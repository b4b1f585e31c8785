/*
 * ButterKnife view binding for ForwardTopicActivity. The constructor finds the input field, the
 * user name label and the forward preview in the root view and assigns them to the activity's
 * fields. unbind sets them back to null.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.ui.wtt.bar.TopicForwardView;

public class ForwardTopicActivity_ViewBinding implements Unbinder {
  private ForwardTopicActivity target;

  @UiThread
  public ForwardTopicActivity_ViewBinding(ForwardTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardTopicActivity_ViewBinding(ForwardTopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, and names the field in the message.
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.txt_username = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txt_username'", TextView.class);
    target.view_forward = Utils.findRequiredViewAsType(source, R.id.view_forward, "field 'view_forward'", TopicForwardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardTopicActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_input = null;
    target.txt_username = null;
    target.view_forward = null;
  }
}
