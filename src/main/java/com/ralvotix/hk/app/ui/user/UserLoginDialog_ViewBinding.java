/*
 * Connects a UserLoginDialog to its inflated layout. The constructor looks up ten views by id in
 * the given root and stores them in the dialog's fields, and unbind drops those references again.
 * The constructor must run before the dialog touches any of these fields, and unbind may be called
 * only once per binding.
 */
package com.ralvotix.hk.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class UserLoginDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled here; unbind sets it to null, which marks the binding as spent.
   */
  private UserLoginDialog target;

  @UiThread
  public UserLoginDialog_ViewBinding(UserLoginDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has another type, so the layout must contain all ten ids.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.login_close_iv, "field 'closeIv'", ImageView.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'sendTv'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.facebookIv = Utils.findRequiredViewAsType(source, R.id.login_facebook_iv, "field 'facebookIv'", ImageView.class);
    target.twitterIv = Utils.findRequiredViewAsType(source, R.id.login_twitter_iv, "field 'twitterIv'", ImageView.class);
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.login_wechat_iv, "field 'wechatIv'", ImageView.class);
    target.sinaweiboIv = Utils.findRequiredViewAsType(source, R.id.login_sinaweibo_iv, "field 'sinaweiboIv'", ImageView.class);
    target.qqIv = Utils.findRequiredViewAsType(source, R.id.login_qq_iv, "field 'qqIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the dialog object itself lives on.
    target.closeIv = null;
    target.phoneNumEt = null;
    target.codeEt = null;
    target.sendTv = null;
    target.loginBtn = null;
    target.facebookIv = null;
    target.twitterIv = null;
    target.wechatIv = null;
    target.sinaweiboIv = null;
    target.qqIv = null;
  }
}
