/*
 * Shows a paged list for a category passed in through the fragment arguments, with refresh,
 * load-more and a stick list, all requested from InfolistPresenter. Unlike the fixed-category
 * fragments, load-more asks for pageNo + 1 and raises pageNo only when showMoreList delivers rows,
 * so pageNo counts the pages actually shown. After a refresh, checkList receives the new list, or
 * null when there was no data, together with an empty-content message. A tap opens ArticleActivity
 * only for items with thumbnail URLs, and rapid repeat taps are filtered out.
 */
package com.ralvotix.hk.app.ui.infolist.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.infolist.adapter.InfolistAdapter;
import com.ralvotix.hk.app.ui.infolist.mvp.InfolistConstract;
import com.ralvotix.hk.app.ui.infolist.mvp.InfolistPresenter;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.List;

/**
 * 資訊列表
 */

public class InfolistFragment extends BaseLazyFragment<InfolistConstract.Presenter> implements InfolistConstract.View {

    /**
     * Argument key written by newInstance and read back in initView.
     */
    public static final String CODE_NAME = "codeName";

    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingIv;


    private InfolistAdapter mAdapter;
    private String codeName;
    private int pageNo = 1;
    /**
     * Stick page counter; each refresh resets it to 1 and each stick reply raises it.
     */
    private int stickPageNo = 1;

    public static InfolistFragment newInstance(String codeName) {
        // The category goes into the arguments Bundle, which the framework restores when it
        // recreates the fragment; a constructor parameter would be lost then.
        Bundle bundle = new Bundle();
        bundle.putString(CODE_NAME, codeName);
        InfolistFragment infolistFragment = new InfolistFragment();
        infolistFragment.setArguments(bundle);
        return infolistFragment;
    }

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
        Bundle bundle = getArguments();
        // With no arguments codeName stays null, and with arguments lacking the key it becomes "".
        // Either value is then sent with every request.
        if (bundle != null) {
            codeName = bundle.getString(CODE_NAME, "");

        }

        //封面列表布局
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new InfolistAdapter();
        infolistRv.setAdapter(mAdapter);


        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            stickPageNo = 1;
            presenter.requestRefresh(codeName);
            presenter.requestStickList(codeName, String.valueOf(stickPageNo));
        });
        // pageNo itself is not changed here. After a refresh it is 1, so the request is "2";
        // showMoreList then raises it to 2, and the next pull-up asks for "3". A no-data reply
        // leaves it at 1, so the same page would be asked for again.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> presenter.requestMore(codeName, String.valueOf(pageNo +1)));


        //点击缩略图跳转
        mAdapter.setListener(position -> {
            // A tap that follows another too closely is dropped before the item is even looked up.
            if (DoubleClickUtils.isDoubleClick()){
                return;
            }
            InfolistBean item = mAdapter.getItem(position);
            // Only items with at least one thumbnail URL open the article; taps on other rows do
            // nothing.
            if (item.getLittleUrls() != null && item.getLittleUrls().size() > 0) {

                ArticleActivity.intent(getActivity(), item.getUuid(), "", item.getMediaNameZh());
            }
        });
    }


    @Override
    public void showRefreshList(List<InfolistBean> list) {
        layoutFinish();
        loadingIv.setVisibility(View.GONE);
        mAdapter.notifyRefresh(list);
        // checkList gets the same list that was just shown, so it can react to an empty result.
        checkList(list,"暂无相关内容");
    }

    @Override
    public void showMoreList(List<InfolistBean> list) {
        // Raised only on a successful reply, which keeps the next load-more request one page past
        // the last page received.
        pageNo++;
        layoutFinish();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshNoData() {
        layoutFinish();
        loadingIv.setVisibility(View.GONE);
        // null is passed because no list arrived.
        checkList(null,"暂无相关内容");
    }

    @Override
    public void showMoreNoData() {
        refreshLayout.finishLoadmore();
        // Blocks further pull-ups until a refresh reply runs layoutFinish.
        refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void showStickList(List<InfolistBean> list) {
        // The raised count is never used for a request here; every refresh asks for page "1".
        stickPageNo++;
        mAdapter.notifyStickList(list);
    }

    /**
     * 停止刷新 加载更多
     */
    private void layoutFinish() {
        // Ends both animations, since one callback serves both request kinds, and reopens
        // load-more after a no-data reply.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }
    @Override
    protected void onUserVisible() {
    }
    @Override
    public void onUserInvisible() {
    }

}
