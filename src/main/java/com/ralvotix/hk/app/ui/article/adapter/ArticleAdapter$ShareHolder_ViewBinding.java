/*
 * Assigns the share row holder's outer ll_share_view layout and its three inner share layouts from
 * the row view by id. unbind nulls all four once.
 */
package com.ralvotix.hk.app.ui.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 4 ShareHolder fields from the row view and clears them again in unbind.
 */
public class ArticleAdapter$ShareHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.ShareHolder target;

  @UiThread
  public ArticleAdapter$ShareHolder_ViewBinding(ArticleAdapter.ShareHolder target, View source) {
    this.target = target;

    // All four must be LinearLayouts; a missing id or another view type throws
    // IllegalStateException naming the field.
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_view, "field 'shareLayout'", LinearLayout.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.share_qq_layout, "field 'qqLayout'", LinearLayout.class);
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.share_wechat_layout, "field 'wechatLayout'", LinearLayout.class);
    target.sinaLayout = Utils.findRequiredViewAsType(source, R.id.share_sina_layout, "field 'sinaLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.ShareHolder target = this.target;
    // target becomes null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLayout = null;
    target.qqLayout = null;
    target.wechatLayout = null;
    target.sinaLayout = null;
  }
}
