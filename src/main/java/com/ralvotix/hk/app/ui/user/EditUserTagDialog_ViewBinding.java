/*
 * Finds the tag dialog's four views by id and writes them into its package-visible fields, and
 * unbind nulls them again. The one-argument constructor searches the dialog window's decor view,
 * so it needs setContentView to have been called first.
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

public class EditUserTagDialog_ViewBinding implements Unbinder {
  private EditUserTagDialog target;

  @UiThread
  public EditUserTagDialog_ViewBinding(EditUserTagDialog target) {
    // The window must exist and already hold the layout, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserTagDialog_ViewBinding(EditUserTagDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, so the layout
    // must provide all four views.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", EditText.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
    target.cancleTv = Utils.findRequiredViewAsType(source, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserTagDialog target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding stops holding
    // the dialog.
    this.target = null;

    target.contentTv = null;
    target.lengthTv = null;
    target.cancleTv = null;
    target.sureTv = null;
  }
}
