/*
 * Shows media search results for a keyword taken from the arguments, with pull-to-refresh and
 * paged load-more handled by a presenter. initView builds the list and its listeners, and initData
 * starts the first refresh. The presenter answers through the View callbacks, which stop the
 * loading indicators and push data into the adapter. A row tap opens the media screen by plain
 * name. A follow tap asks the presenter to follow or unfollow, and the outcome is posted on RxBus
 * and shown in the row.
 */
package com.ralvotix.hk.app.ui.media.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.MediaBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.media.activity.MediaActivity;
import com.ralvotix.hk.app.ui.media.adapter.MediaSearchAdapter;
import com.ralvotix.hk.app.ui.media.mvp.MediaSearchConstract;
import com.ralvotix.hk.app.ui.media.mvp.MediaSearchPresenter;
import com.ralvotix.hk.app.widget.LoadingImageView;

import java.util.List;

public class MediaSearchFragment extends BaseFragment<MediaSearchConstract.Presenter> implements MediaSearchConstract.View {

    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingIv;

    private MediaSearchAdapter mAdapter;

    private int pageNo = 1;

    //关键字
    public static final String KEYWORD = "keyword";
    private String keyword;

    /**
     * The keyword travels in the argument bundle under KEYWORD and is read back in initView.
     */
    public static MediaSearchFragment newInstance(String keyword) {
        MediaSearchFragment fragment = new MediaSearchFragment();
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
        presenter = new MediaSearchPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            // keyword stays null when the fragment was created without arguments.
            keyword = bundle.getString(KEYWORD, "");
        }

        // The loading image stays visible until the first response reaches layoutFinish.
        loadingIv.setVisibility(View.VISIBLE);
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MediaSearchAdapter();
        infolistRv.setAdapter(mAdapter);

        // Refresh requests the first page, and load-more counts on from it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            presenter.requestRefresh(keyword);
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // pageNo is raised before the request. For example, the first load-more after a
            // refresh asks for page "2".
            pageNo++;
            presenter.requestMore(keyword, String.valueOf(pageNo));
        });

        mAdapter.setListener(position -> {
            // 点击Item跳转到该媒体Activity
            String mediaName = mAdapter.getItem(position).getMediaNameZh().replaceAll("<strong style=\"color:#2354AD;\">","").replaceAll("</strong>", "");
            MediaActivity.intent(getActivity(), mediaName);
        });

        // The row position goes to the presenter along with the plain name. changeAdd and
        // changeDelete receive a position back and update that row.
        mAdapter.setBtnClickListener((position, isFollow) -> {
            String mediaName = mAdapter.getItem(position).getMediaNameZh().replaceAll("<strong style=\"color:#2354AD;\">","").replaceAll("</strong>", "");
            if (isFollow) {
                presenter.requestAddFocus(position, mediaName);
            } else {
                presenter.requestDeleteFocus(position, mediaName);
            }
        });
    }

    @Override
    protected void initData() {
        // The first page loads through the refresh listener, the same path a pull-to-refresh
        // takes.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showRefreshList(List<MediaBean> list) {
        layoutFinish();
        mAdapter.notifyRefresh(list);
        checkList(list,"暂无相关头条号内容");
    }

    @Override
    public void showMoreList(List<MediaBean> list) {
        layoutFinish();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshNoData() {
        layoutFinish();
        checkList(null,"暂无相关头条号内容");
    }

    @Override
    public void showMoreNoData() {
        refreshLayout.finishLoadmore();
        // Turns off further load-more until the next refresh or list result calls layoutFinish.
        refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void changeAdd(int position, boolean isSuccessed) {
        // The "focus" event is posted before the row update, whether or not the request succeeded.
        RxBus.getInstace().post("focus","");
        mAdapter.addFocus(position, isSuccessed);
    }

    @Override
    public void changeDelete(int position, boolean isSuccessed) {
        RxBus.getInstace().post("focus","");
        mAdapter.deleteFocus(position, isSuccessed);
    }

    /**
     * Ends both refresh and load-more animations, since either kind of request may have caused the
     * response, and re-enables load-more.
     */
    private void layoutFinish() {
        loadingIv.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }
}
