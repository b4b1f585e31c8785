/*
 * Fills the article title row holder with its title, media image and name, time, follow text and
 * follow progress bar, all found by id in the row view. unbind releases the holder and then each
 * of these fields.
 */
package com.ralvotix.hk.app.ui.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 6 TitleHolder fields from the row view and clears them again in unbind.
 */
public class ArticleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.TitleHolder target;

  @UiThread
  public ArticleAdapter$TitleHolder_ViewBinding(ArticleAdapter.TitleHolder target, View source) {
    this.target = target;

    // Each lookup casts to the declared type; a missing id or a type mismatch throws
    // IllegalStateException quoting the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.article_item_title_tv, "field 'titleTv'", TextView.class);
    target.mediaIv = Utils.findRequiredViewAsType(source, R.id.article_item_media_iv, "field 'mediaIv'", ImageView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.article_item_media_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.article_item_time_tv, "field 'timeTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.article_item_follow_tv, "field 'followTv'", TextView.class);
    // followPb is the only ProgressBar here, and its id lacks the article_item_ prefix the other
    // ids share.
    target.followPb = Utils.findRequiredViewAsType(source, R.id.follow_progressbar, "field 'followPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.TitleHolder target = this.target;
    // Rejects a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mediaIv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
    target.followTv = null;
    target.followPb = null;
  }
}
