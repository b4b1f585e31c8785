/*
 * Shows a paged news list for the media name passed in through the launching intent, split into a
 * view and a presenter. The activity turns pull-to-refresh and load-more gestures into presenter
 * requests, and the presenter answers through the show callbacks. pageNo is the shared state:
 * refresh resets it to 1, and load-more increments it before asking for that page. Each success
 * callback ends the loader and spinners through layoutFinish, and tapping a row opens the article
 * screen for that item.
 */
package com.ralvotix.hk.app.ui.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.media.adapter.MediaAdapter;
import com.ralvotix.hk.app.ui.media.mvp.MediaConstract;
import com.ralvotix.hk.app.ui.media.mvp.MediaPresenter;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.List;

/**
 * 媒体聚合信息界面
 */

public class MediaActivity extends BaseSwipeBackActivity<MediaConstract.Presenter> implements MediaConstract.View {

    /**
     * Extra key shared by intent() and initView(), so the name written at launch is the one read
     * back.
     */
    public static final String MEDIA_NAME = "mediaName";

    @BindView(R.id.media_back)
    TextView backTv;

    @BindView(R.id.media_info_rv)
    RecyclerView infolistRv;

    @BindView(R.id.media_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loading_iv)
    LoadingImageView loading_iv;

    private MediaAdapter mAdapter;

    /**
     * Page counter for load-more. It starts at 1 because refresh loads the first page; after a
     * refresh, two load-more gestures request pages "2" and then "3".
     */
    private int pageNo = 1;
    private String mediaName;

    /**
     * Launches this screen from any activity, packing the media name under MEDIA_NAME.
     */
    public static void intent(Activity sourceActivity, String mediaName) {
        Intent intent = new Intent();
        intent.putExtra(MEDIA_NAME, mediaName);
        intent.setClass(sourceActivity, MediaActivity.class);
        sourceActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_media;
    }

    @Override
    public void setPresenter() {
        presenter = new MediaPresenter();
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        if (null != intent) {
            // mediaName stays null if the extra is absent, and it is still passed to the presenter
            // as it is.
            mediaName = intent.getStringExtra(MEDIA_NAME);
        }
        backTv.setOnClickListener(v -> finish());

        infolistRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MediaAdapter();
        infolistRv.setAdapter(mAdapter);


        // Refresh requests the first page by media name alone, and load-more counts on from it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            presenter.requestRefresh(mediaName);
        });

        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageNo++;
            presenter.requestMore(mediaName, String.valueOf(pageNo));
        });

        // Reads the bean at the tapped position from the adapter and opens its article by uuid,
        // passing an empty string as the second argument and the item's media name as the third.
        mAdapter.setListener(position -> {
            InfolistBean bean = mAdapter.getItem(position);
            ArticleActivity.intent(MediaActivity.this, bean.getUuid(), "", bean.getMediaNameZh());
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener registered in initView, so the first load takes
        // the same path as a manual pull; the listener must already be set when this runs.
        refreshLayout.autoRefresh();
        loading_iv.setVisibility(View.VISIBLE);
    }


    @Override
    public void showRefreshList(List<InfolistBean> list) {
        // Clears the loader and spinners before the data is swapped, so the UI is idle whether or
        // not the list is empty.
        layoutFinish();
        mAdapter.notifyRefresh(list);
        checkList(list, "没有相关资讯");
    }

    @Override
    public void showMoreList(List<InfolistBean> list) {
        layoutFinish();
        // Appends to the rows already shown rather than replacing them.
        mAdapter.notifyMore(list);
    }


    @Override
    public void showRefreshNoData() {
        layoutFinish();
        checkList(null, "没有相关资讯");
    }

    @Override
    public void showMoreNoData() {
        // Ends the load-more spinner and marks load-more finished, so no further pages are
        // requested until layoutFinish clears the flag on a later success.
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    private void layoutFinish() {
        loading_iv.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Resetting the finished flag lets load-more work again after a refresh that followed a
        // "no more data" state.
        refreshLayout.setLoadmoreFinished(false);
    }

}
