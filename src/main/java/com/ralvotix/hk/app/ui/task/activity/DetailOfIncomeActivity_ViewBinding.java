/*
 * Connects the view fields of DetailOfIncomeActivity to the views in its layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the given root,
 * which is the window's decor view by default, and stores it in the matching field. unbind clears
 * the same fields and may run only once.
 */
package com.ralvotix.hk.app.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class DetailOfIncomeActivity_ViewBinding implements Unbinder {

    @UiThread
    public DetailOfIncomeActivity_ViewBinding(DetailOfIncomeActivity target) {
        // Uses the whole window as the search root, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailOfIncomeActivity_ViewBinding(DetailOfIncomeActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message.
        target.top_back = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'top_back'", TextView.class);
        target.income_tb = Utils.findRequiredViewAsType(source, R.id.income_tb, "field 'income_tb'", TabLayout.class);
        target.income_vp = Utils.findRequiredViewAsType(source, R.id.income_vp, "field 'income_vp'", ViewPager.class);
        target.txt_meibi_int = Utils.findRequiredViewAsType(source, R.id.txt_meibi_int, "field 'txt_meibi_int'", TextView.class);
        target.txt_meibi_double = Utils.findRequiredViewAsType(source, R.id.txt_meibi_double, "field 'txt_meibi_double'", TextView.class);
        target.text_jifen = Utils.findRequiredViewAsType(source, R.id.text_jifen, "field 'text_jifen'", TextView.class);
        target.goto_shopping = Utils.findRequiredViewAsType(source, R.id.goto_shopping, "field 'goto_shopping'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailOfIncomeActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.top_back = null;
        target.income_tb = null;
        target.income_vp = null;
        target.txt_meibi_int = null;
        target.txt_meibi_double = null;
        target.text_jifen = null;
        target.goto_shopping = null;
    }

    /**
     * Activity being bound; null once unbind has run.
     */
    private DetailOfIncomeActivity target;
}
