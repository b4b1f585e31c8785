/*
 * Finds the name dialog's four views by id and assigns them to its package-visible fields, and
 * unbind clears them again. The one-argument constructor searches the dialog window's decor view,
 * so it can only run after setContentView has installed the layout.
 */
package com.ralvotix.hk.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class EditUserNameDialog_ViewBinding implements Unbinder {
  private EditUserNameDialog target;

  @UiThread
  public EditUserNameDialog_ViewBinding(EditUserNameDialog target) {
    // getWindow() must be non-null here, and the layout must already be set, or the lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserNameDialog_ViewBinding(EditUserNameDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type. The
    // layout must therefore contain all four views.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", EditText.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
    target.cancleTv = Utils.findRequiredViewAsType(source, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserNameDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the dialog.
    this.target = null;

    target.contentTv = null;
    target.lengthTv = null;
    target.cancleTv = null;
    target.sureTv = null;
  }
}
