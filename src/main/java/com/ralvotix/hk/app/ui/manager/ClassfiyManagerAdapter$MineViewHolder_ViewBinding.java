/*
 * Binds a category row's name text and delete icon into the fields of a MineViewHolder, looking
 * each one up by id in the inflated row. Unbind clears both fields and the target, so it can run
 * only once per binding.
 */
package com.ralvotix.hk.app.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class ClassfiyManagerAdapter$MineViewHolder_ViewBinding implements Unbinder {
  private ClassfiyManagerAdapter.MineViewHolder target;

  @UiThread
  public ClassfiyManagerAdapter$MineViewHolder_ViewBinding(ClassfiyManagerAdapter.MineViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.item_delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassfiyManagerAdapter.MineViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.deleteIv = null;
  }
}
