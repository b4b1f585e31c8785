/*
 * Binds a NormalHolder's titleTv and deleteTv to the views with ids item_history_tv and
 * item_delete_tv inside the given item view, failing if either view is missing or of the wrong
 * type. unbind nulls both fields and the held target, so a second call throws
 * IllegalStateException.
 */
package com.ralvotix.hk.app.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class SearchHistoryAdapter$NormalHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.NormalHolder target;

  @UiThread
  public SearchHistoryAdapter$NormalHolder_ViewBinding(SearchHistoryAdapter.NormalHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_history_tv, "field 'titleTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.item_delete_tv, "field 'deleteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.deleteTv = null;
  }
}
