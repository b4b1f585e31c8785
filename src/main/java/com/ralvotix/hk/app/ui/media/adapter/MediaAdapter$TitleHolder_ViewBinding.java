/*
 * Wires TitleHolder's title, media-name and time text views by id and clears them in unbind; it
 * binds no image views because the adapter uses this holder for items without thumbnails.
 */
package com.ralvotix.hk.app.ui.media.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class MediaAdapter$TitleHolder_ViewBinding implements Unbinder {
  private MediaAdapter.TitleHolder target;

  @UiThread
  public MediaAdapter$TitleHolder_ViewBinding(MediaAdapter.TitleHolder target, View source) {
    this.target = target;

    // These lookups are required and throw if the item view lacks any of these ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaAdapter.TitleHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
  }
}
