package com.ralvotix.hk.app.ui.focusandfans.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.FansBean;
import com.ralvotix.hk.app.model.FocusModel;

import java.util.List;

/**
 * Presenter for the fans list; refresh always asks for page "1", load-more for the page the view
 * supplies.
 */
public class FansListPresenter extends BasePresenterImp<FansListConstract.View> implements FansListConstract.Presenter {

    private FocusModel mFocusModel = new FocusModel();

    @Override
    public void requestRefresh() {

        // Page "1" resets the list; results go to the refresh methods, not the load-more ones.
        mFocusModel.preUserId("1", new FocusModel.RequestFansCallback() {
            @Override
            public void havaData(List<FansBean> listDatas) {
                getView().showRefreshList(listDatas);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }

            // Errors are ignored, so the view gets no callback on failure.
            @Override
            public void error() {

            }
        });


    }

    @Override
    public void requestMore(String pageNo) {

        // Same request as refresh with the caller's page; results are appended via the load-more
        // methods.
        mFocusModel.preUserId(pageNo, new FocusModel.RequestFansCallback() {
            @Override
            public void havaData(List<FansBean> listDatas) {
                getView().showMoreList(listDatas);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }

            @Override
            public void error() {

            }
        });
    }

}
