/*
 * Full-screen dialog fragment for signing in with a phone number and a verification code, or
 * through a third-party platform. initView reads the caller tag from the arguments. It keeps the
 * login button enabled only while a phone number is entered and the code has exactly six
 * characters, and it sets the send-code, phone-login and platform handlers. Platform logins report
 * back through this class's own UpdateCallback methods, which show and hide a progress dialog,
 * while phone login uses a separate LoginCallback. Both success paths post "loginSuccessed" on
 * RxBus and close the dialog, and then may open a voucher page when Constant.IS_NEW_USER is set.
 */
package com.ralvotix.hk.app.ui.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvotix.hk.app.Constant;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.rxutils.RxCountDown;
import com.ralvotix.hk.app.utils.web.WebActivity;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import rx.Observable;
import rx.Observer;

/**
 * 登陆
 */

public class UserLoginDialog extends RxDialogFragment implements UserConstract.UpdateCallback {
    /**
     * Argument key for the caller tag, which initView reads back into from.
     */
    private static final String FROM = "from";
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    TextView sendTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_facebook_iv)
    ImageView facebookIv;
    @BindView(R.id.login_twitter_iv)
    ImageView twitterIv;
    @BindView(R.id.login_wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.login_sinaweibo_iv)
    ImageView sinaweiboIv;
    @BindView(R.id.login_qq_iv)
    ImageView qqIv;
    @BindView(R.id.login_close_iv)
    ImageView closeIv;

    private UserModel mUserModel;
    ProgressDialog dialog;
    private String from;

    /**
     * The tag is passed in the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static UserLoginDialog newInstance(String from) {
        Bundle bundle = new Bundle();
        bundle.putString(FROM, from);
        UserLoginDialog dialog = new UserLoginDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is added. initView runs here because
        // the bound views exist only after ButterKnife.bind.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_user_login, container);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart. Width is the full screen width and height is the screen
        // height minus the status bar; for example, 1920 − 72 = 1848 px.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.DialogAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight();
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the edit texts in
            // this dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
        }
    }


    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(FROM);
        }
        mUserModel = new UserModel();
        setTextWatcher();
        closeIv.setOnClickListener(v -> dismiss());

        sendTv.setOnClickListener(v -> sendCode());
        loginBtn.setOnClickListener(v -> phoneLogin());
        // Each platform button passes this fragment as the callback, so its results arrive in
        // updateStart, updateSuccessed and updateFailed below.
        facebookIv.setOnClickListener(v -> mUserModel.loginPlatform(Facebook.NAME, this));
        twitterIv.setOnClickListener(v -> mUserModel.loginPlatform(Twitter.NAME, this));
        wechatIv.setOnClickListener(v -> mUserModel.loginPlatform(Wechat.NAME, this));
        sinaweiboIv.setOnClickListener(v -> mUserModel.loginPlatform(SinaWeibo.NAME, this));
        qqIv.setOnClickListener(v -> mUserModel.loginPlatform(QQ.NAME, this));
    }

    private void setTextWatcher() {
        // combineLatest emits only after both sources have emitted. textChanges emits the current
        // text on subscribe, so the button state is set at once. For example, an 11-digit phone
        // number with a 5-character code keeps the button disabled.
        Observable.combineLatest(RxTextView.textChanges(phoneNumEt), RxTextView.textChanges(codeEt),
                (phone, code) -> (phone.length() > 0 && code.length() == 6))
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> loginBtn.setEnabled(aBoolean));
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        String phoneNum = phoneNumEt.getText().toString();
        // Only an empty number is rejected; no format check is made before the countdown starts.
        if ("".equals(phoneNum)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        // The countdown starts before the request is made, so the send button stays disabled for
        // the full 60 ticks whatever the request's result.
        countDownTimer();
        mUserModel.updateUsers(phoneNum, "", "", "", "", "", "", new UserConstract.UpdateCallback() {
            @Override
            public void updateSuccessed() {
                ToastUtils.showShort(R.string.user_send_code_success);
            }

            @Override
            public void updateFailed() {
                ToastUtils.showShort(R.string.user_send_code_failed);
            }

            @Override
            public void updateStart() {

            }
        });
    }

    /**
     * 倒计时
     */
    private void countDownTimer() {
        // doOnSubscribe shows 60 and disables the button. onNext shows each remaining count, and
        // onCompleted restores the label and re-enables the button. bindToLifecycle stops the
        // ticks when the fragment's lifecycle ends.
        RxCountDown.countDown(60)
                .compose(bindToLifecycle())
                .doOnSubscribe(() -> {
                    sendTv.setText(String.format(getString(R.string.user_code_countdown), 60));
                    sendTv.setEnabled(false);
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        sendTv.setText(R.string.user_login_send_code);
                        sendTv.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        sendTv.setText(String.format(getString(R.string.user_code_countdown), integer));
                    }
                });
    }

    /**
     * 手机登录
     */
    private void phoneLogin() {
        String phoneNum = phoneNumEt.getText().toString();
        String ver = codeEt.getText().toString();
        mUserModel.findUsers(phoneNum, ver, new UserConstract.LoginCallback() {
            @Override
            public void loginSuccessed() {
                // The event is posted before dismissing. The voucher page opens only when the
                // caller tag matches that literal, the user is new, and the fragment is still
                // attached to an activity.
                RxBus.getInstace().post("loginSuccessed", "");
                dismiss();
                if ("FacebookLogin".equals(from)) {
                    // 新用户打开优惠券页面
                    if (Constant.IS_NEW_USER && getActivity() != null)  {
                        WebActivity.open(getActivity(), "http://app.example:8066/page/uservoucher");
                    }
                }
            }

            @Override
            public void loginFailed() {

            }
        });
    }

    @Override
    public void updateStart() {
        // The task is posted to the button's view queue, so the progress dialog is created on the
        // UI thread whichever thread the callback runs on.
        loginBtn.post(() -> {
            dialog = ProgressDialog.show(getContext(), "", "登录中,请稍等...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        });
    }

    @Override
    public void updateSuccessed() {
        // dialog is still null if updateStart never ran or its posted task has not run yet, hence
        // the check.
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showShortSafe(R.string.user_login_success);
        RxBus.getInstace().post("loginSuccessed", "");
        dismiss();
        // On this platform path the voucher page opens for any new user, whatever the caller tag.
        if (Constant.IS_NEW_USER)  {
            WebActivity.open(getActivity(), "http://app.example:8066/page/uservoucher");
        }
    }

    @Override
    public void updateFailed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showShortSafe("登陆失败");
    }
}
