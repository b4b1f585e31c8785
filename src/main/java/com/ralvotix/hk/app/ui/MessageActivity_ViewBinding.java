/*
 * Looks up each of MessageActivity's view fields by id under a root view and assigns it. The
 * one-argument constructor uses the window's decor view as that root. unbind releases the activity
 * and can run only once.
 */
package com.ralvotix.hk.app.ui;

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
import com.ralvotix.hk.app.widget.LoadingImageView;

/**
 * Binds the 5 views of MessageActivity from its layout and clears them again in unbind.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another type. A layout change therefore fails here at bind time, not later on
    // use.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.top_back_tv, "field 'backTv'", TextView.class);
    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.infolist_rv, "field 'infolistRv'", RecyclerView.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", LoadingImageView.class);
    target.message_nodata_layout = Utils.findRequiredViewAsType(source, R.id.message_nodata_layout, "field 'message_nodata_layout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer keeps the activity reachable.
    this.target = null;

    target.backTv = null;
    target.infolistRv = null;
    target.loadingIv = null;
    target.message_nodata_layout = null;
    target.refreshLayout = null;
  }
}
