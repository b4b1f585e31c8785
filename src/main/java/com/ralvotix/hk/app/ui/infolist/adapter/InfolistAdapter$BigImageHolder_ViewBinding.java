/*
 * Connects a BigImageHolder to the views of its row: the constructor finds each view by id under
 * source and stores it in the holder's fields, and unbind sets those fields to null so the holder
 * stops referencing the row's views.
 */
package com.ralvotix.hk.app.ui.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class InfolistAdapter$BigImageHolder_ViewBinding implements Unbinder {
    private InfolistAdapter.BigImageHolder target;

    @UiThread
    public InfolistAdapter$BigImageHolder_ViewBinding(InfolistAdapter.BigImageHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not an
        // ImageView; the quoted text names the field in that error.
        target.bigImageView = Utils.findRequiredViewAsType(source, R.id.item_big_pic_iv, "field 'bigImageView'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_tilte_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfolistAdapter.BigImageHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bigImageView = null;
        target.titleTv = null;
    }
}
