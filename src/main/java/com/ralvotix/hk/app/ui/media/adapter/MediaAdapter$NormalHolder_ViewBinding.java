/*
 * Wires NormalHolder's image, title, media-name and time views to ids in the item view passed as
 * source, and unbinds by nulling them. Unbind may run once per instance; a second call throws
 * IllegalStateException because the first clears target.
 */
package com.ralvotix.hk.app.ui.media.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class MediaAdapter$NormalHolder_ViewBinding implements Unbinder {
  private MediaAdapter.NormalHolder target;

  @UiThread
  public MediaAdapter$NormalHolder_ViewBinding(MediaAdapter.NormalHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type throws during construction and
    // names the field.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'picIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.titleTv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
  }
}
