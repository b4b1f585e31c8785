/*
 * Gives every subclass dialog a fixed setup order. onCreateView inflates the layout, binds the
 * views, lets the subclass set its presenter and attaches it, then runs initView and initData.
 * onStart sizes and styles the window once the dialog is showing. onDestroy detaches the
 * presenter, so a reply that arrives after that finds getView() null.
 */
package com.ralvotix.hk.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.ralvotix.hk.app.R;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

/**
 * Base of the app's MVP dialogs: a sheet below the status bar, set up like UserLoginDialog, that
 * binds its views, creates and attaches the presenter, then calls initView and initData.
 */
public abstract class BaseDialogFragment<T extends BasePresenter> extends RxDialogFragment {
    protected T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This has to run before the view goes into the dialog, because Android throws if a window
        // feature is requested after the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        setPresenter();
        if (presenter != null) {
            // The cast assumes the subclass also implements BaseView; a subclass that does not
            // fails here with a ClassCastException.
            presenter.attachView((BaseView) this);
        }
        initView();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, and
        // then no sizing is done.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        // The height leaves out the status bar; for example, a 1920 px screen with a 72 px bar
        // gives a 1848 px sheet.
        lp.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight();
        // Clearing this flag lets text fields in the sheet raise the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setPresenter();
}
