/*
 * Contract for a list of FocusListBean items: the presenter loads refresh or later pages and
 * removes an entry by mediaCode, and the view shows the lists, the empty states, or drops the row
 * at a position.
 */
package com.ralvotix.hk.app.ui.focusandfans.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.FocusListBean;

import java.util.List;

public class FocusListConstract {

    public interface View extends BaseView{

        void showRefreshList(List<FocusListBean> listDatas);

        void showRefreshNoData();

        void showMoreList(List<FocusListBean> listDatas);

        void showMoreNoData();

        void deleteFoucus(int position);
    }

    public interface Presenter extends BasePresenter<View>{

        void requestRefresh();

        void requestMore(String pageNo);

        void requestDeleteFocus(String mediaCode,int position);
    }
}
