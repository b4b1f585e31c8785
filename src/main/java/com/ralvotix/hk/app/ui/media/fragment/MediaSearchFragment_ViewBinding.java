/*
 * Connects the search fragment to its list, its refresh layout and its loading image by id. Each
 * view is required and cast to its stated type. unbind clears those fields and may run only once
 * per binding.
 */
package com.ralvotix.hk.app.ui.media.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.widget.LoadingImageView;

public class MediaSearchFragment_ViewBinding implements Unbinder {
  private MediaSearchFragment target;

  @UiThread
  public MediaSearchFragment_ViewBinding(MediaSearchFragment target, View source) {
    this.target = target;

    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolistRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSearchFragment target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infolistRv = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
