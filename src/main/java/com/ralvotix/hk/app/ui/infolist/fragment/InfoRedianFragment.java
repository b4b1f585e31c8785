/*
 * Shows a paged list for one fixed category string, fetched through InfolistPresenter, with
 * pull-to-refresh and pull-up load-more on a SmartRefreshLayout. The first time the fragment
 * becomes visible, it shows the loading image and starts an automatic refresh. The refresh
 * listener resets pageNo and asks for the first batch, and the load-more listener advances pageNo
 * and asks for that page. Results come back through the InfolistConstract.View callbacks, which
 * end the layout's animations and then replace or append the adapter's data. Tapping a row opens
 * ArticleActivity for that item.
 */
package com.ralvotix.hk.app.ui.infolist.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.infolist.adapter.InfoRedianAdapter;
import com.ralvotix.hk.app.ui.infolist.mvp.InfolistConstract;
import com.ralvotix.hk.app.ui.infolist.mvp.InfolistPresenter;

import java.util.List;

public class InfoRedianFragment extends BaseLazyFragment<InfolistConstract.Presenter> implements InfolistConstract.View {

    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    ImageView loadingIv;

    private InfoRedianAdapter mAdapter;
    /**
     * Category sent with every request from this fragment; nothing here changes it.
     */
    private String codeName="熱點";
    /**
     * Load-more page counter; 1 means only the first batch is shown.
     */
    private int pageNo = 1;

    @Override
    public void setPresenter() {
        presenter = new InfolistPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_infolist;
    }


    @Override
    protected void onFirstUserVisible() {
        loadingIv.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initView() {
        //封面列表布局
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new InfoRedianAdapter();
        infolistRv.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Starting over at 1 means the next pull-up asks for page "2" again instead of
            // continuing from the old count.
            pageNo = 1;
            presenter.requestRefresh(codeName);
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // The counter is raised before the request is sent, so starting from 1 the first
            // pull-up sends "2". It stays raised whatever the reply is.
            pageNo++;
            presenter.requestMore(codeName, String.valueOf(pageNo));
        });

        //点击列表
        mAdapter.setListener(position -> {
            // The item is looked up by adapter position at tap time, so it reflects the list as it
            // is after any refresh or append.
            InfolistBean item = mAdapter.getItem(position);
                ArticleActivity.intent(getActivity(), item.getUuid(), "", item.getMediaNameZh());

        });
    }


    @Override
    public void showRefreshList(List<InfolistBean> list) {
        // Both animations are ended because this callback can follow either kind of request.
        layoutFinish();
        loadingIv.setVisibility(View.GONE);
        mAdapter.notifyRefresh(list);
    }

    @Override
    public void showMoreList(List<InfolistBean> list) {
        layoutFinish();
        // Appends to the rows already shown, unlike notifyRefresh, which replaces them.
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshNoData() {
        layoutFinish();
        loadingIv.setVisibility(View.GONE);
    }

    @Override
    public void showMoreNoData() {
        // Marks load-more as finished so further pull-ups stop; layoutFinish clears that flag on
        // the next successful response.
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void showStickList(List<InfolistBean> list) {
    }

    /**
     * 停止刷新 加载更多
     */
    private void layoutFinish() {
        // Also resets setLoadmoreFinished(false), which reopens load-more after an earlier
        // showMoreNoData.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void onUserInvisible() {
    }


    @Override
    protected void onUserVisible() {
    }
}
