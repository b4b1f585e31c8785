/*
 * Looks up each of HomeUserNewFragment's widgets by id inside a root view the caller passes in,
 * and stores it in the matching fragment field. On unbind it drops the fragment reference and then
 * nulls every field. The constructor can only run once the fragment's layout has been inflated.
 * Each lookup is required, so Utils.findRequiredViewAsType throws when an id is absent or the view
 * has another class, and the quoted field name is used only in that error message. One binding
 * object serves one fragment instance, and its unbind may run once.
 */
package com.ralvotix.hk.app.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;
import com.ralvotix.hk.app.R;

/**
 * Binds the 29 views of HomeUserNewFragment from its layout and clears them again in unbind.
 */
public class HomeUserNewFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null when unbind runs, and that null is how a repeated unbind is detected.
   */
  private HomeUserNewFragment target;

  /**
   * The root is always passed in explicitly, because a fragment's widgets live in the view it
   * inflated rather than in a window; unlike the activity bindings here, there is no one-argument
   * form.
   */
  @UiThread
  public HomeUserNewFragment_ViewBinding(HomeUserNewFragment target, View source) {
    this.target = target;

    // Each line is independent of the others, so adding a widget means one lookup here and one
    // matching null in unbind. Ids are used exactly as they stand, for example user_foucs_num for
    // foucsNumTv.
    target.collectionRl = Utils.findRequiredViewAsType(source, R.id.user_collection_rl, "field 'collectionRl'", RelativeLayout.class);
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.user_history_rl, "field 'historyRl'", RelativeLayout.class);
    target.messageRl = Utils.findRequiredViewAsType(source, R.id.user_message_rl, "field 'messageRl'", RelativeLayout.class);
    target.settingRl = Utils.findRequiredViewAsType(source, R.id.setting_rl, "field 'settingRl'", RelativeLayout.class);
    target.dynamicLayout = Utils.findRequiredViewAsType(source, R.id.user_dynamic_layout, "field 'dynamicLayout'", LinearLayout.class);
    target.focusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'focusLayout'", LinearLayout.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    target.userbgIv = Utils.findRequiredViewAsType(source, R.id.user_bg_iv, "field 'userbgIv'", ImageView.class);
    target.dynamicNumTv = Utils.findRequiredViewAsType(source, R.id.user_dynamic_num, "field 'dynamicNumTv'", TextView.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.user_fans_num, "field 'fansNumTv'", TextView.class);
    target.foucsNumTv = Utils.findRequiredViewAsType(source, R.id.user_foucs_num, "field 'foucsNumTv'", TextView.class);
    target.toastTv = Utils.findRequiredViewAsType(source, R.id.no_login_toast_tv, "field 'toastTv'", TextView.class);
    target.userRl = Utils.findRequiredViewAsType(source, R.id.user_rl, "field 'userRl'", LinearLayout.class);
    target.usernumLayout = Utils.findRequiredViewAsType(source, R.id.user_num_layout, "field 'usernumLayout'", LinearLayout.class);
    target.user_read_time_num = Utils.findRequiredViewAsType(source, R.id.user_read_time_num, "field 'user_read_time_num'", TextView.class);
    target.rl_hongbao = Utils.findRequiredViewAsType(source, R.id.rl_hongbao, "field 'rl_hongbao'", RelativeLayout.class);
    target.rl_task = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rl_task'", RelativeLayout.class);
    target.rl_baishi = Utils.findRequiredViewAsType(source, R.id.rl_baishi, "field 'rl_baishi'", RelativeLayout.class);
    target.rl_question = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rl_question'", RelativeLayout.class);
    target.rl_shopping = Utils.findRequiredViewAsType(source, R.id.rl_shopping, "field 'rl_shopping'", RelativeLayout.class);
    target.rl_income = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    target.user_jf_num = Utils.findRequiredViewAsType(source, R.id.user_jf_num, "field 'user_jf_num'", TextView.class);
    target.user_lq_num = Utils.findRequiredViewAsType(source, R.id.user_lq_num, "field 'user_lq_num'", TextView.class);
    // The ad_viewpager pager and its CircleIndicator are only bound here; nothing in this class
    // links the indicator to the pager.
    target.ad_viewpager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'ad_viewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.userimgLayout = Utils.findRequiredViewAsType(source, R.id.user_img_layout, "field 'userimgLayout'", LinearLayout.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUserNewFragment target = this.target;
    // A double unbind fails loudly with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the detached view tree be released while the fragment object itself
    // lives on; from here on, any use of these fields in the fragment sees null.
    target.collectionRl = null;
    target.historyRl = null;
    target.messageRl = null;
    target.settingRl = null;
    target.dynamicLayout = null;
    target.focusLayout = null;
    target.fansLayout = null;
    target.userNameTv = null;
    target.userAvatarIv = null;
    target.userbgIv = null;
    target.dynamicNumTv = null;
    target.fansNumTv = null;
    target.foucsNumTv = null;
    target.toastTv = null;
    target.userRl = null;
    target.usernumLayout = null;
    target.user_read_time_num = null;
    target.rl_hongbao = null;
    target.rl_task = null;
    target.rl_baishi = null;
    target.rl_question = null;
    target.rl_shopping = null;
    target.rl_income = null;
    target.user_jf_num = null;
    target.user_lq_num = null;
    target.ad_viewpager = null;
    target.indicator = null;
    target.userimgLayout = null;
    target.tv_setting = null;
  }
}
