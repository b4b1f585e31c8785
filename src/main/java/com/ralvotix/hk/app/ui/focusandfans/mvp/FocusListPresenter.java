/*
 * Presenter for the FocusListBean list: pages come from FocusModel.queryById, and a removal goes
 * through MediaModel.requestDeleteFocus. Refresh always asks for page "1", while requestMore
 * forwards the caller's page string, and each result is routed to the matching show method of the
 * view. A confirmed removal tells the view which row to drop by its position.
 */
package com.ralvotix.hk.app.ui.focusandfans.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.FocusListBean;
import com.ralvotix.hk.app.model.FocusModel;
import com.ralvotix.hk.app.ui.media.mvp.MediaConstract;
import com.ralvotix.hk.app.ui.media.mvp.MediaModel;

import java.util.List;

public class FocusListPresenter extends BasePresenterImp<FocusListConstract.View> implements FocusListConstract.Presenter {

    private FocusModel mFocusModel = new FocusModel();

    private MediaModel mModel = new MediaModel();

    @Override
    public void requestRefresh() {

        // Refresh always asks for page "1"; havaData receives the page's items and noData handles
        // an empty page.
        mFocusModel.queryById("1", new FocusModel.RequestListCallback() {
            @Override
            public void havaData(List<FocusListBean> listDatas) {
                getView().showRefreshList(listDatas);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }

            // A failure ends the refresh like an empty page.
            @Override
            public void error() {
                if (getView() != null) {
                    getView().showRefreshNoData();
                }
            }
        });


    }

    @Override
    public void requestMore(String pageNo) {

        // The page string is forwarded unchanged, so the caller must pass the next number, for
        // example "3" after two pages are shown.
        mFocusModel.queryById(pageNo, new FocusModel.RequestListCallback() {
            @Override
            public void havaData(List<FocusListBean> listDatas) {
                getView().showMoreList(listDatas);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }

            @Override
            public void error() {
                if (getView() != null) {
                    getView().showMoreNoData();
                }
            }
        });
    }

    @Override
    public void requestDeleteFocus(String mediaCode,int position) {

        // mediaCode goes in the first argument and an empty string in the second; on
        // deleteSuccessed the captured position is handed to deleteFoucus so that row can be
        // dropped.
        mModel.requestDeleteFocus(mediaCode, "", new MediaConstract.FocusCallback() {
            @Override
            public void deleteSuccessed() {
                getView().deleteFoucus(position);
            }

            @Override
            public void addFailed() {

            }

            @Override
            public void addSuccessed() {

            }

            @Override
            public void deleteFailed() {

            }
        });
    }


}
