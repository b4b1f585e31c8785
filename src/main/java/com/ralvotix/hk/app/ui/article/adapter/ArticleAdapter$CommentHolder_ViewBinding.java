/*
 * Fills a comment row holder's fields with views found by id inside the row's own view: the
 * ll_have_comment container, avatar, user name, pariseLayout and its count, time, reply and
 * content texts. The caller passes the row view, and there is no window-based constructor. unbind
 * drops the holder reference first and then nulls each field.
 */
package com.ralvotix.hk.app.ui.article.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 8 CommentHolder fields from the row view and clears them again in unbind.
 */
public class ArticleAdapter$CommentHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.CommentHolder target;

  @UiThread
  public ArticleAdapter$CommentHolder_ViewBinding(ArticleAdapter.CommentHolder target, View source) {
    // Kept so unbind can reach the fields it must clear.
    this.target = target;

    // Any id missing from the row layout, or bound to a view of another type, throws
    // IllegalStateException with the quoted field in its message.
    target.ll_have_comment = Utils.findRequiredViewAsType(source, R.id.ll_have_comment, "field 'll_have_comment'", LinearLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.comment_user_name_tv, "field 'usernameTv'", TextView.class);
    target.pariseLayout = Utils.findRequiredViewAsType(source, R.id.comment_parise_layout, "field 'pariseLayout'", LinearLayout.class);
    // Uses parise_num_tv, the same id PariseHolder's binding looks up. Each search stays within
    // its own row view.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.parise_num_tv, "field 'numTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.comment_time_tv, "field 'timeTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.comment_reply_tv, "field 'replyTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_content_tv, "field 'commentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.CommentHolder target = this.target;
    // Guards against a second unbind of the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_have_comment = null;
    target.avatarIv = null;
    target.usernameTv = null;
    target.pariseLayout = null;
    target.numTv = null;
    target.timeTv = null;
    target.replyTv = null;
    target.commentTv = null;
  }
}
