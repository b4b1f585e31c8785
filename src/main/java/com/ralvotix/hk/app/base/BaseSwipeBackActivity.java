package com.ralvotix.hk.app.base;

import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.ui.user.UserLoginDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Base of the app's screens: sets the layout, binds the views, creates and attaches the presenter,
 * then calls initView and initData. A drag from the left edge to the right closes the screen
 * unless setSwipeBackEnable(false) was called.
 */
public abstract class BaseSwipeBackActivity<T extends BasePresenter> extends RxAppCompatActivity {
    /**
     * Width of the left edge, in dp, where a swipe-back drag has to start.
     */
    private static final int EDGE_DP = 24;

    protected T presenter;
    private boolean mSwipeBackEnable = true;
    /**
     * X of the touch down when it was on the left edge, otherwise -1.
     */
    private float mDownX = -1;
    private float mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // The views are bound before the presenter is created and attached, and before initView
        // and initData run.
        setPresenter();
        if (presenter != null) {
            presenter.attachView((BaseView) this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * With this off, no gesture is tracked and touches pass through unchanged.
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A down outside the edge sets -1, so the matching up is ignored. At density 2 the
                // edge is 48 px. Only the down and up positions count; moves are not tracked.
                mDownX = ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density ? ev.getX() : -1;
                mDownY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && mDownX >= 0) {
                // Only rightward travel counts; a leftward drag gives a negative dx.
                float dx = ev.getX() - mDownX;
                // A mostly horizontal drag past a third of the screen width closes the screen.
                if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > Math.abs(ev.getY() - mDownY)) {
                    finish();
                }
            }
        }
        // Every event still reaches the views, including the one that closes the screen.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the login dialog when no user is logged in.
     */
    protected boolean isLogin() {
        if (!UserModel.isLogin()) {
            // This only opens the dialog; the result below stays false until the login completes.
            new UserLoginDialog().show(getSupportFragmentManager(), "login");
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
