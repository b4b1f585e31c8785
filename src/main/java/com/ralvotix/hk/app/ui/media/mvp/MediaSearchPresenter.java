/*
 * Drives the media search screen through MediaModel: keyword searches go to requestSearchMedia,
 * and follow changes go to requestAddFocus or requestDeleteFocus. Results arrive on the main
 * thread and are passed straight to the view. The list position is carried through the follow
 * calls so the view knows which row to update.
 */
package com.ralvotix.hk.app.ui.media.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.MediaBean;

import java.util.List;

public class MediaSearchPresenter extends BasePresenterImp<MediaSearchConstract.View> implements MediaSearchConstract.Presenter {
    private MediaModel mModel;

    public MediaSearchPresenter(){
        mModel = new MediaModel();
    }

    @Override
    public void requestRefresh(String keyword) {
        // A refresh always restarts at page "1". requestMore sends the caller's page number
        // unchanged, so the caller must supply the next page itself, e.g. "2" after a refresh.
        mModel.requestSearchMedia(keyword, "1", new MediaSearchConstract.RequestCallback() {
            @Override
            public void havaData(List<MediaBean> list) {
                getView().showRefreshList(list);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }
        });
    }

    @Override
    public void requestMore(String keyword, String pageNo) {
        mModel.requestSearchMedia(keyword, pageNo, new MediaSearchConstract.RequestCallback() {
            @Override
            public void havaData(List<MediaBean> list) {
                getView().showMoreList(list);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }
        });
    }

    @Override
    public void requestAddFocus(final int position, String mediaName) {
        // preUserId is sent as an empty string. position is final so the anonymous callback can
        // report it back through changeAdd.
        mModel.requestAddFocus(mediaName, "", new MediaConstract.FocusCallback(){
            @Override
            public void addSuccessed() {
                getView().changeAdd(position, true);
            }

            @Override
            public void addFailed() {
                getView().changeAdd(position, false);
            }

            // An add request only calls addSuccessed or addFailed, so the delete methods stay
            // empty.
            @Override
            public void deleteSuccessed() {

            }

            @Override
            public void deleteFailed() {

            }
        });
    }

    @Override
    public void requestDeleteFocus(final int position, String mediaName) {
        // Follows the add request's pattern: preUserId is empty, position is echoed to
        // changeDelete, and the add methods stay empty because requestDeleteFocus never calls
        // them.
        mModel.requestDeleteFocus(mediaName, "", new MediaConstract.FocusCallback() {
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
