/*
 * Presenter for the fans list: it loads pages of FansBean through FocusModel and follows back or
 * unfollows a fan through MediaModel, passing each result on to the view. Refresh always starts
 * from page "1", while requestMore forwards whatever page string the caller gives. Follow and
 * unfollow calls keep the row position in their callbacks, so the view is told which row to change
 * and whether the request succeeded.
 */
package com.ralvotix.hk.app.ui.focusandfans.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.FansBean;
import com.ralvotix.hk.app.model.FocusModel;
import com.ralvotix.hk.app.ui.media.mvp.MediaConstract;
import com.ralvotix.hk.app.ui.media.mvp.MediaModel;

import java.util.List;

public class FansListPresenter extends BasePresenterImp<FansListConstract.View> implements FansListConstract.Presenter {

    /**
     * FocusModel supplies the fan pages and MediaModel the follow and unfollow requests; each
     * presenter instance creates and holds its own pair.
     */
    private FocusModel mFocusModel = new FocusModel();
    private MediaModel mMediaModel = new MediaModel();

    @Override
    public void requestRefresh() {

        // Refresh always asks for page "1". A non-empty page goes to showRefreshList and an empty
        // one to showRefreshNoData.
        mFocusModel.preUserId("1", new FocusModel.RequestFansCallback() {
            @Override
            public void havaData(List<FansBean> listDatas) {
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

        // The page string is passed through unchanged, so the caller chooses the next page, for
        // example "2" once the first page is shown.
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
                if (getView() != null) {
                    getView().showMoreNoData();
                }
            }
        });
    }

    @Override
    public void requestAddFocus(final int position, String userName, String preUserId) {
        // position is captured as final so the callback can name the row; success and failure both
        // reach changeAdd, with true or false.
        mMediaModel.requestAddFocus(userName, preUserId, new MediaConstract.FocusCallback() {
            @Override
            public void addSuccessed() {
                getView().changeAdd(position, true);
            }

            @Override
            public void addFailed() {
                getView().changeAdd(position, false);
            }

            @Override
            public void deleteSuccessed() {

            }

            @Override
            public void deleteFailed() {

            }
        });
    }

    @Override
    public void requestDeleteFocus(final int position, String userName, String preUserId) {
        // Mirrors requestAddFocus: the captured position and a true or false result reach
        // changeDelete.
        mMediaModel.requestDeleteFocus(userName, preUserId, new MediaConstract.FocusCallback() {
            @Override
            public void addSuccessed() {

            }

            @Override
            public void addFailed() {

            }

            @Override
            public void deleteSuccessed() {
                getView().changeDelete(position, true);
            }

            @Override
            public void deleteFailed() {
                getView().changeDelete(position, false);
            }
        });
    }
}
