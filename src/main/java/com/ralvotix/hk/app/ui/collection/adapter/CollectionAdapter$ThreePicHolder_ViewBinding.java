/*
 * Fills the seven view fields of a CollectionAdapter.ThreePicHolder from its inflated row view and
 * nulls them again on unbind. Binding happens once, when the holder's constructor calls
 * ButterKnife.bind. Each id must exist in the three-picture layout with the stated type, or
 * binding throws. The title, media name and time ids are the same ones the other two holders use,
 * so the three row layouts share those text ids.
 */
package com.ralvotix.hk.app.ui.collection.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class CollectionAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind so that a second call is rejected.
   */
  private CollectionAdapter.ThreePicHolder target;

  @UiThread
  public CollectionAdapter$ThreePicHolder_ViewBinding(CollectionAdapter.ThreePicHolder target,
      View source) {
    this.target = target;

    // setData changes this layout's height on each bind to suit the computed image width.
    target.picsLayout = Utils.findRequiredViewAsType(source, R.id.pics_layout, "field 'picsLayout'", LinearLayout.class);
    // The three image views get either the first three urls or the placeholder, depending on how
    // many urls an item has.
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
    CollectionAdapter.ThreePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind throw at the check above.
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
