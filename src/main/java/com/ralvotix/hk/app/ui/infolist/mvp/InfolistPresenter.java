/*
 * Connects the info list view to InfolistModel and to the local InfolistBean table. queryInfolist
 * reads stored rows synchronously, while the request methods start network calls whose callbacks
 * map model results onto view methods. Refresh and load-more treat errors the same as no data.
 */
package com.ralvotix.hk.app.ui.infolist.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.InfolistBeanDao;
import com.ralvotix.hk.app.data.local.DaoManager;

import java.util.List;

public class InfolistPresenter extends BasePresenterImp<InfolistConstract.View> implements InfolistConstract.Presenter {
    private InfolistModel mModel;
    private  InfolistBeanDao dao;

    public InfolistPresenter() {
        mModel = new InfolistModel();
        dao = DaoManager.getInstance().getDaoSession().getInfolistBeanDao();
    }

    /**
     * Reads at most 15 stored rows whose category matches the name exactly, matching the request's
     * page size and sort: hot categories by OpinionValue, others by PubTime, both descending.
     */
    @Override
    public void queryInfolist(String classfiyName) {
        List<InfolistBean> beans;
        if ("熱點".equals(classfiyName) || "热点".equals(classfiyName) ) {
            beans = dao.queryBuilder()
                    .where(InfolistBeanDao.Properties.ClassfiyName.eq(classfiyName))
                    .orderDesc(InfolistBeanDao.Properties.OpinionValue)
                    .limit(15)
                    .build().list();
        } else {
            beans = dao.queryBuilder()
                    .where(InfolistBeanDao.Properties.ClassfiyName.eq(classfiyName))
                    .orderDesc(InfolistBeanDao.Properties.PubTime)
                    .limit(15)
                    .build().list();
        }
        // An empty result shows the refresh no-data state, the same as a failed refresh.
        if (beans != null && beans.size() > 0) {
            getView().showRefreshList(beans);
        } else {
            getView().showRefreshNoData();
        }
    }

    @Override
    public void requestRefresh(String classfiyName) {
        // Refresh always asks for page "1".
        mModel.requestInfolist(classfiyName, "1" , new InfolistConstract.RequestCallback() {

            @Override
            public void havaData(List<InfolistBean> beans) {
                getView().showRefreshList(beans);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }

            // Errors are shown as no data, so the view cannot tell a failed call from an empty
            // category.
            @Override
            public void error(String msg) {
                getView().showRefreshNoData();
            }
        });
    }

    @Override
    public void requestMore(String classfiyName, String pageNo) {
        // pageNo comes from the caller, and this class does not track which page was loaded last.
        mModel.requestInfolist(classfiyName, pageNo, new InfolistConstract.RequestCallback() {

            @Override
            public void havaData(List<InfolistBean> beans) {
                getView().showMoreList(beans);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }

            // As with refresh, a failed page is shown the same way as no data.
            @Override
            public void error(String msg) {
                getView().showMoreNoData();
            }
        });
    }

    @Override
    public void requestStickList(String classfiyName, String pageNo) {
        // Only a successful reply reaches the view; noData and error leave the pinned list as it
        // is.
        mModel.requestStickList(classfiyName, pageNo, new InfolistConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> beans) {
                getView().showStickList(beans);
            }

            @Override
            public void noData() {

            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
