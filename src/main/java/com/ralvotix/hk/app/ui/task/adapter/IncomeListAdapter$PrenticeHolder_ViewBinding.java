/*
 * Fills and clears the four TextView fields of an IncomeListAdapter.PrenticeHolder. The
 * constructor looks each one up by id in the row view, and unbind sets them back to null.
 */
package com.ralvotix.hk.app.ui.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class IncomeListAdapter$PrenticeHolder_ViewBinding implements Unbinder {
  private IncomeListAdapter.PrenticeHolder target;

  @UiThread
  public IncomeListAdapter$PrenticeHolder_ViewBinding(IncomeListAdapter.PrenticeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.addnum = Utils.findRequiredViewAsType(source, R.id.addnum, "field 'addnum'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListAdapter.PrenticeHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.hint = null;
    target.addnum = null;
    target.time = null;
  }
}
