package com.ralvotix.hk.app.base;

/**
 * Holds the attached view; getView() is null before attachView and after detachView.
 */
public abstract class BasePresenterImp<V extends BaseView> implements BasePresenter<V> {
    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Check for null: a reply that arrives after the screen is destroyed finds null here.
     */
    public V getView() {
        return mView;
    }
}
