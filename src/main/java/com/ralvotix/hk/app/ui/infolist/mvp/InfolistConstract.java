/*
 * Declares the contract between the info list screen and its presenter. The presenter asks for
 * cached, refreshed, next-page or pinned items and reports the results to the view. The model
 * answers the presenter through RequestCallback.
 */
package com.ralvotix.hk.app.ui.infolist.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

public class InfolistConstract {

    //定义view层的操作
    public interface View extends BaseView {
        void showRefreshList(List<InfolistBean> beans);
        void showRefreshNoData();
        void showMoreList(List<InfolistBean> beans);
        void showMoreNoData();
        void showStickList(List<InfolistBean> beans);
    }


    //定义presenter层的操作
    public interface Presenter extends BasePresenter<InfolistConstract.View> {
        void queryInfolist(String classifyName);
        void requestRefresh(String classifyName);
        /**
         * pageNo is sent to the server as a string, and refresh uses "1" for the first page.
         */
        void requestMore(String classifyName, String pageNo);
        void requestStickList(String classifyName, String pageNo);
    }

    //回调函数
    public interface RequestCallback{
        void havaData(List<InfolistBean> beans);
        void noData();
        void error(String msg);
    }
}
