/*
 * ButterKnife view binding for InputSubmitActivity. It assigns ten view fields from the root view
 * and wires the video add and delete views to videoAdd and videoDelete. The two clickable views
 * are kept in fields so that unbind can remove their listeners after clearing the activity's
 * references.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class InputSubmitActivity_ViewBinding implements Unbinder {
  private InputSubmitActivity target;

  private View addVideoClickView;

  private View deleteVideoClickView;

  @UiThread
  public InputSubmitActivity_ViewBinding(InputSubmitActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputSubmitActivity_ViewBinding(final InputSubmitActivity target, View source) {
    this.target = target;

    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.txt_back = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txt_back'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_username = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txt_username'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // findRequiredView followed by castView keeps the plain View for the click listener while also
    // filling the typed field; the description names both field and method for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_video_add, "field 'iv_video_add' and method 'videoAdd'");
    target.iv_video_add = Utils.castView(view, R.id.iv_video_add, "field 'iv_video_add'", ImageView.class);
    addVideoClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls videoAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoAdd();
      }
    });
    target.iv_video_thumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'iv_video_thumb'", ImageView.class);
    target.iv_video_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "field 'iv_video_delete' and method 'videoDelete'");
    target.iv_video_delete = Utils.castView(view, R.id.iv_video_delete, "field 'iv_video_delete'", ImageView.class);
    deleteVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoDelete();
      }
    });
    // Bound as a plain View, with no type check.
    target.fl_video_content = Utils.findRequiredView(source, R.id.fl_video_content, "field 'fl_video_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSubmitActivity target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_input = null;
    target.txt_back = null;
    target.txt_title = null;
    target.txt_username = null;
    target.recycler_view = null;
    target.iv_video_add = null;
    target.iv_video_thumb = null;
    target.iv_video_play = null;
    target.iv_video_delete = null;
    target.fl_video_content = null;

    // The listeners capture target, so they are removed from both views before the view references
    // are dropped.
    addVideoClickView.setOnClickListener(null);
    addVideoClickView = null;
    deleteVideoClickView.setOnClickListener(null);
    deleteVideoClickView = null;
  }
}
