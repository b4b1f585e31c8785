/*
 * Binds TopicCommentDetailsFragment's list, refresh layout, like button, reply count and bottom
 * bar to views in the given source. It also wires three click targets to the fragment's like,
 * close and reply methods. The clickable views are kept in fields, so unbind can remove their
 * listeners as well as null the fragment's fields.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class TopicCommentDetailsFragment_ViewBinding implements Unbinder {
  private TopicCommentDetailsFragment target;

  private View commentPariseView;
  private View commentCloseView;
  private View commentTvView;

  @UiThread
  public TopicCommentDetailsFragment_ViewBinding(TopicCommentDetailsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The like view is both a field and a click target, so it is found once as a plain View and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.comment_parise_iv, "field 'comment_parise_iv' and method 'commentLikeClick'");
    target.comment_parise_iv = Utils.castView(view, R.id.comment_parise_iv, "field 'comment_parise_iv'", TextView.class);
    commentPariseView = view;
    // A debounced listener ignores clicks that arrive right after one has been handled, so a quick
    // double tap calls commentLikeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentLikeClick();
      }
    });
    target.comment_replynum_tv = Utils.findRequiredViewAsType(source, R.id.comment_replynum_tv, "field 'comment_replynum_tv'", TextView.class);
    target.comment_bottom_rl = Utils.findRequiredView(source, R.id.comment_bottom_rl, "field 'comment_bottom_rl'");
    // The close and reply views have no fields in the fragment. Only their listeners are bound,
    // and the View references are saved here so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.comment_close_iv, "method 'back'");
    commentCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'commentClick'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentDetailsFragment target = this.target;
    // A second unbind throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.comment_parise_iv = null;
    target.comment_replynum_tv = null;
    target.comment_bottom_rl = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured target.
    commentPariseView.setOnClickListener(null);
    commentPariseView = null;
    commentCloseView.setOnClickListener(null);
    commentCloseView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
  }
}
