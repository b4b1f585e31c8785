/*
 * Forwards the view's refresh and load-more requests to one SearchModel and routes each model
 * callback to the matching view method, so refresh results and load-more results reach different
 * handlers.
 */
package com.ralvotix.hk.app.ui.search.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

public class SearchPresenter extends BasePresenterImp<SearchConstract.View> implements SearchConstract.Presenter {

    private SearchModel mModel;

    public SearchPresenter() {
        mModel = new SearchModel();
    }

    @Override
    public void requestRefresh(String keyword) {
        // A refresh always asks for page "1", whatever page the view had reached.
        mModel.requestInfolist(keyword, "1", new SearchConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> list) {
                getView().showRefreshList(list);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }
        });
    }

    @Override
    public void requestMore(String keyword, String pageno) {
        // The page number is passed through as given; the fragment has already raised it.
        mModel.requestInfolist(keyword, pageno, new SearchConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> list) {
                getView().showMoreList(list);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }
        });
    }
}
