/*
 * Binds the four views a TitleHolder shows for a text-only result: title, source name, time and
 * share area. unbind releases them. It runs from ButterKnife.bind inside the TitleHolder
 * constructor, which is where these fields first get their values.
 */
package com.ralvotix.hk.app.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class SearchListAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.TitleHolder target;

  @UiThread
  public SearchListAdapter$TitleHolder_ViewBinding(SearchListAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // These three text ids are the same ones the other two holder bindings look up, so every item
    // layout must define them. A missing one throws IllegalStateException when the holder is
    // built.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_facebook_layout, "field 'shareLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mediaNameTv = null;
    target.timeTv = null;
    target.shareLayout = null;
  }
}
