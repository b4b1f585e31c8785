/*
 * Binds a row of the ll_xiangguan container, four item texts and three line views, all found in
 * the row view. unbind clears the holder reference and then every field.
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
 * Binds the 8 RelativeHolder fields from the row view and clears them again in unbind.
 */
public class ArticleAdapter$RelativeHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.RelativeHolder target;

  @UiThread
  public ArticleAdapter$RelativeHolder_ViewBinding(ArticleAdapter.RelativeHolder target, View source) {
    this.target = target;

    target.ll_xiangguan = Utils.findRequiredViewAsType(source, R.id.ll_xiangguan, "field 'll_xiangguan'", LinearLayout.class);
    // All four texts must be TextViews; otherwise the lookup throws IllegalStateException naming
    // the field.
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.item_one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.item_two_tv, "field 'twoTv'", TextView.class);
    target.threeTv = Utils.findRequiredViewAsType(source, R.id.item_three_tv, "field 'threeTv'", TextView.class);
    target.fourTv = Utils.findRequiredViewAsType(source, R.id.item_four_tv, "field 'fourTv'", TextView.class);
    // The lines use findRequiredView with no type, so any kind of View satisfies them. There are
    // line views only for two to four, none for one.
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.lineFour = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.RelativeHolder target = this.target;
    // Only a first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_xiangguan = null;
    target.oneTv = null;
    target.twoTv = null;
    target.threeTv = null;
    target.fourTv = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFour = null;
  }
}
