/*
 * Binds a recommended row's name text into its holder by id, and clears the field and target on
 * unbind. Because target is nulled, a second unbind throws.
 */
package com.ralvotix.hk.app.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class ClassfiyRecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private ClassfiyRecommendAdapter.RecommendViewHolder target;

  @UiThread
  public ClassfiyRecommendAdapter$RecommendViewHolder_ViewBinding(
      ClassfiyRecommendAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassfiyRecommendAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
