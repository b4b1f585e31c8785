/*
 * Binds ArticleActivity's @BindView fields to views looked up by id, and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. Each required lookup throws if the view is missing or has the wrong type. unbind
 * nulls every field so the activity no longer holds the views, and it can run only once, because a
 * second call finds target null and throws.
 */
package com.ralvotix.hk.app.ui.article.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.widget.LoadingImageView;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Uses the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.article_back, "field 'backTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.article_content_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.article_comment_tv, "field 'commentTv'", TextView.class);
    target.commentRl = Utils.findRequiredViewAsType(source, R.id.article_comment_rl, "field 'commentRl'", RelativeLayout.class);
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
    target.collectionIv = Utils.findRequiredViewAsType(source, R.id.article_collection_iv, "field 'collectionIv'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.article_share_iv, "field 'shareIv'", ImageView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.article_media_name_tv, "field 'mediaNameTv'", TextView.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", LoadingImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.article_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This field is declared as a plain View, so the lookup has no type to check against.
    target.article_bottom_input = Utils.findRequiredView(source, R.id.article_bottom_rl, "field 'article_bottom_input'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.mRecyclerView = null;
    target.commentTv = null;
    target.commentRl = null;
    target.commentCountTv = null;
    target.collectionIv = null;
    target.shareIv = null;
    target.mediaNameTv = null;
    target.loadingIv = null;
    target.refreshLayout = null;
    target.article_bottom_input = null;
  }
}
