/*
 * ButterKnife view binding for FocusAndFansActivity. The constructor finds the back and title text
 * views by id in a root view and stores them into the activity's fields. unbind nulls them, and it
 * throws if called twice.
 */
package com.ralvotix.hk.app.ui.focusandfans.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class FocusAndFansActivity_ViewBinding implements Unbinder {
    private FocusAndFansActivity target;

    @UiThread
    public FocusAndFansActivity_ViewBinding(FocusAndFansActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FocusAndFansActivity_ViewBinding(FocusAndFansActivity target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing from the layout or the view is not a TextView.
        target.backTv = Utils.findRequiredViewAsType(source, R.id.collection_back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FocusAndFansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail the check above.
        this.target = null;

        target.backTv = null;
        target.titleTv = null;
    }
}
