/*
 * Connects the followed page's list, refresh layout and loading image to its fields by view id.
 * unbind releases them a single time, and a repeated call throws.
 */
package com.ralvotix.hk.app.ui.focusandfans.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  @UiThread
  public FocusFragment_ViewBinding(FocusFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has a different
    // type than the field.
    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolistRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.target;
    // This check is what makes unbind single-use, because target was set to null by the earlier
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infolistRv = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
