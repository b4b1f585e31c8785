/*
 * Asks IntegralModel for the points and the coins as two separate requests, and hands each number
 * to the attached view when its callback fires.
 */
package com.ralvotix.hk.app.ui.home.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.ui.integral.mvp.IntegralModel;

/**
 * Fetches the current user's points and coins and shows them.
 */
public class HomeUserPresenter extends BasePresenterImp<HomeUserConstract.View> implements HomeUserConstract.Presenter {
    /**
     * One model instance is created with the presenter and reused for both requests.
     */
    private IntegralModel mModel = new IntegralModel();

    @Override
    public void requestJiFenNum() {
        mModel.requestFindUserJifens(num -> getView().showJifenNum(num));
    }

    @Override
    public void requestMeBiNUm() {
        mModel.requestFindUserMeibis(num -> getView().showMeBiNUm(num));
    }
}
