/*
 * Connects UserNoticeFansFragment's three view fields to its inflated layout, and clears them
 * again. The constructor looks up each id with Butter Knife's findRequiredViewAsType, which throws
 * if a view is absent or of another type. unbind nulls the fields. A second call to unbind throws
 * IllegalStateException, because target is cleared on the first call.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.widget.LoadingImageView;

public class UserNoticeFansFragment_ViewBinding implements Unbinder {
  private UserNoticeFansFragment target;

  @UiThread
  public UserNoticeFansFragment_ViewBinding(UserNoticeFansFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNoticeFansFragment target = this.target;
    // target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
