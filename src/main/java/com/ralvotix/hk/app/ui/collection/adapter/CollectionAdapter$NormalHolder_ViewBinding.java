/*
 * Fills the seven view fields of a CollectionAdapter.NormalHolder from its inflated row view and
 * nulls them again on unbind. The holder's constructor calls ButterKnife.bind, which leads here.
 * Every id must exist in the normal row layout with the stated type, or construction throws and
 * the row cannot be created. A second unbind throws IllegalStateException because the target is
 * already cleared.
 */
package com.ralvotix.hk.app.ui.collection.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class CollectionAdapter$NormalHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a repeated unbind is caught.
   */
  private CollectionAdapter.NormalHolder target;

  @UiThread
  public CollectionAdapter$NormalHolder_ViewBinding(CollectionAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // setData resizes contentRl and picIv on every bind, so both must be found here first.
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.item_content_rl, "field 'contentRl'", RelativeLayout.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'picIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    // The share click is attached to this layout in setData.
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_facebook_layout, "field 'shareLayout'", LinearLayout.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the null check above fail on any repeat call.
    this.target = null;

    target.contentRl = null;
    target.picIv = null;
    target.titleTv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
    target.shareLayout = null;
    target.deleteIv = null;
  }
}
