package com.ralvotix.hk.app.ui.home.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;

/**
 * Contract of the "me" tab: the user's points (jifen) and coins (meibi).
 */
public class HomeUserConstract {

    public interface Presenter extends BasePresenter<View> {
        void requestJiFenNum();

        /**
         * Each request answers through the matching show method on the view.
         */
        void requestMeBiNUm();
    }

    public interface View extends BaseView {
        void showJifenNum(int num);

        void showMeBiNUm(int num);
    }
}
