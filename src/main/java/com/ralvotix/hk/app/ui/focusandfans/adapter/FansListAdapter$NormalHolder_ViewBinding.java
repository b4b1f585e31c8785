/*
 * Connects a fans-list row holder to its views, then releases them. The constructor looks up four
 * views in the row by id and stores each one in the holder's field. unbind nulls those fields and
 * can run only once.
 */
package com.ralvotix.hk.app.ui.focusandfans.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class FansListAdapter$NormalHolder_ViewBinding implements Unbinder {
  private FansListAdapter.NormalHolder target;

  @UiThread
  public FansListAdapter$NormalHolder_ViewBinding(FansListAdapter.NormalHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if source lacks the id or the
    // view is of another class, so a mismatch between layout and holder fails when the row is
    // bound.
    target.mediaIv = Utils.findRequiredViewAsType(source, R.id.item_media_iv, "field 'mediaIv'", ImageView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_media_tv, "field 'mediaNameTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.item_follow_tv, "field 'followTv'", TextView.class);
    target.followPb = Utils.findRequiredViewAsType(source, R.id.follow_progressbar, "field 'followPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListAdapter.NormalHolder target = this.target;
    // target is cleared before the fields, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaIv = null;
    target.mediaNameTv = null;
    target.followTv = null;
    target.followPb = null;
  }
}
