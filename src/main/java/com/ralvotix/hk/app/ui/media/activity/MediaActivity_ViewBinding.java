/*
 * Binds MediaActivity's four view fields by resource id through ButterKnife's Utils and clears
 * them again in unbind. The one-argument constructor searches under the window's decor view; the
 * two-argument one searches a given root.
 */
package com.ralvotix.hk.app.ui.media.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.widget.LoadingImageView;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    // Uses the decor view as the root, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, if the id is missing or the
    // view has the wrong type.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.media_back, "field 'backTv'", TextView.class);
    target.infolistRv = Utils.findRequiredViewAsType(source, R.id.media_info_rv, "field 'infolistRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.media_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_iv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loading_iv'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.infolistRv = null;
    target.refreshLayout = null;
    target.loading_iv = null;
  }
}
