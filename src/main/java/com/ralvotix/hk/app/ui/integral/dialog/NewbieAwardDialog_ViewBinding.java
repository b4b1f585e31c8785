/*
 * Binds the submit button, close icon and code field of NewbieAwardDialog by resource id, and
 * clears them on unbind.
 */
package com.ralvotix.hk.app.ui.integral.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class NewbieAwardDialog_ViewBinding implements Unbinder {
  private NewbieAwardDialog target;

  @UiThread
  public NewbieAwardDialog_ViewBinding(NewbieAwardDialog target) {
    // Uses the dialog window's decor view as the root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewbieAwardDialog_ViewBinding(NewbieAwardDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or is not of the expected widget
    // type.
    target.makeMoney = Utils.findRequiredViewAsType(source, R.id.btn_goto_make_money, "field 'makeMoney'", Button.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbieAwardDialog target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makeMoney = null;
    target.img_close = null;
    target.ed_code = null;
  }
}
