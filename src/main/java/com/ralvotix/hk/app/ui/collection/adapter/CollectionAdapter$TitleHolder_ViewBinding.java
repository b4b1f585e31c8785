/*
 * Fills the four view fields of a CollectionAdapter.TitleHolder, the row used for items without
 * images, and nulls them on unbind. Each id must exist in the title row layout with the stated
 * type, or binding throws. unbind may run once; after that the null target makes it throw.
 */
package com.ralvotix.hk.app.ui.collection.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class CollectionAdapter$TitleHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private CollectionAdapter.TitleHolder target;

  @UiThread
  public CollectionAdapter$TitleHolder_ViewBinding(CollectionAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // The text ids match those of the other two rows, so setData fills them the same way.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind is rejected.
    this.target = null;

    target.titleTv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
    target.deleteIv = null;
  }
}
