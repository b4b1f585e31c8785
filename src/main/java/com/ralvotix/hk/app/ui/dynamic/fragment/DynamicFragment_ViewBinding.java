/*
 * ButterKnife view binding for DynamicFragment. The constructor looks up the list and the refresh
 * layout by id in the given root view and writes them into the fragment's fields. unbind clears
 * both fields and its own target, so a second unbind throws.
 */
package com.ralvotix.hk.app.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target,
                                       View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change shows up at bind time.
        target.infolistRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infolistRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated call fails the null check above.
        this.target = null;

        target.infolistRv = null;
        target.refreshLayout = null;
    }
}
