/*
 * Defines the contract for the media search screen. The view shows keyword results page by page
 * and updates one row, identified by its list position, after a follow or unfollow attempt.
 * RequestCallback carries MediaBean results, and follow outcomes reuse
 * MediaConstract.FocusCallback.
 */
package com.ralvotix.hk.app.ui.media.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.MediaBean;

import java.util.List;

public class MediaSearchConstract {
    public interface View extends BaseView {
        void showRefreshList(List<MediaBean> list);
        void showRefreshNoData();
        void showMoreList(List<MediaBean> list);
        void showMoreNoData();
        void changeAdd(int position, boolean isSuccessed);
        void changeDelete(int position, boolean isSuccessed);
    }

    public interface Presenter extends BasePresenter<MediaSearchConstract.View> {
        void requestRefresh(String keyword);
        void requestMore(String keyword, String page);
        void requestAddFocus(int position, String mediaName);
        void requestDeleteFocus(int position, String mediaName);
    }

    public interface RequestCallback{
        void havaData(List<MediaBean> list);
        void noData();
    }
}
