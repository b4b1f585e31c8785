/*
 * Finds the tv_nodata text by id in the row view for its holder. unbind clears that field once.
 */
package com.ralvotix.hk.app.ui.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 1 NoCommentHolder fields from the row view and clears them again in unbind.
 */
public class ArticleAdapter$NoCommentHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.NoCommentHolder target;

  @UiThread
  public ArticleAdapter$NoCommentHolder_ViewBinding(ArticleAdapter.NoCommentHolder target, View source) {
    this.target = target;

    // A missing tv_nodata, or a view there that is not a TextView, throws IllegalStateException
    // naming the field.
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.NoCommentHolder target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nodata = null;
  }
}
