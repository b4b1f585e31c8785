/*
 * Assigns WebActivity's back label, title label and WebView from the window or from a given root,
 * and sets them back to null on unbind, which may run only once.
 */
package com.ralvotix.hk.app.utils.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

/**
 * Binds the 3 views of WebActivity from its layout and clears them again in unbind.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds another view type, and the
    // error names the field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.web_title_tv, "field 'titleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.backTv = null;
    target.titleTv = null;
    target.mWebView = null;
  }
}
