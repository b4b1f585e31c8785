/*
 * Looks up the six views of a reply row by resource id and stores them in a CommentReplyHolder's
 * fields, then clears those fields again in unbind.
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

public class CommentDetailAdapter$CommentReplyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is what marks the bindings as
   * already cleared.
   */
  private CommentDetailAdapter.CommentReplyHolder target;

  /**
   * Each lookup throws if source has no view with that id or the view is of another type, and the
   * quoted field name goes into the message. A reply layout missing any of these six ids therefore
   * fails here, not on first use.
   */
  @UiThread
  public CommentDetailAdapter$CommentReplyHolder_ViewBinding(CommentDetailAdapter.CommentReplyHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.comment_user_name_tv, "field 'usernameTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_content_tv, "field 'commentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.comment_time_tv, "field 'timeTv'", TextView.class);
    target.pariseLayout = Utils.findRequiredViewAsType(source, R.id.comment_parise_layout, "field 'pariseLayout'", LinearLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.parise_num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailAdapter.CommentReplyHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.usernameTv = null;
    target.commentTv = null;
    target.timeTv = null;
    target.pariseLayout = null;
    target.numTv = null;
  }
}
