/*
 * Shows the search results for one keyword, read from the fragment arguments, as a paged list that
 * can be pulled to refresh and scrolled to load more. The auto refresh in initData fires the
 * refresh listener set up in initView, which asks the presenter for page one, and the load-more
 * listener asks for the next page number. The presenter answers through the four show methods of
 * the view contract. Each of them stops the refresh layout's indicators, and the adapter either
 * replaces its items or appends to them.
 */
package com.ralvotix.hk.app.ui.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.search.adapter.SearchListAdapter;
import com.ralvotix.hk.app.ui.search.mvp.SearchConstract;
import com.ralvotix.hk.app.ui.search.mvp.SearchPresenter;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.List;

public class SearchResultFragment extends BaseFragment<SearchConstract.Presenter> implements SearchConstract.View {

    /**
     * Argument key under which newInstance stores the keyword and initView reads it back.
     */
    public static final String KEYWORD = "keyword";
    private String keyword;
    /**
     * Page last requested: reset to 1 on refresh and raised by one before each load-more request,
     * so the first load-more asks for page 2.
     */
    private int pageNo = 1;

    @BindView(R.id.loading_iv)
    LoadingImageView loadingIv;
    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private SearchListAdapter mAdapter;

    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_infolist;
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty keyword; with no arguments at all the keyword stays
            // null.
            keyword = bundle.getString(KEYWORD, "");
        }
        // The loading image stays visible until the first answer reaches layoutFinish.
        loadingIv.setVisibility(View.VISIBLE);
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SearchListAdapter();
        infolistRv.setAdapter(mAdapter);
        // The presenter always sends page "1" for a refresh, so pageNo is reset here only so that
        // the next load-more asks for page 2.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            presenter.requestRefresh(keyword);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageNo++;
            presenter.requestMore(keyword, String.valueOf(pageNo));
        });
        // Opens the tapped result by its uuid, with an empty second argument and its media name.
        mAdapter.setListener(position -> {
            InfolistBean infolistBean = mAdapter.getItem(position);
            ArticleActivity.intent(getActivity(), infolistBean.getUuid(), "", infolistBean.getMediaNameZh());
        });
    }

    @Override
    protected void initData() {
        // Starts the first load by triggering the refresh listener, so it must run after initView
        // has set that listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showRefreshList(List<InfolistBean> list) {
        layoutFinish();
        mAdapter.notifyRefresh(list);
        // Hands the new list and the empty-state message to checkList.
        checkList(list, "暂无相关资讯内容");
    }

    @Override
    public void showMoreList(List<InfolistBean> list) {
        layoutFinish();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshNoData() {
        layoutFinish();
        checkList(null, "暂无相关资讯内容");
    }

    @Override
    public void showMoreNoData() {
        // Stops the load-more indicator and marks that no more pages exist; layoutFinish clears
        // that mark on the next refresh or list answer.
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Shared end of every answer except load-more with no data: hides the loading image, stops
     * both indicators and lets load-more run again.
     */
    private void layoutFinish() {
        loadingIv.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }
}
