/*
 * Binds the fragment's list, refresh layout and loading image from the inflated layout into its
 * annotated fields. Each of these views is required, so a missing view fails at bind time. unbind
 * clears the fields and the target, so a second call throws.
 */
package com.ralvotix.hk.app.ui.collection.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolistRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infolistRv = null;
    target.refreshLayout = null;
    target.loadingIv = null;
  }
}
