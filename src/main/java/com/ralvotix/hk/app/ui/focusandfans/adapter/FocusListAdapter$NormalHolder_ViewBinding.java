/*
 * Connects a followed-list row holder to its avatar, name, follow text and spinner by view id.
 * unbind drops those references a single time and throws if it is called again.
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

public class FocusListAdapter$NormalHolder_ViewBinding implements Unbinder {
  private FocusListAdapter.NormalHolder target;

  @UiThread
  public FocusListAdapter$NormalHolder_ViewBinding(FocusListAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source has no view with that id or the view has
    // another type. The layout must therefore keep all four ids even though the followed list
    // hides two of them.
    target.mediaIv = Utils.findRequiredViewAsType(source, R.id.item_media_iv, "field 'mediaIv'", ImageView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_media_tv, "field 'mediaNameTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.item_follow_tv, "field 'followTv'", TextView.class);
    target.followPb = Utils.findRequiredViewAsType(source, R.id.follow_progressbar, "field 'followPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusListAdapter.NormalHolder target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a silent
    // second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaIv = null;
    target.mediaNameTv = null;
    target.followTv = null;
    target.followPb = null;
  }
}
