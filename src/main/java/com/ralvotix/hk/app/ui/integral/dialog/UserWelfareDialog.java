/*
 * Shows a centered dialog with a transparent background whose only wired control, the button, just
 * closes it.
 */
package com.ralvotix.hk.app.ui.integral.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;

public class UserWelfareDialog extends AlertDialog {

    Context mContext;
    @BindView(R.id.btn_goto_make_money)
    Button makeMoney;
    public UserWelfareDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_welfare);
        // Binding runs after setContentView so the button can be found in the layout.
        ButterKnife.bind(this);
        Window window = getWindow();
        // If there is no window, initView is skipped and the button does nothing.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        initView();
    }

    private void initView() {
        // The button uses the same id as the submit button in NewbieAwardDialog, but here a tap
        // only dismisses.
        makeMoney.setOnClickListener(v->{
           dismiss();
        });
    }
}
