/*
 * Shows a centred login prompt that offers phone login or sign-in through one of five social
 * platforms. Each social icon hands its platform name to a UserModel and passes this dialog as the
 * callback, so the outcome comes back through updateSuccessed or updateFailed. Phone login swaps
 * this dialog for a UserLoginDialog. On success a "loginSuccessed" event goes out on RxBus and the
 * dialog closes; on failure the dialog stays open and shows a toast.
 */
package com.ralvotix.hk.app.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.ScreenUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

public class UserLoginToCommentDialog extends RxDialogFragment implements UserConstract.UpdateCallback {

    @BindView(R.id.login_close_iv)
    ImageView closeIv;

    @BindView(R.id.login_phone_tv)
    TextView phoneLoginTv;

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

    /**
     * Created in initView and shared by all five social buttons, so a later click reuses the same
     * model and its head block.
     */
    private UserModel mUserModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the layout is added to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_user_login_to_comment, container);
        // Binding must come before initView, which sets listeners on the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When there is no dialog or no window, the method returns early and the window keeps its
        // default look and size.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (null == window) {
                return;
            }
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setWindowAnimations(R.style.DialogAnimation);

            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            // The width is 80% of the screen width, so a 1080-pixel-wide screen gives (int) 864.0
            // = 864 pixels; the height keeps its existing value.
            wl.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            // Clearing FLAG_ALT_FOCUSABLE_IM restores the default link between this window's
            // focusability and the input method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(wl);
        }
    }

    private void initView() {
        mUserModel = new UserModel();
        closeIv.setOnClickListener(view -> dismiss());
        phoneLoginTv.setOnClickListener(view -> {
            // The phone dialog is shown on the same fragment manager before this one is dismissed.
            UserLoginDialog dialog = new UserLoginDialog();
            dialog.show(getFragmentManager(), "login");
            dismiss();
        });
        // Each platform login reports back through the UpdateCallback methods below: updateStart
        // first, then updateSuccessed or updateFailed.
        facebookIv.setOnClickListener(view -> mUserModel.loginPlatform(Facebook.NAME, UserLoginToCommentDialog.this));
        twitterIv.setOnClickListener(view -> mUserModel.loginPlatform(Twitter.NAME, UserLoginToCommentDialog.this));
        wechatIv.setOnClickListener(view -> mUserModel.loginPlatform(Wechat.NAME, UserLoginToCommentDialog.this));
        sinaweiboIv.setOnClickListener(view -> mUserModel.loginPlatform(SinaWeibo.NAME, UserLoginToCommentDialog.this));
        qqIv.setOnClickListener(view -> mUserModel.loginPlatform(QQ.NAME, UserLoginToCommentDialog.this));
    }

    @Override
    public void updateSuccessed() {
        ToastUtils.showShortSafe(R.string.user_login_success);
        // Other screens learn about the login through this RxBus event, whose payload is an empty
        // string.
        RxBus.getInstace().post("loginSuccessed", "");
        dismiss();
    }

    @Override
    public void updateFailed() {
        // Failure only shows a toast, so the dialog stays up and the user can pick another option.
        ToastUtils.showShortSafe("登录失败");
    }

    /**
     * Nothing happens when a platform login begins.
     */
    @Override
    public void updateStart() {

    }
}
