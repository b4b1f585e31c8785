/*
 * Looks up the four views of one prentice row by id in the inflated item view and stores them in
 * the holder's fields, then nulls those fields again on unbind. Each lookup is required, so a
 * layout missing one of these ids fails at bind time with the field name in the message. unbind
 * works once; a second call finds the target already null and throws.
 */
package com.ralvotix.hk.app.ui.recruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class PrenticeAdapter$PrenticeHolder_ViewBinding implements Unbinder {
    private PrenticeAdapter.PrenticeHolder target;

    @UiThread
    public PrenticeAdapter$PrenticeHolder_ViewBinding(PrenticeAdapter.PrenticeHolder target, View source) {
        this.target = target;

        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.do_thing = Utils.findRequiredViewAsType(source, R.id.do_thing, "field 'do_thing'", TextView.class);
        // ll_op is looked up as a plain View with no cast, since the holder only toggles its
        // visibility.
        target.ll_op = Utils.findRequiredView(source, R.id.ll_op, "field 'll_op'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PrenticeAdapter.PrenticeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_name = null;
        target.time = null;
        target.do_thing = null;
        target.ll_op = null;
    }
}
