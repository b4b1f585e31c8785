/*
 * Connects CommentDialog's input field and submit button to views of the dialog's window and
 * releases them again; unbind sets both fields back to null.
 */
package com.ralvotix.hk.app.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target) {
    // Binds against the window's decor view, so the content view has to be set first, as
    // CommentDialog.onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEt = null;
    target.submitTv = null;
  }
}
