/*
 * Connects a search row holder to the views in its row layout and later detaches them. The
 * constructor looks up four views by id, each required and cast to its stated type, and stores
 * them on the holder. unbind clears those fields and may run only once.
 */
package com.ralvotix.hk.app.ui.media.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class MediaSearchAdapter$NormalHolder_ViewBinding implements Unbinder {
  private MediaSearchAdapter.NormalHolder target;

  @UiThread
  public MediaSearchAdapter$NormalHolder_ViewBinding(MediaSearchAdapter.NormalHolder target,
      View source) {
    this.target = target;

    target.mediaIv = Utils.findRequiredViewAsType(source, R.id.item_media_iv, "field 'mediaIv'", ImageView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_media_tv, "field 'mediaNameTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.item_follow_tv, "field 'followTv'", TextView.class);
    target.followPb = Utils.findRequiredViewAsType(source, R.id.follow_progressbar, "field 'followPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSearchAdapter.NormalHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaIv = null;
    target.mediaNameTv = null;
    target.followTv = null;
    target.followPb = null;
  }
}
