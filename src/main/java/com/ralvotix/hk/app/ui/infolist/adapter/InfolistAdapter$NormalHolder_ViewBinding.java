/*
 * Fills the six view fields of a NormalHolder from its row view and clears them again on unbind.
 * The constructor must run on the UI thread with a source view that contains every listed id,
 * since each lookup is required. After unbind the binding holds no target, so it cannot be reused.
 */
package com.ralvotix.hk.app.ui.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class InfolistAdapter$NormalHolder_ViewBinding implements Unbinder {
    private InfolistAdapter.NormalHolder target;

    @UiThread
    public InfolistAdapter$NormalHolder_ViewBinding(InfolistAdapter.NormalHolder target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated class, for example a RelativeLayout for
        // contentRl; a missing id or a different class stops construction with an exception.
        target.picIv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'picIv'", ImageView.class);
        target.contentRl = Utils.findRequiredViewAsType(source, R.id.item_content_rl, "field 'contentRl'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
        target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_facebook_layout, "field 'shareLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfolistAdapter.NormalHolder target = this.target;
        // Reading target into a local first lets the check and the clearing below use one
        // reference, and a repeated unbind fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picIv = null;
        target.contentRl = null;
        target.titleTv = null;
        target.mediaNameTv = null;
        target.timeTv = null;
        target.shareLayout = null;
    }
}
