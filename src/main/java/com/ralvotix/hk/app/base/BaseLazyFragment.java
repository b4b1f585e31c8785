package com.ralvotix.hk.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

/**
 * Fragment base that loads lazily: onFirstUserVisible runs once the view exists and the page is
 * first shown to the user, onUserVisible on every later showing and onUserInvisible when it is
 * paged away. A fragment outside a pager counts as visible as soon as its view exists.
 */
public abstract class BaseLazyFragment<T extends BasePresenter> extends RxFragment {
    protected T presenter;
    protected View mRootView;
    private boolean mViewCreated;
    private boolean mFirstVisibleDone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, mRootView);
        setPresenter();
        // The presenter is attached on every new view, and detached only in onDestroy.
        if (presenter != null) {
            presenter.attachView((BaseView) this);
        }
        // There is no initData call here; the first load belongs in onFirstUserVisible.
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        // The hint defaults to true, so outside a pager the first load runs at once.
        if (getUserVisibleHint()) {
            userVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the view exists; that showing is picked up in
        // onViewCreated.
        if (!mViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            userVisible();
        } else {
            // This fires for any hide after the view exists, even if the page was never shown.
            onUserInvisible();
        }
    }

    private void userVisible() {
        // Only the first showing of each view gets onFirstUserVisible; every later one gets
        // onUserVisible.
        if (mFirstVisibleDone) {
            onUserVisible();
        } else {
            mFirstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts empty, so it gets its first load again.
        mViewCreated = false;
        mFirstVisibleDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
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

    public abstract void setPresenter();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    public abstract void onUserInvisible();
}
