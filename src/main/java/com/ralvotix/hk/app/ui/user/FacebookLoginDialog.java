/*
 * Dialog fragment, 80% of the screen width, offering a one-tap login through the Wechat platform
 * and a button that opens UserLoginDialog. The back key and outside touches cannot close it. The
 * paths shown that close it are the close button, a successful login, and any "loginSuccessed"
 * event on RxBus. Each of them goes through dismiss, which records isFirst as false in
 * preferences. Views and listeners are set up in onCreateView, and the width is applied in
 * onStart, once the dialog window exists.
 */
package com.ralvotix.hk.app.ui.user;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.Constant;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.utils.web.WebActivity;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

public class FacebookLoginDialog extends RxDialogFragment {

    @BindView(R.id.login_close_iv)
    ImageView closeIv;
    @BindView(R.id.login_facebook_tv)
    TextView loginIv;
    @BindView(R.id.more_login_tv)
    TextView moreIv;
    /**
     * Created in initView, which onCreateView calls, before any click can use it.
     */
    private UserModel mUserModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_facebook_login, container);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }

            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: on a screen 1080 pixels wide the dialog is 864 pixels wide. The cast drops
            // any fraction.
            params.width = (int) (0.8 * ScreenUtils.getScreenWidth());
            window.setAttributes(params);
        }
    }

    /**
     * The close button, a successful login and the RxBus subscription all end here, so any of them
     * leaves isFirst false.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        SPUtils.init().putBoolean("isFirst", false);
    }

    private void initView() {
        mUserModel = new UserModel();
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true consumes the back key so the dialog stays open. Other keys return false
        // and pass through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        closeIv.setOnClickListener(v -> dismiss());
        moreIv.setOnClickListener(v -> {
            // This opens the other login dialog on top without closing this one. If a login there
            // posts "loginSuccessed", the subscription below dismisses this one.
            UserLoginDialog dialog = new UserLoginDialog();
            dialog.show(getFragmentManager(),"login");
        });

        loginIv.setOnClickListener(v -> {
            mUserModel.loginPlatform(Wechat.NAME, new UserConstract.UpdateCallback() {
                @Override
                public void updateStart() {

                }

                @Override
                public void updateSuccessed() {
                    ToastUtils.showShortSafe(R.string.user_login_success);
                    // The subscription below receives this event as well as any other subscribers.
                    RxBus.getInstace().post("loginSuccessed", "");
                    dismiss();
                    // New users are sent to a voucher page after this dialog is dismissed, unless
                    // it was closed before the login came back and has no activity left.
                    if(Constant.IS_NEW_USER && getActivity() != null){
                        WebActivity.open(getActivity(),"http://app.example:8066/page/uservoucher");
                    }
                }

                @Override
                public void updateFailed() {
                    ToastUtils.showShortSafe(R.string.user_login_failed);
                }
            });
        });
        // bindToLifecycle ends this subscription at the teardown event matching onCreateView,
        // which is onDestroyView. Events after that no longer call dismiss.
        RxBus.getInstace().toObservable("loginSuccessed").compose(bindToLifecycle()).subscribe(object -> dismiss());
    }


}
