/*
 * Lets the user pick a text size stored under "font_size" and log out. The saved size picks which
 * radio button starts checked. Each later choice is written back as that button's position.
 */
package com.ralvotix.hk.app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.SPUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.user.UserModel;

/**
 * Settings: the text size of the article and list titles ("font_size", 0 to 3, default 1), and
 * log out.
 */
public class SettingActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    TextView backTv;
    @BindView(R.id.setting_font_rg)
    RadioGroup fontRg;
    @BindView(R.id.setting_logout_tv)
    TextView logoutTv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        backTv.setOnClickListener(v -> finish());
        // The four buttons stand for the sizes 0 to 3 in their order.
        ((RadioButton) fontRg.getChildAt(SPUtils.init().getInt("font_size", 1))).setChecked(true);
        // Set after the initial check, so opening the screen does not write the preference again.
        // The stored value is the checked button's position among the group's children, for
        // example 2 for the third.
        fontRg.setOnCheckedChangeListener((group, checkedId) ->
                SPUtils.init().putInt("font_size", group.indexOfChild(group.findViewById(checkedId))));
        // Log out is offered only while a user is logged in.
        logoutTv.setVisibility(UserModel.isLogin() ? View.VISIBLE : View.GONE);
        logoutTv.setOnClickListener(v -> {
            UserModel.logout();
            // Sent after logout has run, so "user_logout" listeners see the logged-out state.
            RxBus.getInstace().post("user_logout", "");
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
