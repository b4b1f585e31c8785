/*
 * Binds HomeTabActivity's view fields from a source view and clears them again. The one-argument
 * constructor uses the window's decor view as the source; each lookup uses ButterKnife's
 * required-view helpers, which throw when the id is missing or the view has another type. unbind
 * nulls the target and its fields once.
 */
package com.ralvotix.hk.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class HomeTabActivity_ViewBinding implements Unbinder {
  private HomeTabActivity target;

  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target, View source) {
    this.target = target;

    target.tabhomeTv = Utils.findRequiredViewAsType(source, R.id.tab_home_tv, "field 'tabhomeTv'", TextView.class);
    target.tabvideoTv = Utils.findRequiredViewAsType(source, R.id.tab_video_tv, "field 'tabvideoTv'", TextView.class);
    target.tabwttTv = Utils.findRequiredViewAsType(source, R.id.tab_wtt_tv, "field 'tabwttTv'", TextView.class);
    target.tabuserTv = Utils.findRequiredViewAsType(source, R.id.tab_user_tv, "field 'tabuserTv'", TextView.class);
    target.tabUpdateLl = Utils.findRequiredViewAsType(source, R.id.ll_update_wtt, "field 'tabUpdateLl'", LinearLayout.class);
    target.fl_content = Utils.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabActivity target = this.target;
    // target is nulled before the fields, so any second unbind call reaches this throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhomeTv = null;
    target.tabvideoTv = null;
    target.tabwttTv = null;
    target.tabuserTv = null;
    target.tabUpdateLl = null;
    target.fl_content = null;
  }
}
