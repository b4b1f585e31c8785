/*
 * Binds the views of a RousePrenticeFragment's layout to its fields and clears them again: the
 * constructor looks up each required view by id in the source view and assigns it to the target,
 * and unbind drops the target and nulls the same five fields. unbind works once per binding; a
 * second call finds the target already cleared and throws.
 */
package com.ralvotix.hk.app.ui.recruit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class RousePrenticeFragment_ViewBinding implements Unbinder {
  private RousePrenticeFragment target;

  @UiThread
  public RousePrenticeFragment_ViewBinding(RousePrenticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing from source, so the layout
    // must contain all five views.
    target.ll_meitu_title = Utils.findRequiredViewAsType(source, R.id.ll_meitu_title, "field 'll_meitu_title'", LinearLayout.class);
    target.mine_prentice = Utils.findRequiredViewAsType(source, R.id.mine_prentice, "field 'mine_prentice'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.txt_share = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txt_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RousePrenticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_meitu_title = null;
    target.mine_prentice = null;
    target.refreshLayout = null;
    target.ll_nodata = null;
    target.txt_share = null;
  }
}
