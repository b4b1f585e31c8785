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
    }

    public interface Presenter extends BasePresenter<View> {

        void requestRefresh();

        /**
         * pageNo is passed through as a string to the model.
         */
        void requestMore(String pageNo);
    }
}
