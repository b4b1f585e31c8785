/*
 * Looks up the award page's count text, mall link and two share rows by id in the fragment's root
 * view and stores them in the fragment's fields, then nulls them on unbind. Each lookup is
 * required and typed, so a missing id or a view of the wrong class fails at bind time with the
 * field name in the message.
 */
package com.ralvotix.hk.app.ui.recruit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotix.hk.app.R;

public class AwardRuleFragment_ViewBinding implements Unbinder {
    private AwardRuleFragment target;

    @UiThread
    public AwardRuleFragment_ViewBinding(AwardRuleFragment target, View source) {
        this.target = target;

        target.meibi_num = Utils.findRequiredViewAsType(source, R.id.txt_get_meibi_num, "field 'meibi_num'", TextView.class);
        target.goto_shopping = Utils.findRequiredViewAsType(source, R.id.txt_goto_shopping, "field 'goto_shopping'", TextView.class);
        target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        target.ll_qq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardRuleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind sees null and throws.
        this.target = null;

        target.meibi_num = null;
        target.goto_shopping = null;
        target.ll_wechat = null;
        target.ll_qq = null;
    }
}
