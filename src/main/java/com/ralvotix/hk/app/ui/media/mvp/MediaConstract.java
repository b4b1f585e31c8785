/*
 * Defines the contract between the media-article screen and its presenter, plus the callback
 * shapes the model uses to return results: a fetched list or its absence, and the outcome of
 * following or unfollowing.
 */
package com.ralvotix.hk.app.ui.media.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

public class MediaConstract {
    public interface View extends BaseView {
        void showRefreshList(List<InfolistBean> list);
        void showRefreshNoData();
        void showMoreList(List<InfolistBean> list);
        void showMoreNoData();
    }

    public interface Presenter extends BasePresenter<MediaConstract.View> {
        void requestRefresh(String mediaName);
        void requestMore(String mediaName, String page);
    }

    public interface RequestCallback{
        void havaData(List<InfolistBean> list);
        void noData();
    }

    /**
     * A follow request reports through one pair only: add requests call addSuccessed or addFailed,
     * and delete requests call deleteSuccessed or deleteFailed.
     */
    public interface FocusCallback{
        void addSuccessed();
        void addFailed();
        void deleteSuccessed();
        void deleteFailed();
    }
}
