/*
 * Looks up the seven views a ThreePicHolder uses: the picture row, its three image slots and the
 * three text fields. unbind drops those references again. The constructor is reached through
 * ButterKnife.bind in the holder's constructor, so every field is set before
 * ThreePicHolder.setData reads it. unbind may run once per binding.
 */
package com.ralvotix.hk.app.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class SearchListAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.ThreePicHolder target;

  @UiThread
  public SearchListAdapter$ThreePicHolder_ViewBinding(SearchListAdapter.ThreePicHolder target,
      View source) {
    this.target = target;

    // The row container is fetched as well as its three image children because setData changes the
    // row's height and loads a picture into each slot. A layout missing any of these ids fails
    // here with IllegalStateException.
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
    SearchListAdapter.ThreePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw at the check above.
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
