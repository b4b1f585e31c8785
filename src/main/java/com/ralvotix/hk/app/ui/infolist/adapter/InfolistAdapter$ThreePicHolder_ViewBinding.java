/*
 * Looks up the picture strip, its three image views and the three text views of a ThreePicHolder
 * row, and stores them in the holder; unbind releases all seven references. Lookups are strict, so
 * the row layout must define every id used here. A binding can be unbound only once.
 */
package com.ralvotix.hk.app.ui.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class InfolistAdapter$ThreePicHolder_ViewBinding implements Unbinder {
    private InfolistAdapter.ThreePicHolder target;

    @UiThread
    public InfolistAdapter$ThreePicHolder_ViewBinding(InfolistAdapter.ThreePicHolder target, View source) {
        this.target = target;

        // picsLayout is kept apart from the three image views because the holder resizes the whole
        // strip's height instead of sizing each picture.
        target.picsLayout = Utils.findRequiredViewAsType(source, R.id.pics_layout, "field 'picsLayout'", LinearLayout.class);
        target.oneIv = Utils.findRequiredViewAsType(source, R.id.item_one_iv, "field 'oneIv'", ImageView.class);
        target.twoIv = Utils.findRequiredViewAsType(source, R.id.item_two_iv, "field 'twoIv'", ImageView.class);
        target.threeIv = Utils.findRequiredViewAsType(source, R.id.item_three_iv, "field 'threeIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
        target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfolistAdapter.ThreePicHolder target = this.target;
        // Unbinding twice throws IllegalStateException, since target is set to null before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picsLayout = null;
        target.oneIv = null;
        target.twoIv = null;
        target.threeIv = null;
        target.titleTv = null;
        target.mediaNameTv = null;
        target.timeTv = null;
    }
}
