/*
 * Binds the three views of CollectAndHistoryActivity and clears them again. It looks each id up in
 * a source view and writes the result into the activity's package-visible fields. The one-argument
 * constructor uses the window's decor view as the source, so the content view must already be set.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.ralvotix.hk.app.ui.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class CollectAndHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a null here marks the bindings as cleared.
   */
  private CollectAndHistoryActivity target;

  @UiThread
  public CollectAndHistoryActivity_ViewBinding(CollectAndHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectAndHistoryActivity_ViewBinding(CollectAndHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name goes into that message.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.collection_back_tv, "field 'backTv'", TextView.class);
    target.switchTl = Utils.findRequiredViewAsType(source, R.id.switch_tl, "field 'switchTl'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.collection_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAndHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.backTv = null;
    target.switchTl = null;
    target.mViewPager = null;
  }
}
