/*
 * Connects WTTListFragment's refresh layout, recycler view and loading image to their layout ids,
 * and clears them. The loading view is bound as a plain ImageView. findRequiredViewAsType throws
 * when a view is absent or of another type. unbind nulls each field. A second call throws
 * IllegalStateException, because the first call already cleared target.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class WTTListFragment_ViewBinding implements Unbinder {
  private WTTListFragment target;

  @UiThread
  public WTTListFragment_ViewBinding(WTTListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infolist_rv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolist_rv'", RecyclerView.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WTTListFragment target = this.target;
    // target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.infolist_rv = null;
    target.loadingIv = null;
  }
}
