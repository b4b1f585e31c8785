/*
 * Binds the title, media name, time, abstract and share views of a TitleHolder to its row and
 * drops them on unbind. Every id must exist in the row view passed as source, or construction
 * throws.
 */
package com.ralvotix.hk.app.ui.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class InfolistAdapter$TitleHolder_ViewBinding implements Unbinder {
    private InfolistAdapter.TitleHolder target;

    @UiThread
    public InfolistAdapter$TitleHolder_ViewBinding(InfolistAdapter.TitleHolder target, View source) {
        this.target = target;

        // The title id is the same one the other holders use, so every row layout shares that id
        // for its title text.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
        target.mediaNameTv = Utils.findRequiredViewAsType(source, R.id.item_medianame_tv, "field 'mediaNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
        target.abstractTv = Utils.findRequiredViewAsType(source, R.id.item_abstract_tv, "field 'abstractTv'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_facebook_layout, "field 'shareLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfolistAdapter.TitleHolder target = this.target;
        // After the first unbind target is null, so any further call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mediaNameTv = null;
        target.timeTv = null;
        target.abstractTv = null;
        target.shareLayout = null;
    }
}
