/*
 * Loads sign data and submits a sign, each through a new RecruitModel, and forwards the results to
 * the view. A successful sign first shows the points message and then reloads the sign data, so
 * the view gets showAddIntegralSuccess before the refreshed showSign. A failed load still calls
 * showSign, with null.
 */
package com.ralvotix.hk.app.ui.task.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.SignBean;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitModel;

public class TaskPresenter extends BasePresenterImp<TaskConstract.View>implements TaskConstract.Presenter {
    @Override
    public void requestSignDays() {
        RecruitModel model =new RecruitModel();
        model.findSignDaies(new TaskConstract.RequestCallback() {
            @Override
            public void successed() {

            }

            @Override
            public void successed(SignBean bean) {
               getView().showSign(bean);
            }

            @Override
            public void successed(String msg, int integral) {

            }

            @Override
            public void failed() {
                // On failure showSign receives null, so implementations of showSign must handle a
                // null bean.
                getView().showSign(null);
            }
        });

    }

    @Override
    public void requestSign(int signDays, int count) {
        RecruitModel model =new RecruitModel();
        model.changeSignDaies(signDays, new TaskConstract.RequestCallback() {
            @Override
            public void successed() {

            }

            @Override
            public void successed(SignBean bean) {

            }

            @Override
            public void successed(String msg, int integral) {
                getView().showAddIntegralSuccess(msg,integral);
                // Reloads the sign data so the view shows the state after this sign. A failed sign
                // calls nothing on the view.
                requestSignDays();
            }

            @Override
            public void failed() {

            }
        });

    }
}
