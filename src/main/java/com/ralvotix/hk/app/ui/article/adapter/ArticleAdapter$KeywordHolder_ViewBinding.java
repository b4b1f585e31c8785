/*
 * Assigns the keyword row holder's TagFlowLayout, found by id in the row view. unbind releases the
 * holder and that view once.
 */
package com.ralvotix.hk.app.ui.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.ralvotix.hk.app.R;

/**
 * Binds the 1 KeywordHolder fields from the row view and clears them again in unbind.
 */
public class ArticleAdapter$KeywordHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.KeywordHolder target;

  @UiThread
  public ArticleAdapter$KeywordHolder_ViewBinding(ArticleAdapter.KeywordHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming keywordLayout if the row has no article_item_tagflow
    // view or that view is not a TagFlowLayout.
    target.keywordLayout = Utils.findRequiredViewAsType(source, R.id.article_item_tagflow, "field 'keywordLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.KeywordHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordLayout = null;
  }
}
