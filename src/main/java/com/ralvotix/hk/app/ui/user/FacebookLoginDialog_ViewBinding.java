/*
 * Finds the login dialog's close, login and more-options views by id and assigns them into its
 * package-visible fields, and unbind clears them again. source is the view inflated in
 * onCreateView, so the lookups run against that layout.
 */
package com.ralvotix.hk.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class FacebookLoginDialog_ViewBinding implements Unbinder {
  private FacebookLoginDialog target;

  @UiThread
  public FacebookLoginDialog_ViewBinding(FacebookLoginDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.login_close_iv, "field 'closeIv'", ImageView.class);
    target.loginIv = Utils.findRequiredViewAsType(source, R.id.login_facebook_tv, "field 'loginIv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_login_tv, "field 'moreIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookLoginDialog target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.loginIv = null;
    target.moreIv = null;
  }
}
