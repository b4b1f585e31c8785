/*
 * Loads a user's topic entries page by page and hands each result to the view. The view gets a
 * list for a request that returns data and a no-data call when it returns nothing. Errors on
 * either request end in the same no-data call, so the fragment's indicators stop and its page
 * counter is left alone. The fragment picks this presenter when it is given a non-empty type.
 */
package com.ralvotix.hk.app.ui.dynamic.mvp;

import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.UserDynamicBean;
import com.ralvotix.hk.app.model.HongKongModel;

import java.util.List;

/**
 * Same flow as DynamicPresenter, but reads from HongKongModel.queryTopicByUserId; chosen when the
 * fragment gets a non-empty type.
 */
public class TopicDynamicPresenter extends BasePresenterImp<DynamicConstract.View> implements DynamicConstract.Presenter {
    /**
     * Each presenter instance builds its own model, so nothing is shared between fragments.
     */
    private HongKongModel mModel = new HongKongModel();

    @Override
    public void requestRefresh(String userId) {
        // Refresh is pinned to page "1", in step with the fragment resetting pageNo to 1.
        mModel.queryTopicByUserId(userId, "1", new HongKongModel.ListCallback() {
            @Override
            public void havaData(List<UserDynamicBean> list) {
                getView().showRefreshList(list);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }

            // A failed refresh is shown the same way as no data.
            @Override
            public void error() {
                if (getView() != null) {
                    getView().showRefreshNoData();
                }
            }
        });
    }

    @Override
    public void requestMore(String userId, String pageNo) {
        // pageNo arrives as a string, worked out by the fragment as its last loaded page plus one.
        mModel.queryTopicByUserId(userId, pageNo, new HongKongModel.ListCallback() {
            @Override
            public void havaData(List<UserDynamicBean> list) {
                getView().showMoreList(list);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }

            // A failed load-more ends the same way as an empty one, leaving the fragment's pageNo
            // unchanged so that the next attempt asks for the same page.
            @Override
            public void error() {
                if (getView() != null) {
                    getView().showMoreNoData();
                }
            }
        });
    }

}
