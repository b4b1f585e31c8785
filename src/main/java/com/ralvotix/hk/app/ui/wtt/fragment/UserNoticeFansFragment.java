/*
 * Shows a paged list of the users linked to one user id: the users they follow when type is 1, and
 * their fans otherwise. initView reads the id and type from the arguments and wires
 * pull-to-refresh and load-more to the shared WttViewModel. It also registers, through initNotice,
 * a callback that turns each result page into rows. onFirstUserVisible starts the first load.
 * Every result hides the loading image and stops both refresh animations before any rows change. A
 * "topic_operator" bus event with action type 4 reloads the list from the first page.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sum.lib.rvadapter.RecyclerAdapter;
import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;
import com.ralvotix.hk.app.bean.TopicUserBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.wtt.adapter.PubEmptyDataHolder;
import com.ralvotix.hk.app.ui.wtt.adapter.TopicUserDataHolder;
import com.ralvotix.hk.app.ui.wtt.bar.Response;
import com.ralvotix.hk.app.ui.wtt.bar.Status;
import com.ralvotix.hk.app.ui.wtt.mvp.WttViewModel;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注 / 粉丝列表 fragment
 */
public class UserNoticeFansFragment extends BaseLazyFragment {
    @BindView(R.id.infolist_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingIv;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    private WttViewModel mViewModel;
    /**
     * Defaults to 1 when no arguments were set. It is copied into each bean's followType and picks
     * the empty-list message.
     */
    int type = 1;
    private String userId;

    /**
     * Lists the follows (type 1) or fans (type 2) of the user with this id.
     */
    public static UserNoticeFansFragment newInstance(String userid, int type) {
        // The bundle keys "userId" and "type" must match the keys initView reads back.
        UserNoticeFansFragment topicFragment = new UserNoticeFansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userid);
        bundle.putInt("type", type);
        topicFragment.setArguments(bundle);
        return topicFragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The refresh listener set in initView turns this into a first-page load after a 100 ms
        // delay.
        refreshLayout.autoRefresh(100);
        loadingIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
            userId = getArguments().getString("userId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new RecyclerAdapter<>();
        mRecyclerView.setAdapter(mAdapter);
        // mViewModel is assigned a few lines below. The lambdas read the field only when they
        // fire, not when they are created.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mViewModel.onRefreshTop();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            mViewModel.onRefreshBottom();
        });

        mViewModel = ViewModelProviders.of(this).get(WttViewModel.class);
        // Called once per loaded page, whether it is the first page or an appended one.
        mViewModel.initNotice(type, userId, this, response -> {
            // Runs before any early return, so a null or failed response still stops the spinners.
            loadFinish();
            if (response == null) return;
            if (response.isSuccess) {
                List<TopicUserBean> data = response.getDataList();
                if (data == null)
                    return;
                // A page shorter than PAGE_SIZE is treated as the last one and turns load-more
                // off. For example, if PAGE_SIZE were 20, a page of 7 ends paging. A full page of
                // 20 keeps paging on, so the next load-more may return an empty page, and that
                // page then turns it off.
                if (data.size() < Response.PAGE_SIZE) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    refreshLayout.setLoadmoreFinished(false);
                }
                List<RecyclerDataHolder> topicDataHolders = new ArrayList<>();
                for (TopicUserBean topicBean : data) {
                    topicBean.followType = type;
                    topicDataHolders.add(new TopicUserDataHolder(topicBean));
                }
                // The first page replaces every row, and an empty first page becomes a single
                // placeholder row. Later pages are appended to the existing rows.
                if (response.isFirstPage()) {
                    if (topicDataHolders.size() == 0) {
                        if (type == 1) {
                            topicDataHolders.add(new PubEmptyDataHolder("暂无关注的人信息~"));
                        } else {
                            topicDataHolders.add(new PubEmptyDataHolder("暂无粉丝信息~"));
                        }
                    }
                    mAdapter.setDataHolders(topicDataHolders);
                } else {
                    mAdapter.addDataHolder(topicDataHolders);
                }
            } else {
                ToastUtils.showShortSafe("网络异常");
            }
        });

        // bindToLifecycle ends the subscription with the fragment's lifecycle. The local type
        // inside shadows the field and holds the event's action type.
        RxBus.getInstace().toObservable("topic_operator").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            Object content = rxEventMsg.getContent();
            if (content instanceof Status) {
                int type = ((Status) content).action_type;
                if (type == 4) {
                    //关注或者取消关注
                    mViewModel.onRefreshTop();
                }
            }
        });
    }

    /**
     * Shared end step for both the refresh and the load-more paths.
     */
    private void loadFinish() {
        loadingIv.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_infolist;
    }


    @Override
    protected void onUserVisible() {

    }
}
