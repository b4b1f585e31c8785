/*
 * Connects the detail dialog's view fields to the views of its inflated layout and releases them
 * again. The constructor looks up each id in source and assigns the view to the matching field of
 * target. unbind sets those same seven fields back to null and drops its own reference to target.
 */
package com.ralvotix.hk.app.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class CommentDetailDialog_ViewBinding implements Unbinder {
  private CommentDetailDialog target;

  @UiThread
  public CommentDetailDialog_ViewBinding(CommentDetailDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type; the quoted field name appears in that error.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.comment_close_iv, "field 'closeIv'", ImageView.class);
    target.replyNumTv = Utils.findRequiredViewAsType(source, R.id.comment_replynum_tv, "field 'replyNumTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commengListRv = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'commengListRv'", RecyclerView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.pariseIv = Utils.findRequiredViewAsType(source, R.id.comment_parise_iv, "field 'pariseIv'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.comment_share_iv, "field 'shareIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call hits the check above.
    this.target = null;

    target.closeIv = null;
    target.replyNumTv = null;
    target.refreshLayout = null;
    target.commengListRv = null;
    target.commentTv = null;
    target.pariseIv = null;
    target.shareIv = null;
  }
}
