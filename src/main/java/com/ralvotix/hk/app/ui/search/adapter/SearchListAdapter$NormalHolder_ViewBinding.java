/*
 * Wires a NormalHolder's six view fields to the child views of its inflated item layout, and
 * clears them again in unbind. ButterKnife.bind(holder, view) in the holder's constructor finds
 * this class by the holder's class name and builds it. That lookup runs once per holder, before
 * any setData call reads these fields.
 */
package com.ralvotix.hk.app.ui.search.adapter;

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

public class SearchListAdapter$NormalHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.NormalHolder target;

  @UiThread
  public SearchListAdapter$NormalHolder_ViewBinding(SearchListAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source has no child with that id or the child is
    // not of the requested class. The quoted field text only names the field in that error
    // message.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'picIv'", ImageView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.item_content_rl, "field 'contentRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_facebook_layout, "field 'shareLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.NormalHolder target = this.target;
    // A second unbind fails here instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.contentRl = null;
    target.titleTv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
    target.shareLayout = null;
  }
}
