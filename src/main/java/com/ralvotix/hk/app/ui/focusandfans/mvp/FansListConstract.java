package com.ralvotix.hk.app.ui.focusandfans.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.FansBean;

import java.util.List;

/**
 * Contract pairing the fans list screen with its presenter; refresh and load-more results go to
 * separate view methods.
 */
public class FansListConstract {

    public interface View extends BaseView {

        void showRefreshList(List<FansBean> listDatas);

        void showRefreshNoData();

        void showMoreList(List<FansBean> listDatas);

        void showMoreNoData();

        /**
         * position is the fan's row; isSuccessed tells the view whether to change that row.
         */
        void changeAdd(int position, boolean isSuccessed);

        void changeDelete(int position, boolean isSuccessed);
    }

    public interface Presenter extends BasePresenter<View> {

        void requestRefresh();

        /**
         * pageNo is passed through as a string to the model.
         */
        void requestMore(String pageNo);

        /**
         * Follows back or unfollows a fan, a person, by name and user id.
         */
        void requestAddFocus(int position, String userName, String preUserId);

        void requestDeleteFocus(int position, String userName, String preUserId);
    }
}
