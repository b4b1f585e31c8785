/*
 * Binds the ten view fields of a DynamicHolder to the views in its item layout and clears them
 * again. The constructor looks up each view by id under source with Butterknife's
 * findRequiredViewAsType, which throws when a required view is missing or has the wrong type. The
 * quoted field name is used only in that error message. unbind nulls every field and the stored
 * target, so it can run once per binding.
 */
package com.ralvotix.hk.app.ui.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class DynamicAdapter$DynamicHolder_ViewBinding implements Unbinder {
  private DynamicAdapter.DynamicHolder target;

  @UiThread
  public DynamicAdapter$DynamicHolder_ViewBinding(DynamicAdapter.DynamicHolder target,
      View source) {
    // target is kept so that unbind can clear the same holder later. A null target also marks the
    // binding as already cleared.
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.item_user_name_tv, "field 'usernameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.item_comment_tv, "field 'commentTv'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.item_info_layout, "field 'infoLayout'", LinearLayout.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.item_info_pic_iv, "field 'picIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_info_title_tv, "field 'titleTv'", TextView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.item_share_tv, "field 'shareTv'", TextView.class);
    target.pariseTv = Utils.findRequiredViewAsType(source, R.id.item_parise_tv, "field 'pariseTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.item_reply_tv, "field 'replyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.DynamicHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.usernameTv = null;
    target.timeTv = null;
    target.commentTv = null;
    target.infoLayout = null;
    target.picIv = null;
    target.titleTv = null;
    target.shareTv = null;
    target.pariseTv = null;
    target.replyTv = null;
  }
}
