/*
 * Wires the eight view fields of a comment row's view holder to the views found under a source
 * view, and clears them again on unbind. Each lookup is required: a missing id, or a view of the
 * wrong type, throws during construction with a message naming the field. unbind clears every
 * field and drops the target reference, so a second call throws instead of clearing twice.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class TopicCommentDataHolder$ViewHolder_ViewBinding implements Unbinder {
  private TopicCommentDataHolder.ViewHolder target;

  @UiThread
  public TopicCommentDataHolder$ViewHolder_ViewBinding(TopicCommentDataHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup both finds the view by id and checks it against the class given, so a
    // layout change that swaps a view type fails here rather than later.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num_like = Utils.findRequiredViewAsType(source, R.id.tv_num_like, "field 'tv_num_like'", TextView.class);
    target.tv_num_comment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tv_num_comment'", TextView.class);
    // fl_content is declared as a plain View, so it needs no type check and uses the untyped
    // lookup.
    target.fl_content = Utils.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.rv_comment_reply = Utils.findRequiredViewAsType(source, R.id.rv_comment_reply, "field 'rv_comment_reply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentDataHolder.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so this guard catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeat call hits the guard
    // above.
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_num_like = null;
    target.tv_num_comment = null;
    target.fl_content = null;
    target.rv_comment_reply = null;
  }
}
