/*
 * Renders the home tab's user panel and routes its taps either to the login dialog or to the
 * profile, fans, follows, collection, history, message and settings screens. initUserInfo decides
 * the logged-in state from whether the locally stored user has a name, and shows or hides the
 * counts row and hint text to match. The header click then reads the counts row's visibility as
 * its login flag. Profile data comes either straight from local storage or from a network lookup
 * that falls back to the local copy when it fails. RxBus events for login, name change, avatar
 * upload and follow changes keep the panel current while the fragment's lifecycle binding lasts.
 */
package com.ralvotix.hk.app.ui.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.MessageActivity;
import com.ralvotix.hk.app.ui.SettingActivity;
import com.ralvotix.hk.app.ui.collection.activity.CollectAndHistoryActivity;
import com.ralvotix.hk.app.ui.focusandfans.activity.FocusAndFansActivity;
import com.ralvotix.hk.app.ui.user.UserConstract;
import com.ralvotix.hk.app.ui.user.UserEditActivity;
import com.ralvotix.hk.app.ui.user.UserHomeActivity;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.utils.ImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @description 用户板块
 */

public class HomeUserFragment extends BaseFragment {

    @BindView(R.id.user_rl)
    LinearLayout userRl;
    @BindView(R.id.user_bg_iv)
    ImageView userbgIv;
    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.no_login_toast_tv)
    TextView toastTv;
    @BindView(R.id.user_num_layout)
    LinearLayout usernumLayout;
    @BindView(R.id.user_dynamic_layout)
    LinearLayout dynamicLayout;
    @BindView(R.id.user_dynamic_num)
    TextView dynamicNumTv;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;
    @BindView(R.id.user_fans_num)
    TextView fansNumTv;
    @BindView(R.id.focus_layout)
    LinearLayout focusLayout;
    @BindView(R.id.user_foucs_num)
    TextView foucsNumTv;
    @BindView(R.id.user_collection_tv)
    TextView collectionTv;
    @BindView(R.id.user_history_tv)
    TextView historyTv;
    @BindView(R.id.user_message_tv)
    TextView messageTv;
    @BindView(R.id.setting_tv)
    TextView settingTv;

    /**
     * Set by each initUserInfo call and replaced by the network result when a lookup succeeds;
     * initUserInfo reads its name at once, so queryUser is assumed to return a non-null bean, and
     * the dynamic-layout tap reads its id and name.
     */
    private UserBean mUserBean;  //用户信息

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        // Layout that supplies the views HomeUserFragment_ViewBinding looks up by id.
        return R.layout.fragment_home_user;
    }

    @Override
    protected void initView() {
        //点击去登录
        userRl.setOnClickListener(view -> {
            //判断用户是否已登录
            if (usernumLayout.getVisibility() == View.GONE) {
                // The counts row is GONE only in the logged-out branch of initUserInfo, so
                // reaching here means no user name is stored.
                UserLoginDialog dialog = new UserLoginDialog();
                dialog.show(getFragmentManager(), "login");
            } else {
                startActivity(new Intent(getActivity(), UserEditActivity.class));
            }
        });
        //点击进入用户中心页面
        dynamicLayout.setOnClickListener(view -> {
            UserHomeActivity.intent(getActivity(), mUserBean.getUserId(), mUserBean.getUserName());
        });
        //点击进入粉丝列表
        fansLayout.setOnClickListener(v -> FocusAndFansActivity.intent(getActivity(), 1));
        //点击进入关注列表
        focusLayout.setOnClickListener(v -> FocusAndFansActivity.intent(getActivity(), 0));
        //点击收藏
        collectionTv.setOnClickListener(v -> CollectAndHistoryActivity.intent(getActivity(), 0));
        //点击浏览历史
        historyTv.setOnClickListener(view ->
                CollectAndHistoryActivity.intent(getActivity(), 1));
        //点击消息
        messageTv.setOnClickListener(v -> startActivity(new Intent(getActivity(), MessageActivity.class)));

        // Passing false refreshes the counts from the network whenever a stored user exists, so
        // opening the tab does not show stale numbers.
        initUserInfo(false);

        settingTv.setOnClickListener(view -> {
            //点击设置
            startActivity(new Intent(getActivity(), SettingActivity.class));
        });
    }

    @Override
    protected void initData() {
        //登录成功后，设置用户信息
        RxBus.getInstace().toObservable("loginSuccessed").compose(bindToLifecycle()).subscribe(o -> initUserInfo(true));

        //修改用户名称
        RxBus.getInstace().toObservable("updateName").compose(bindToLifecycle()).subscribe(o ->
                userNameTv.setText((String) o.getContent())
        );

        //修改头像
        RxBus.getInstace().toObservable("uploadHead").compose(bindToLifecycle()).subscribe(o -> {
            String headUrl = (String) o.getContent();
            new ImageLoader.Builder().into(userAvatarIv).setUrl(headUrl).isCircle(true)
                    .placeholder(R.drawable.user_avatar_default).error(R.drawable.user_avatar_default).load();
        });

        // A follow change alters the fan and follow counts, so this path re-fetches from the
        // network instead of re-reading the local copy.
        RxBus.getInstace().toObservable("focus").compose(bindToLifecycle()).subscribe(o -> {
            //重新获取粉丝、关注信息
            initUserInfo(false);
        });
    }


    /**
     * 设置用户信息
     *
     * @param isLocal true:本地取 false:网络请求
     */
    private void initUserInfo(boolean isLocal) {

        UserModel userModel = new UserModel();

        mUserBean = userModel.queryUser();

        // A null or empty name means no one is logged in: for example, a bean with userName ""
        // shows the login prompt and hint, hides the counts row and resets both images to their
        // defaults.
        if (mUserBean.getUserName() == null || "".equals(mUserBean.getUserName())) {
            userNameTv.setVisibility(View.VISIBLE);
            toastTv.setVisibility(View.VISIBLE);
            usernumLayout.setVisibility(View.GONE);
            userNameTv.setText(R.string.home_user_to_login);
            toastTv.setText(R.string.home_user_describe);
            userbgIv.setImageResource(R.drawable.user_bg);
            userAvatarIv.setImageResource(R.drawable.user_avatar_default);
        } else {
            usernumLayout.setVisibility(View.VISIBLE);
            toastTv.setVisibility(View.GONE);
            if (isLocal) {
                setUserInfo(mUserBean);
            } else {
                // On success the fresh bean replaces mUserBean, so later taps use the updated id
                // and name. On failure the bean already read locally is shown, so the panel still
                // displays the stored user.
                userModel.findByUserId(mUserBean.getUserId(), false, new UserConstract.FindUserCallback() {
                    @Override
                    public void findSuccessed(UserBean userBean) {
                        mUserBean = userBean;
                        setUserInfo(userBean);
                    }

                    @Override
                    public void findFailed() {
                        setUserInfo(mUserBean);
                    }
                });
            }
        }
    }

    private void setUserInfo(UserBean userBean) {
        userNameTv.setText(userBean.getUserName());
        new ImageLoader.Builder().into(userAvatarIv).setUrl(userBean.getHeadUrl()).isCircle(true)
                .placeholder(R.drawable.user_avatar_default).error(R.drawable.user_avatar_default).load();
        // The avatar URL also feeds the blurred background, so both images change together.
        loadUserbg(userBean.getHeadUrl());
        // Counts are converted with String.valueOf before display, because passing an int straight
        // to TextView.setText would select the resource-id overload.
        dynamicNumTv.setText(String.valueOf(userBean.getActCnt()));
        fansNumTv.setText(String.valueOf(userBean.getFansCnt()));
        foucsNumTv.setText(String.valueOf(userBean.getFocusCnt()));
    }


    /**
     * The background is drawn through Glide with a blur transformation, so the image appears
     * blurred rather than as loaded; without a picture the default background stays.
     */
    private void loadUserbg(String url) {
        //高斯模糊图片
        RequestOptions options = new RequestOptions()
                .transform(new BlurTransformation()).placeholder(R.drawable.user_bg).error(R.drawable.user_bg);
        // Glide.with(this) ties the request to this fragment's lifecycle, so a pending load is
        // dropped when the fragment is destroyed.
        Glide.with(this).load(url).apply(options).into(userbgIv);

    }
}
