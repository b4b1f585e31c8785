/*
 * Fills the prentice list fragment's five view fields from its root view by id and nulls them on
 * unbind. The refresh container's id, infolist_refresh_layout, differs from its field name,
 * refreshLayout. Every lookup is required, so a missing or wrongly typed view fails at bind time
 * with the field name in the message.
 */
package com.ralvotix.hk.app.ui.recruit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;

public class MinePrenticeFragment_ViewBinding implements Unbinder {
    private MinePrenticeFragment target;

    @UiThread
    public MinePrenticeFragment_ViewBinding(MinePrenticeFragment target, View source) {
        this.target = target;

        target.ll_meitu_title = Utils.findRequiredViewAsType(source, R.id.ll_meitu_title, "field 'll_meitu_title'", LinearLayout.class);
        target.mine_prentice = Utils.findRequiredViewAsType(source, R.id.mine_prentice, "field 'mine_prentice'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.infolist_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.txt_share = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txt_share'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MinePrenticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of nulling the fields
        // again.
        this.target = null;

        target.ll_meitu_title = null;
        target.mine_prentice = null;
        target.refreshLayout = null;
        target.ll_nodata = null;
        target.txt_share = null;
    }
}
