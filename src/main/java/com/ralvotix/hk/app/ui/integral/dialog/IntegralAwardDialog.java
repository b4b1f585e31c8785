/*
 * Shows a centered dialog with a transparent background, an award type and a number, then closes
 * itself three seconds after each show call.
 */
package com.ralvotix.hk.app.ui.integral.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvotix.hk.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class IntegralAwardDialog extends AlertDialog {

    Context mContext;
    String  awardType;
    int     addNum;
    @BindView(R.id.tv_award_type)
    TextView tv_award_type;

    @BindView(R.id.tv_award_num)
    TextView tv_award_num;

    public IntegralAwardDialog(@NonNull Context context,String type,int num) {
        super(context);
        this.mContext = context;
        this.awardType = type;
        this.addNum = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the two text views exist to bind.
        setContentView(R.layout.dialog_integral_add);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Without a window the method returns before initView, leaving the text views unset.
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
        tv_award_type.setText(awardType);
        // Appending "" turns the count into text; passing the int alone would call the setText
        // overload that takes a string resource id.
        tv_award_num.setText(addNum+"");
    }

    @Override
    public void show() {
        super.show();
        // Each show starts its own Timer. The task runs on the timer's thread and cancels the
        // timer, so that thread ends after one run.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                t.cancel();
            }
        }, 3000);// 设定指定的时间time,此处为3000毫秒
    }
}
