/*
 * Links InfoVideoFragment's list, refresh-layout and loading-image fields to views in the inflated
 * layout, then clears them on unbind. Each lookup requires the id to exist under the root with the
 * expected type, or it raises an error naming the field. unbind releases the fragment's references
 * to its old views and may be called only once.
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

public class InfoVideoFragment_ViewBinding implements Unbinder {
  private InfoVideoFragment target;

  @UiThread
  public InfoVideoFragment_ViewBinding(InfoVideoFragment target, View source) {
    this.target = target;

    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolistRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoVideoFragment target = this.target;
    // The first unbind nulls target, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infolistRv = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
