/*
 * Connects UserTopicFragment's recycler view, refresh layout and loading image to their layout
 * ids, and releases them. The constructor uses Butter Knife's findRequiredViewAsType, which throws
 * when a view is missing or has the wrong type. unbind nulls all three fields. Calling unbind a
 * second time throws IllegalStateException, because target is already null.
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

public class UserTopicFragment_ViewBinding implements Unbinder {
  private UserTopicFragment target;

  @UiThread
  public UserTopicFragment_ViewBinding(UserTopicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTopicFragment target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
