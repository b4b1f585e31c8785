package com.ralvotix.hk.app.ui.history.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

/**
 * Contract for the history screen plus the callback HistoryModel uses to report results.
 */
public class HistoryConstract {

    public interface RequestCallback {

        void havaData(List<InfolistBean> infolistBeans);

        void noData();

        /**
         * Called with an empty string on network failure or a blank or malformed reply.
         */
        void error(String errorText);
    }

    public interface View extends BaseView {

        void showRefreshList(List<InfolistBean> listData);

        void showRefreshNoData();

        void showMoreList(List<InfolistBean> listData);

        void showMoreNoData();

        /**
         * The rows of uuid are removed, wherever they are by then.
         */
        void deleteSuccess(String uuid);
    }

    public interface Presenter extends BasePresenter<HistoryConstract.View> {

        void requestRefresh();

        void requestMore(String pageNo);

        void requestDeleteHistory(String uuid, int position);
    }
}
