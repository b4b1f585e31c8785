/*
 * Wires TopicDetailsActivity's back label, refresh layout and list fields to views found under a
 * root, and sets them back to null when unbound. The one-argument constructor searches the
 * activity's decor view, while the two-argument one accepts any root view. unbind may run only
 * once per binding.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

/**
 * Binds the 3 views of TopicDetailsActivity from its layout and clears them again in unbind.
 */
public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; once it is null, a second unbind is caught by the check below.
   */
  private TopicDetailsActivity target;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field, so a layout without these ids fails here rather than on first use.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'backTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the check above.
    this.target = null;

    target.backTv = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
