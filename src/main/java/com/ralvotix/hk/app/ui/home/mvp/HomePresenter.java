package com.ralvotix.hk.app.ui.home.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.ClassfiyNewBean;
import com.ralvotix.hk.app.model.ClassfiyModel;

/**
 * Passes the user's liked channels to the view; on no data the view is left as it is, so the
 * next resume asks again.
 */
public class HomePresenter extends BasePresenterImp<HomeConstract.View> implements HomeConstract.Presenter {

    @Override
    public void requestClassfiy() {
        new ClassfiyModel().requestClassfiy(new ClassfiyModel.ClassfiyCallback() {
            @Override
            public void havaData(ClassfiyNewBean classfiyBean) {
                // Runs in the model's callback and hands the view the liked channels exactly as
                // the bean returns them.
                getView().showClassfiy(classfiyBean.getLikes());
            }

            @Override
            public void noData() {
            }
        });
    }
}
