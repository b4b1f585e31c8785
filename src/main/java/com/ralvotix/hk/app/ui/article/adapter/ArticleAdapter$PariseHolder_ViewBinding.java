/*
 * Gives the PariseHolder its container layout and count text from the row view by id. unbind
 * forgets the holder, then nulls both fields.
 */
package com.ralvotix.hk.app.ui.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 2 PariseHolder fields from the row view and clears them again in unbind.
 */
public class ArticleAdapter$PariseHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.PariseHolder target;

  @UiThread
  public ArticleAdapter$PariseHolder_ViewBinding(ArticleAdapter.PariseHolder target, View source) {
    this.target = target;

    // The container id is article_item_parise while the count reuses parise_num_tv. Both lookups
    // are scoped to this row's view.
    target.pariseLayout = Utils.findRequiredViewAsType(source, R.id.article_item_parise, "field 'pariseLayout'", LinearLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.parise_num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.PariseHolder target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pariseLayout = null;
    target.numTv = null;
  }
}
