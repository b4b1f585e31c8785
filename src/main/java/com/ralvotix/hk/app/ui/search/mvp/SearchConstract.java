/*
 * Groups the search screen's contracts: the presenter's two requests, the view's four outcomes,
 * and the callback through which the model reports a result.
 */
package com.ralvotix.hk.app.ui.search.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

public class SearchConstract {

    public interface Presenter extends BasePresenter<View> {
        void requestRefresh(String keyword);

        void requestMore(String keyword, String pageno);

    }

    public interface View extends BaseView {
        void showRefreshList(List<InfolistBean> list);

        void showMoreList(List<InfolistBean> list);

        void showRefreshNoData();

        void showMoreNoData();
    }

    /**
     * Model-to-presenter result: havaData may receive an empty list, and noData covers failures
     * and rejected or unreadable replies.
     */
    public interface RequestCallback {
        void havaData(List<InfolistBean> list);

        void noData();
    }
}
