/*
 * Wires TaskActivity's view fields to its layout. The constructors look up each id in a root view
 * and assign it to the matching field with its declared type. unbind detaches the activity and
 * sets every one of those fields back to null.
 */
package com.ralvotix.hk.app.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong view type, and the
    // quoted field name appears in that error.
    target.top_back = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'top_back'", TextView.class);
    target.jifen_hint = Utils.findRequiredViewAsType(source, R.id.txt_get_jifen_hint, "field 'jifen_hint'", TextView.class);
    target.one_day_sign = Utils.findRequiredViewAsType(source, R.id.one_day_sign, "field 'one_day_sign'", RelativeLayout.class);
    target.two_day_sign = Utils.findRequiredViewAsType(source, R.id.two_day_sign, "field 'two_day_sign'", RelativeLayout.class);
    target.three_day_sign = Utils.findRequiredViewAsType(source, R.id.three_day_sign, "field 'three_day_sign'", RelativeLayout.class);
    target.four_day_sign = Utils.findRequiredViewAsType(source, R.id.four_day_sign, "field 'four_day_sign'", RelativeLayout.class);
    target.five_day_sign = Utils.findRequiredViewAsType(source, R.id.five_day_sign, "field 'five_day_sign'", RelativeLayout.class);
    target.six_day_sign = Utils.findRequiredViewAsType(source, R.id.six_day_sign, "field 'six_day_sign'", RelativeLayout.class);
    target.seven_day_sign = Utils.findRequiredViewAsType(source, R.id.seven_day_sign, "field 'seven_day_sign'", RelativeLayout.class);
    target.rl_input_code = Utils.findRequiredViewAsType(source, R.id.rl_input_code, "field 'rl_input_code'", RelativeLayout.class);
    target.rl_task01 = Utils.findRequiredViewAsType(source, R.id.rl_task01, "field 'rl_task01'", RelativeLayout.class);
    target.rl_task02 = Utils.findRequiredViewAsType(source, R.id.rl_task02, "field 'rl_task02'", RelativeLayout.class);
    target.rl_task03 = Utils.findRequiredViewAsType(source, R.id.rl_task03, "field 'rl_task03'", RelativeLayout.class);
    target.rl_task04 = Utils.findRequiredViewAsType(source, R.id.rl_task04, "field 'rl_task04'", RelativeLayout.class);
    target.rl_task05 = Utils.findRequiredViewAsType(source, R.id.rl_task05, "field 'rl_task05'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the activity keeps no references to these views after
    // unbinding.
    target.top_back = null;
    target.jifen_hint = null;
    target.one_day_sign = null;
    target.two_day_sign = null;
    target.three_day_sign = null;
    target.four_day_sign = null;
    target.five_day_sign = null;
    target.six_day_sign = null;
    target.seven_day_sign = null;
    target.rl_input_code = null;
    target.rl_task01 = null;
    target.rl_task02 = null;
    target.rl_task03 = null;
    target.rl_task04 = null;
    target.rl_task05 = null;
  }
}
