/*
 * Shows a paged video list for a fixed category, with pull-to-refresh and load-more driven through
 * InfolistPresenter. A refresh also requests the first page of a separate stick list, which
 * reaches the adapter through notifyStickList. The list callbacks end the layout's animations and
 * then replace or append rows. Every JZVideoPlayer instance is released when the fragment stops
 * being visible to the user or becomes hidden, so no player keeps running off screen.
 */
package com.ralvotix.hk.app.ui.infolist.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.ui.infolist.adapter.InfoVideoAdapter;
import com.ralvotix.hk.app.ui.infolist.mvp.InfolistConstract;
import com.ralvotix.hk.app.ui.infolist.mvp.InfolistPresenter;

import java.util.List;

public class InfoVideoFragment extends BaseLazyFragment<InfolistConstract.Presenter> implements InfolistConstract.View {

    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    ImageView loadingIv;


    private InfoVideoAdapter mAdapter;
    /**
     * Category sent with both the list and the stick requests.
     */
    private String codeName = "视频";
    /**
     * Load-more page counter, raised before each load-more request.
     */
    private int pageNo = 1;
    /**
     * Reset to 1 on each refresh, so every refresh asks for the first stick page.
     */
    private int stickPageNo = 1;

    @Override
    public void setPresenter() {
        presenter = new InfolistPresenter();
    }

    @Override
    protected int getContentViewId() {
        // This fragment uses its own video-list layout, but the ids it binds are the same as the
        // other list fragments'.
        return R.layout.fragment_vide_list;
    }


    @Override
    protected void onFirstUserVisible() {
        // Runs after initView, so autoRefresh fires the refresh listener, which sends both first
        // requests.
        loadingIv.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onUserInvisible() {
        // Releases every player at once, not just the one in a visible row.
        JZVideoPlayer.releaseAllVideos();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment releases the players too; showing it again does nothing here, so
        // playback restarts only by user action.
        if (hidden){
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void initView() {
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new InfoVideoAdapter();
        infolistRv.setAdapter(mAdapter);

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // One refresh sends two separate requests, the main list and stick page "1". Each
            // reply arrives through its own callback.
            pageNo = 1;
            stickPageNo = 1;
            presenter.requestRefresh(codeName);
            presenter.requestStickList(codeName, String.valueOf(stickPageNo));
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Starting from 1, the first pull-up sends "2". The counter is not lowered when the
            // reply has no data.
            pageNo++;
            presenter.requestMore(codeName, String.valueOf(pageNo));
        });
    }


    @Override
    public void showRefreshList(List<InfolistBean> list) {
        layoutFinish();
        loadingIv.setVisibility(View.GONE);
        mAdapter.notifyRefresh(list);
    }

    @Override
    public void showMoreList(List<InfolistBean> list) {
        layoutFinish();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshNoData() {
        layoutFinish();
        loadingIv.setVisibility(View.GONE);
    }

    @Override
    public void showMoreNoData() {
        // Stops further pull-ups until the next successful response runs layoutFinish.
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void showStickList(List<InfolistBean> list) {
        // Counts only stick responses that arrive; the next refresh starts again at page 1.
        stickPageNo++;
        // Does not touch the refresh layout; only the main-list callbacks end the refresh
        // animation.
        mAdapter.notifyStickList(list);
    }

    /**
     * 停止刷新 加载更多
     */
    private void layoutFinish() {
        // Ends both animations, because one callback serves both request kinds, and reopens
        // load-more after an earlier no-data reply.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    protected void onUserVisible() {
    }
}
