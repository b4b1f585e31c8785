/*
 * Links InfoRedianFragment's three bound fields to views in the inflated layout and clears them
 * again. The constructor looks up each id under the given root, checks the view's type, and raises
 * an error naming the field if a view is missing or has the wrong type. unbind nulls the fields so
 * the fragment stops holding its old views, and it may be called only once.
 */
package com.ralvotix.hk.app.ui.infolist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class InfoRedianFragment_ViewBinding implements Unbinder {
  private InfoRedianFragment target;

  @UiThread
  public InfoRedianFragment_ViewBinding(InfoRedianFragment target, View source) {
    this.target = target;

    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolistRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoRedianFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infolistRv = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
