package com.ralvotix.hk.app.base;

/**
 * Presenter side of every Constract; the base screens attach their view after setPresenter and
 * detach it when they are destroyed.
 */
public interface BasePresenter<V extends BaseView> {
    /**
     * Called right after setPresenter and before initView, so the presenter has its view for the
     * first load.
     */
    void attachView(V view);

    void detachView();
}
