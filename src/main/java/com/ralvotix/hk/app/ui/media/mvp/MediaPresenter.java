/*
 * Connects the media-article screen to MediaModel: each request asks the model for one outlet's
 * articles and forwards the outcome to the matching view method. Refresh results go to the
 * showRefresh methods and paging results to the showMore methods. The model delivers on the main
 * thread, so these view calls need no thread switch.
 */
package com.ralvotix.hk.app.ui.media.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

public class MediaPresenter extends BasePresenterImp<MediaConstract.View> implements MediaConstract.Presenter {
    private MediaModel mModel;

    public MediaPresenter(){
        mModel = new MediaModel();
    }

    @Override
    public void requestRefresh(String mediaName) {
        // A refresh always asks for page "1".
        mModel.requestMedia(mediaName, "1", new MediaConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> list) {
                getView().showRefreshList(list);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }
        });
    }

    @Override
    public void requestMore(String mediaName, String pageNo) {
        mModel.requestMedia(mediaName, pageNo, new MediaConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> list) {
                getView().showMoreList(list);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }
        });
    }
}
