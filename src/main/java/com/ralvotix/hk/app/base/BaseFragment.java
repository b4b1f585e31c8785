package com.ralvotix.hk.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

/**
 * Base of the app's fragments: inflates the layout, binds the views, creates and attaches the
 * presenter, then calls initView and initData.
 */
public abstract class BaseFragment<T extends BasePresenter> extends RxFragment {
    protected T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        // This runs after binding, so the presenter is created with the views already bound. The
        // subclass must implement BaseView or the cast throws.
        setPresenter();
        if (presenter != null) {
            presenter.attachView((BaseView) this);
        }
        initView();
        // initData runs after initView, so the views are set up before the first load.
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The view stays attached until the fragment itself is destroyed, not just its view.
            presenter.detachView();
        }
    }

    /**
     * Shows the login dialog when no user is logged in.
     */
    protected boolean isLogin() {
        if (!UserModel.isLogin()) {
            // This only opens the dialog. The check below is read right away, so it stays false
            // until the login completes.
            new UserLoginDialog().show(getFragmentManager(), "login");
        }
        return UserModel.isLogin();
    }

    /**
     * Shows message when the list is null or empty.
     */
    protected void checkList(List<?> list, String message) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort(message);
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setPresenter();
}
