/*
 * Binds the dialog layout's six views into the dialog's fields by id, and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so the window must exist and the
 * content view must already be set. unbind may run only once.
 */
package com.ralvotix.hk.app.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class ClassfiyManagerDialog_ViewBinding implements Unbinder {
  private ClassfiyManagerDialog target;

  @UiThread
  public ClassfiyManagerDialog_ViewBinding(ClassfiyManagerDialog target) {
    // Uses the window's decor view as the lookup root, so getWindow must not return null here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassfiyManagerDialog_ViewBinding(ClassfiyManagerDialog target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'closeIv'", ImageView.class);
    target.toastTv = Utils.findRequiredViewAsType(source, R.id.my_classfiy_toast_tv, "field 'toastTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.my_classfiy_edit_tv, "field 'editTv'", TextView.class);
    target.classfiyRv = Utils.findRequiredViewAsType(source, R.id.my_classfiy_rv, "field 'classfiyRv'", RecyclerView.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommend_linear, "field 'recommendLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassfiyManagerDialog target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.toastTv = null;
    target.editTv = null;
    target.classfiyRv = null;
    target.recommendRv = null;
    target.recommendLinear = null;
  }
}
