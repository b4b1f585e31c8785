/*
 * Shows a paged feed of posts for one list type. It reacts to app-wide bus events by reloading,
 * patching single rows or removing posts. onCreate gets WttViewModel and observes mTopicLiveData,
 * turning each page into rows tagged with this fragment's mType. initView passes the type to the
 * view model and wires refresh and load-more. listener then subscribes to six channels, each bound
 * to the fragment's lifecycle. onFirstUserVisible triggers the first load. onUserInvisible
 * releases every video player.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ToastUtils;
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

import java.util.ArrayList;
import java.util.List;

public class WTTListFragment extends BaseLazyFragment {
    @BindView(R.id.infolist_rv)
    RecyclerView infolist_rv;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    ImageView loadingIv;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    /**
     * Defaults to 1. If arguments exist but lack "type", getInt without a default gives 0 instead.
     */
    private int mType = 1;
    private WttViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LiveData delivers only while the owner is at least started, which for a fragment comes
        // after its view exists. The observer can therefore touch the bound views.
        mViewModel = ViewModelProviders.of(this).get(WttViewModel.class);
        mViewModel.mTopicLiveData.observe(this, response -> {
            loadFinish();
            if (response == null) return;
            if (response.isSuccess) {
                List<TopicBean> data = response.getDataList();
                if (data == null)
                    return;
                // A page shorter than PAGE_SIZE disables load-more. A full page re-enables it.
                if (data.size() < Response.PAGE_SIZE) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    refreshLayout.setLoadmoreFinished(false);
                }
                List<RecyclerDataHolder> topicDataHolders = new ArrayList<>();
                for (TopicBean topicBean : data) {
                    // Tags each bean with the list type. Event handling later ignores beans tagged
                    // with another type.
                    topicBean.mType = mType;
                    topicDataHolders.add(new TopicDataHolder(topicBean));
                }
                // The first page replaces every row, or becomes one placeholder row when it is
                // empty. Later pages are appended.
                if (response.isFirstPage()) {
                    if (topicDataHolders.size() == 0) {
                        topicDataHolders.add(new PubEmptyDataHolder("暂无动态信息哦~"));
                    }
                    mAdapter.setDataHolders(topicDataHolders);
                } else {
                    mAdapter.addDataHolder(topicDataHolders);
                }
            } else {
                ToastUtils.showShort("网络异常");
            }
        });

    }

    /**
     * Called at the start of every result, so both animations stop even on null or failed
     * responses.
     */
    private void loadFinish() {
        loadingIv.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    protected void onFirstUserVisible() {
        // autoRefresh fires the refresh listener after 100 ms, which loads the first page.
        loadingIv.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh(100);
    }

    @Override
    public void onUserInvisible() {
        // Stops all playing videos when this list leaves the screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        // The type reaches the view model before any refresh listener can fire.
        mViewModel.setType(mType);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mViewModel.onRefreshTop();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            mViewModel.onRefreshBottom();
        });
        mAdapter = new RecyclerAdapter<>();
        infolist_rv.setHasFixedSize(true);
        infolist_rv.setAdapter(mAdapter);
        // The recycled-view pool is keyed by view type. This limit of 20 applies to rows whose
        // view type is that layout id.
        infolist_rv.getRecycledViewPool().setMaxRecycledViews(R.layout.topic_vh_item_dynamic, 20);
        listener();
    }

    private void listener() {
        RxBus.getInstace().toObservable("topic_operator").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            Object content = rxEventMsg.getContent();
            if (content instanceof Status) {
                Status status = (Status) content;
                // In list type 1, a follow change reloads the whole list before any index check.
                if (status.action_type == 4 && mType == 1) {
                    //关注或者取消关注
                    mViewModel.onRefreshTop();
                    return;
                }
                if (status.action_index < 0 || status.action_index >= mAdapter.getItemCount()) {
                    return;
                }

                // The bounds check above guarantees this get is within range.
                Object o = mAdapter.getDataHolders().get(status.action_index).getData();
                TopicBean data = null;
                if (o instanceof TopicBean) {
                    data = (TopicBean) o;
                }
                if (data == null) {
                    return;
                }
                // In list type 2, rows whose user id equals action_topic_id are marked followed or
                // unfollowed locally instead of reloading, so here the id field holds a user id.
                if (status.action_type == 4 && mType == 2) {//关注
                    // Every row by that user is updated, not only the row at action_index. For
                    // example, three posts by one user all switch to "1" when action_num is 1, so
                    // the whole data set is redrawn.
                    for (RecyclerDataHolder dataHolder : mAdapter.getDataHolders()) {
                        Object o1 = dataHolder.getData();
                        if (o1 instanceof TopicBean) {
                            TopicBean topicBean = (TopicBean) o1;
                            if (topicBean.getUserId().equals(status.action_topic_id)) {
                                topicBean.setNewFollowStatus(status.action_num == 1 ? "1" : "0");
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                // Skips beans tagged with another list type.
                if (data.mType != mType) return;

                // The row at the index must hold the post the event names. Otherwise the counts
                // are left alone.
                if (!data.getUuid().equals(status.action_topic_id))
                    return;
                if (status.action_type == 1) {
                    data.opShare(status.action_num);
                } else if (status.action_type == 2) {
                    data.opComment(status.action_num);
                } else if (status.action_type == 3) {
                    //点赞
                    data.opLike(status.action_num);
                    // action_num 1 sets the like status to "1". Any other value sets "0".
                    if (status.action_num == 1) {//自己点赞
                        data.setNewFabulousStatus("1");
                    } else {
                        data.setNewFabulousStatus("0");
                    }
                }
                mAdapter.notifyItemChanged(status.action_index);
            }
        });
        // A forwarded post reloads only list type 1.
        RxBus.getInstace().toObservable("topic_publish_forward").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            if (mType == 1)
                mViewModel.onRefreshTop();
        });
        // A new post refreshes every list type, and the refresh animation is shown.
        RxBus.getInstace().toObservable("topic_publish").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            refreshLayout.autoRefresh();
        });
        // Logout only redraws the existing rows without fetching.
        RxBus.getInstace().toObservable("user_logout").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            mAdapter.notifyDataSetChanged();
        });
        RxBus.getInstace().toObservable("loginSuccessed").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            refreshLayout.autoRefresh();
        });
        //删除动态
        RxBus.getInstace().toObservable("topic_delete").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            // Deletion searches by uuid, not by index, and stops after the first match. The scan
            // also ends at the first row whose data is null, leaving later rows unchecked.
            Status status = (Status) rxEventMsg.content;
            for (RecyclerDataHolder dataHolder : mAdapter.getDataHolders()) {
                Object o = dataHolder.getData();
                if (o == null) return;
                if (o instanceof TopicBean) {
                    TopicBean topicBean = (TopicBean) o;
                    if (topicBean.getUuid().equals(status.action_topic_id)) {
                        mAdapter.removeDataHolder(dataHolder);
                        return;
                    }
                }
            }

        });
    }

    @Override
    public void setPresenter() {

    }

    /**
     * The type is stored under "type", the key initView reads.
     */
    public static WTTListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        WTTListFragment wttListFragment = new WTTListFragment();
        wttListFragment.setArguments(bundle);
        return wttListFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_infolist;
    }


    @Override
    protected void onUserVisible() {

    }

}
