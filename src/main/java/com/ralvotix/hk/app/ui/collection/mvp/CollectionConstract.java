package com.ralvotix.hk.app.ui.collection.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

/**
 * Contract between the collection view and presenter, plus the callback used by CollectionModel.
 */
public class CollectionConstract {

    public interface View extends BaseView {
        //刷新
        void showRefreshList(List<InfolistBean> list);
        //刷新无数据
        void showRefreshNoData();
        //加载更多
        void showMoreList(List<InfolistBean> list);
        //加载更多无数据
        void showMoreNoData();
        //删除成功
        void deleteSuccess(String uuid);
    }

    public interface Presenter extends BasePresenter<View> {
        //刷新
        void requestRefresh();
        //更多
        void requestMore(String pageNo);
        //删除收藏
        void requestDeleteCollect(String uuid, int poi);
    }

    /**
     * Exactly one method runs per reply; a blank reply or one that is not valid JSON gives error.
     */
    public interface RequestCallback {
        void havaData(List<InfolistBean> list);

        void noData();

        void error(String msg);

    }
}
