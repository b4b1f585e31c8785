/*
 * Wires ThreePicHolder's picture-row container, three image views and three text views to ids in
 * the item view, then nulls them all in unbind. The title, media-name and time ids are the same
 * ones the other two holder bindings use, so all three item layouts must define them. Only one
 * unbind is allowed per instance.
 */
package com.ralvotix.hk.app.ui.media.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class MediaAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private MediaAdapter.ThreePicHolder target;

  @UiThread
  public MediaAdapter$ThreePicHolder_ViewBinding(MediaAdapter.ThreePicHolder target, View source) {
    this.target = target;

    // picsLayout is bound so the holder can set the row height; the three images are bound
    // separately by their own ids.
    target.picsLayout = Utils.findRequiredViewAsType(source, R.id.pics_layout, "field 'picsLayout'", LinearLayout.class);
    target.oneIv = Utils.findRequiredViewAsType(source, R.id.item_one_iv, "field 'oneIv'", ImageView.class);
    target.twoIv = Utils.findRequiredViewAsType(source, R.id.item_two_iv, "field 'twoIv'", ImageView.class);
    target.threeIv = Utils.findRequiredViewAsType(source, R.id.item_three_iv, "field 'threeIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaAdapter.ThreePicHolder target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picsLayout = null;
    target.oneIv = null;
    target.twoIv = null;
    target.threeIv = null;
    target.titleTv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
  }
}
