/*
 * Contract between the entry list screen and its data source: the presenter takes refresh and page
 * requests, and the view receives a list or a no-data signal for each kind of request.
 */
package com.ralvotix.hk.app.ui.dynamic.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.UserDynamicBean;

import java.util.List;

public class DynamicConstract {

    public interface View extends BaseView {

        void showRefreshList(List<UserDynamicBean> list);

        void showMoreList(List<UserDynamicBean> list);

        void showRefreshNoData();

        void showMoreNoData();

    }

    public interface Presenter extends BasePresenter<View> {

        void requestRefresh(String userId);

        /**
         * The page number is passed as a string; the fragment sends pageNo + 1.
         */
        void requestMore(String userId, String pageNo);

    }
}
