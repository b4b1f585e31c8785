/*
 * Links InfolistFragment's bound fields to views in the inflated layout and clears them on unbind.
 * The loading view must be a LoadingImageView, not a plain ImageView as in the other list
 * fragments, or the typed lookup raises an error naming the field. unbind drops the fragment's
 * references to its old views and is allowed only once.
 */
package com.ralvotix.hk.app.ui.infolist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.widget.LoadingImageView;

public class InfolistFragment_ViewBinding implements Unbinder {
  private InfolistFragment target;

  @UiThread
  public InfolistFragment_ViewBinding(InfolistFragment target, View source) {
    this.target = target;

    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolistRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfolistFragment target = this.target;
    // target is nulled on the first unbind, so a repeated unbind throws here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infolistRv = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
