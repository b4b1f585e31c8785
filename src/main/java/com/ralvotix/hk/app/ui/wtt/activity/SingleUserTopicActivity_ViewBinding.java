/*
 * Assigns SingleUserTopicActivity's back button, avatar and name views by id, searching the decor
 * view when no root is given, and nulls them on unbind. The views must exist when the constructor
 * runs. unbind may run only once, because target is cleared first and a second call throws.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 3 views of SingleUserTopicActivity from its layout and clears them again in unbind.
 */
public class SingleUserTopicActivity_ViewBinding implements Unbinder {
  private SingleUserTopicActivity target;

  @UiThread
  public SingleUserTopicActivity_ViewBinding(SingleUserTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleUserTopicActivity_ViewBinding(SingleUserTopicActivity target, View source) {
    this.target = target;

    // The back control is a TextView under top_back, the same id the other screens here bind.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'backTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleUserTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.avatarIv = null;
    target.nameTv = null;
  }
}
