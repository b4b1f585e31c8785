/*
 * Shows the paged posts published by one user, with every post marked deletable. initView reads
 * the user id and wires refresh and load-more to WttViewModel. It then observes mTopicLiveData,
 * passes the id to the view model, and subscribes to two bus channels. A "topic_operator" event
 * changes the share, comment or like counts of the row at action_index when that row's uuid
 * matches. Action type 4 reloads the list instead. A "topic_delete" event removes the row at the
 * given index.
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
import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.wtt.adapter.PubEmptyDataHolder;
import com.ralvotix.hk.app.ui.wtt.adapter.TopicDataHolder;
import com.ralvotix.hk.app.ui.wtt.bar.Response;
import com.ralvotix.hk.app.ui.wtt.bar.Status;
import com.ralvotix.hk.app.ui.wtt.mvp.WttViewModel;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发布的动态
 */
public class UserTopicFragment extends BaseLazyFragment {
    @BindView(R.id.infolist_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingIv;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    private WttViewModel mViewModel;

    /**
     * The id is stored under "userId", the key initView reads.
     */
    public static UserTopicFragment newInstance(String userid) {
        UserTopicFragment topicFragment = new UserTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userid);
        topicFragment.setArguments(bundle);
        return topicFragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // This triggers the refresh listener, which asks the view model for the first page after
        // 100 ms.
        refreshLayout.autoRefresh(100);
        loadingIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView() {
        // Stays null when the fragment has no arguments.
        String userid = null;
        if (getArguments() != null) {
            userid = getArguments().getString("userId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new RecyclerAdapter<>();
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mViewModel.onRefreshTop();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            mViewModel.onRefreshBottom();
        });
        mViewModel = ViewModelProviders.of(this).get(WttViewModel.class);
        // Each emission hides the loading image and stops both refresh animations before it checks
        // the response.
        mViewModel.mTopicLiveData.observe(this, response -> {
            loadFinish();
            if (response == null) return;
            if (response.isSuccess) {
                List<TopicBean> data = response.getDataList();
                if (data == null)
                    return;
                // A page shorter than PAGE_SIZE ends paging. A full page leaves load-more on.
                if (data.size() < Response.PAGE_SIZE) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    refreshLayout.setLoadmoreFinished(false);
                }
                List<RecyclerDataHolder> topicDataHolders = new ArrayList<>();
                for (TopicBean topicBean : data) {
                    // Every post in this list is flagged as deletable.
                    topicBean.mCanDelete = true;
                    topicDataHolders.add(new TopicDataHolder(topicBean));
                }
                // The first page replaces the rows, or shows one placeholder if it is empty. Later
                // pages are appended.
                if (response.isFirstPage()) {
                    if (topicDataHolders.size() == 0) {
                        topicDataHolders.add(new PubEmptyDataHolder("暂无动态哦~"));
                    }
                    mAdapter.setDataHolders(topicDataHolders);
                } else {
                    mAdapter.addDataHolder(topicDataHolders);
                }
            } else {
                ToastUtils.showShortSafe("网络异常");
            }
        });
        // The id is handed over after the observer is attached.
        mViewModel.setTrendsUserId(userid);
        listener();
    }

    private void listener() {
        RxBus.getInstace().toObservable("topic_operator").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            Object content = rxEventMsg.getContent();
            if (content instanceof Status) {
                Status status = (Status) content;
                // The index must address an existing row before getDataHolders().get is called.
                if (status.action_index < 0 || status.action_index >= mAdapter.getItemCount()) {
                    return;
                }

                Object o = mAdapter.getDataHolders().get(status.action_index).getData();
                TopicBean data = null;
                if (o instanceof TopicBean) {
                    data = (TopicBean) o;
                }
                // The placeholder row carries no TopicBean, so events that point at it stop here.
                if (data == null) {
                    return;
                }
                // A follow change reloads the list, but only after the index and bean checks pass.
                // An event with an out-of-range index, or one that points at the placeholder, does
                // not reload.
                if (status.action_type == 4) {
                    //关注或者取消关注
                    mViewModel.onRefreshTop();
                    return;
                }

                // The row at the index must hold the same post, by uuid, as the event.
                if (!data.getUuid().equals(status.action_topic_id))
                    return;
                if (status.action_type == 1) {
                    data.opShare(status.action_num);
                } else if (status.action_type == 2) {
                    data.opComment(status.action_num);
                } else if (status.action_type == 3) {
                    //点赞
                    data.opLike(status.action_num);
                    // action_num 1 means the current user liked the post and sets status "1". Any
                    // other value sets "0". The same number is also passed to opLike.
                    if (status.action_num == 1) {//自己点赞
                        data.setNewFabulousStatus("1");
                    } else {
                        data.setNewFabulousStatus("0");
                    }
                }
                mAdapter.notifyItemChanged(status.action_index);
            }
        });
        //删除动态
        RxBus.getInstace().toObservable("topic_delete").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            // Removes by position with no uuid check, so action_index must refer to this adapter's
            // rows.
            Status status = (Status) rxEventMsg.content;
            mAdapter.removeDataHolder(status.action_index);
        });
    }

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
