/*
 * Binds the sixteen annotated view fields of HomeUserFragment to views in its inflated layout, and
 * clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's declared type. unbind drops every reference so the fragment no longer holds views after
 * its view hierarchy goes away, and it may be called only once per binding.
 */
package com.ralvotix.hk.app.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class HomeUserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null on unbind, which is how a second unbind is detected.
   */
  private HomeUserFragment target;

  @UiThread
  public HomeUserFragment_ViewBinding(HomeUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type, so a layout change that drops one of these ids fails at bind
    // time rather than later as a null.
    target.userRl = Utils.findRequiredViewAsType(source, R.id.user_rl, "field 'userRl'", LinearLayout.class);
    target.userbgIv = Utils.findRequiredViewAsType(source, R.id.user_bg_iv, "field 'userbgIv'", ImageView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.toastTv = Utils.findRequiredViewAsType(source, R.id.no_login_toast_tv, "field 'toastTv'", TextView.class);
    target.usernumLayout = Utils.findRequiredViewAsType(source, R.id.user_num_layout, "field 'usernumLayout'", LinearLayout.class);
    target.dynamicLayout = Utils.findRequiredViewAsType(source, R.id.user_dynamic_layout, "field 'dynamicLayout'", LinearLayout.class);
    target.dynamicNumTv = Utils.findRequiredViewAsType(source, R.id.user_dynamic_num, "field 'dynamicNumTv'", TextView.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.user_fans_num, "field 'fansNumTv'", TextView.class);
    target.focusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'focusLayout'", LinearLayout.class);
    target.foucsNumTv = Utils.findRequiredViewAsType(source, R.id.user_foucs_num, "field 'foucsNumTv'", TextView.class);
    target.collectionTv = Utils.findRequiredViewAsType(source, R.id.user_collection_tv, "field 'collectionTv'", TextView.class);
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.user_history_tv, "field 'historyTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.user_message_tv, "field 'messageTv'", TextView.class);
    target.settingTv = Utils.findRequiredViewAsType(source, R.id.setting_tv, "field 'settingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUserFragment target = this.target;
    // Target is read and cleared before any field is touched, so a repeated unbind throws instead
    // of silently nulling an already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view hierarchy be garbage-collected while the
    // fragment instance itself stays alive.
    target.userRl = null;
    target.userbgIv = null;
    target.userAvatarIv = null;
    target.userNameTv = null;
    target.toastTv = null;
    target.usernumLayout = null;
    target.dynamicLayout = null;
    target.dynamicNumTv = null;
    target.fansLayout = null;
    target.fansNumTv = null;
    target.focusLayout = null;
    target.foucsNumTv = null;
    target.collectionTv = null;
    target.historyTv = null;
    target.messageTv = null;
    target.settingTv = null;
  }
}
