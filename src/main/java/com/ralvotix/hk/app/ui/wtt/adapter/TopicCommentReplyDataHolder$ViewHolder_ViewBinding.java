/*
 * Connects each view field of a reply row's holder to the child view with the same id under the
 * given root, and clears those fields again on unbind. The constructor fills the fields and keeps
 * the holder, and unbind uses that holder.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class TopicCommentReplyDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private TopicCommentReplyDataHolder.ViewHolder target;

  @UiThread
  public TopicCommentReplyDataHolder$ViewHolder_ViewBinding(TopicCommentReplyDataHolder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or names a view of another
    // type, so a layout missing any of these ids fails while the row is being created.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num_like = Utils.findRequiredViewAsType(source, R.id.tv_num_like, "field 'tv_num_like'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentReplyDataHolder.ViewHolder target = this.target;
    // target is set to null after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_num_like = null;
    target.tv_reply = null;
  }
}
