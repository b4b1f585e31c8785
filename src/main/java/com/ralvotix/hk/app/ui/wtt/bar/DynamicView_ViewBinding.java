/*
 * Links the @BindView fields of a DynamicView to the views in its inflated layout, and clears them
 * again. ButterKnife.bind(this) in DynamicView creates an instance of this class. Its constructor
 * looks up each id under the source view and assigns the result to the matching field. unbind
 * undoes this and may run only once per instance.
 */
package com.ralvotix.hk.app.ui.wtt.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.widget.CustomVideoView;

public class DynamicView_ViewBinding implements Unbinder {
  private DynamicView target;

  /**
   * Uses the target itself as the view tree to search.
   */
  @UiThread
  public DynamicView_ViewBinding(DynamicView target) {
    this(target, target);
  }

  @UiThread
  public DynamicView_ViewBinding(DynamicView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the library throw
    // with the quoted field name, so the layout and the fields must change together. The ids tv_1,
    // tv_2 and tv_3 feed the share, comment and like counter fields.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_add_notice = Utils.findRequiredViewAsType(source, R.id.tv_add_notice, "field 'tv_add_notice'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_share'", TextView.class);
    target.tv_commpent = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_commpent'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_live'", TextView.class);
    target.tv_num_comment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tv_num_comment'", TextView.class);
    target.tv_num_share = Utils.findRequiredViewAsType(source, R.id.tv_num_share, "field 'tv_num_share'", TextView.class);
    target.tv_num_like = Utils.findRequiredViewAsType(source, R.id.tv_num_like, "field 'tv_num_like'", TextView.class);
    target.fl_dynamic_content = Utils.findRequiredView(source, R.id.fl_dynamic_content, "field 'fl_dynamic_content'");
    target.iv_remove_topic = Utils.findRequiredView(source, R.id.iv_remove_topic, "field 'iv_remove_topic'");
    target.tv_forward_content = Utils.findRequiredViewAsType(source, R.id.tv_forward_content, "field 'tv_forward_content'", TextView.class);
    target.c_video_view = Utils.findRequiredViewAsType(source, R.id.c_video_view, "field 'c_video_view'", CustomVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicView target = this.target;
    // Setting target to null just below is what makes a second unbind fail here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference, so the DynamicView's fields no longer point at its child views.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_add_notice = null;
    target.tv_content = null;
    target.tv_expand = null;
    target.line = null;
    target.tv_share = null;
    target.tv_commpent = null;
    target.tv_live = null;
    target.tv_num_comment = null;
    target.tv_num_share = null;
    target.tv_num_like = null;
    target.fl_dynamic_content = null;
    target.iv_remove_topic = null;
    target.tv_forward_content = null;
    target.c_video_view = null;
  }
}
