/*
 * Shows a centered dialog where the user enters a code and submits it through RecruitModel. The
 * dialog closes on a tap of the close icon, or once the submission returns, whether it succeeded
 * or failed.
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
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitConstract;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitModel;

public class NewbieAwardDialog extends AlertDialog {

    Context mContext;
    RecruitModel model;
    @BindView(R.id.btn_goto_make_money)
    Button              makeMoney;

    @BindView(R.id.img_close)
    ImageView           img_close;

    @BindView(R.id.ed_code)
    EditText            ed_code;

    public NewbieAwardDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newbie_award);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the code field bring up the soft keyboard inside
        // this dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        initView();

        // The model is created after the listeners are set, which works because the click handler
        // reads it only when tapped. If the window is missing, neither the listeners nor the model
        // are set up.
        model = new RecruitModel();

    }

    private void initView() {
        makeMoney.setOnClickListener(v->{

            String code = ed_code.getText().toString();
            // A blank code stops here with a toast asking for the code, and nothing is sent.
            if (StringUtils.isSpace(code)){
                ToastUtils.showShortSafe("请输入邀请码！");
                return;
            }
            // Success and failure both dismiss the dialog, so a rejected code shows no message
            // from this class.
            model.requestSaveShiTu(code,new RecruitConstract.RequestCallbackSubmitCode() {
                @Override
                public void successed() {
                    dismiss();
                }

                @Override
                public void failed() {
                    dismiss();
                }
            });

        });
        img_close.setOnClickListener(v->{ dismiss(); });
    }
}
