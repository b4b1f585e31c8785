/*
 * Fills SearchActivity's widget fields by id from a root view and nulls them on unbind. Without an
 * explicit root, the activity's decor view is searched, so the layout must already be set. Each
 * lookup is required: a missing id or a view of another class throws from
 * Utils.findRequiredViewAsType, and the error message names the field.
 */
package com.ralvotix.hk.app.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 9 views of SearchActivity from its layout and clears them again in unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Delegates with the decor view, the top of the activity's view tree, so any widget in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'backTv'", TextView.class);
    target.historyLinear = Utils.findRequiredViewAsType(source, R.id.search_history_linear, "field 'historyLinear'", LinearLayout.class);
    // The history widgets and the result widgets below (resultFl, switchTl, mViewPager) are bound
    // independently; which group shows is not decided here.
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
    // The declared class must match the layout element: search_result_fl is bound as
    // RelativeLayout, and any other element there would throw at bind time.
    target.resultFl = Utils.findRequiredViewAsType(source, R.id.search_result_fl, "field 'resultFl'", RelativeLayout.class);
    target.switchTl = Utils.findRequiredViewAsType(source, R.id.search_switch_tl, "field 'switchTl'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_result_vp, "field 'mViewPager'", ViewPager.class);
    target.deleteallTv = Utils.findRequiredViewAsType(source, R.id.search_history_deleteall_tv, "field 'deleteallTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are all null, so nothing in the activity may use them once
    // unbinding has happened.
    target.searchEt = null;
    target.searchTv = null;
    target.backTv = null;
    target.historyLinear = null;
    target.historyRv = null;
    target.resultFl = null;
    target.switchTl = null;
    target.mViewPager = null;
    target.deleteallTv = null;
  }
}
