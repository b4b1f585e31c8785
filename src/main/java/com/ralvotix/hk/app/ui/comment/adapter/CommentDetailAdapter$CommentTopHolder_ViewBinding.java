/*
 * Performs the same lookup-and-clear work for the CommentTopHolder header row, binding its eleven
 * views. These are the commenter's avatar, name, text and time, the like button and its count,
 * three liker avatar slots, the liker summary label and the section title.
 */
package com.ralvotix.hk.app.ui.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class CommentDetailAdapter$CommentTopHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run, which is how a repeated unbind is detected.
   */
  private CommentDetailAdapter.CommentTopHolder target;

  /**
   * Every view is required, so a header layout missing any of these ids, or holding a view of
   * another type under one, throws here with the quoted field name in the message.
   */
  @UiThread
  public CommentDetailAdapter$CommentTopHolder_ViewBinding(CommentDetailAdapter.CommentTopHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.comment_user_name_tv, "field 'usernameTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_content_tv, "field 'commentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.comment_time_tv, "field 'timeTv'", TextView.class);
    target.pariseLayout = Utils.findRequiredViewAsType(source, R.id.comment_parise_layout, "field 'pariseLayout'", LinearLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.parise_num_tv, "field 'numTv'", TextView.class);
    target.lieksOneIv = Utils.findRequiredViewAsType(source, R.id.lieks_one_iv, "field 'lieksOneIv'", ImageView.class);
    target.lieksTwoIv = Utils.findRequiredViewAsType(source, R.id.lieks_two_iv, "field 'lieksTwoIv'", ImageView.class);
    target.lieksThreeIv = Utils.findRequiredViewAsType(source, R.id.lieks_three_iv, "field 'lieksThreeIv'", ImageView.class);
    target.likesTv = Utils.findRequiredViewAsType(source, R.id.likes_num_tv, "field 'likesTv'", TextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'textTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailAdapter.CommentTopHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven view fields are nulled, so the holder keeps no reference to the row's views after
    // unbind.
    target.avatarIv = null;
    target.usernameTv = null;
    target.commentTv = null;
    target.timeTv = null;
    target.pariseLayout = null;
    target.numTv = null;
    target.lieksOneIv = null;
    target.lieksTwoIv = null;
    target.lieksThreeIv = null;
    target.likesTv = null;
    target.textTv = null;
  }
}
