/*
 * Connects a UserLoginToCommentDialog to its layout. The constructor stores seven views, found by
 * id in the given root, in the dialog's fields, and unbind clears them along with the target; the
 * unbind step may run only once.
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

public class UserLoginToCommentDialog_ViewBinding implements Unbinder {
  private UserLoginToCommentDialog target;

  @UiThread
  public UserLoginToCommentDialog_ViewBinding(UserLoginToCommentDialog target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws, and the message names the field.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.login_close_iv, "field 'closeIv'", ImageView.class);
    target.phoneLoginTv = Utils.findRequiredViewAsType(source, R.id.login_phone_tv, "field 'phoneLoginTv'", TextView.class);
    target.facebookIv = Utils.findRequiredViewAsType(source, R.id.login_facebook_iv, "field 'facebookIv'", ImageView.class);
    target.twitterIv = Utils.findRequiredViewAsType(source, R.id.login_twitter_iv, "field 'twitterIv'", ImageView.class);
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.login_wechat_iv, "field 'wechatIv'", ImageView.class);
    target.sinaweiboIv = Utils.findRequiredViewAsType(source, R.id.login_sinaweibo_iv, "field 'sinaweiboIv'", ImageView.class);
    target.qqIv = Utils.findRequiredViewAsType(source, R.id.login_qq_iv, "field 'qqIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginToCommentDialog target = this.target;
    // The target is cleared before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be freed while the dialog instance
    // remains.
    target.closeIv = null;
    target.phoneLoginTv = null;
    target.facebookIv = null;
    target.twitterIv = null;
    target.wechatIv = null;
    target.sinaweiboIv = null;
    target.qqIv = null;
  }
}
