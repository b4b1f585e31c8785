/*
 * Shows the signed-in user's saved items as a paged list and keeps it in step with the server and
 * with other screens. Pull-to-refresh asks the presenter for page 1, and load-more asks for the
 * page after pageNo. The presenter answers through showRefreshList, showMoreList or the no-data
 * methods, and each of them ends the spinner through refreshFinish. Tapping a row opens its
 * article, and a long press asks for confirmation before deleting on the server, after which
 * deleteSuccess removes the row. RxBus "collection" events add or remove rows when an item is
 * saved or unsaved elsewhere.
 */
package com.ralvotix.hk.app.ui.collection.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.collection.adapter.CollectionAdapter;
import com.ralvotix.hk.app.ui.collection.mvp.CollectionConstract;
import com.ralvotix.hk.app.ui.collection.mvp.CollectionPresenter;

import java.util.List;

public class CollectionFragment extends BaseLazyFragment<CollectionConstract.Presenter> implements CollectionConstract.View {
    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_iv)
    ImageView loadingIv;

    private CollectionAdapter mAdapter;
    /**
     * Position and item of the row last tapped, both set just before the article screen is opened.
     */
    private int readPoi = 0;
    private InfolistBean readBean;
    /**
     * Index of the last page loaded; reset to 1 on refresh and increased when a load-more page
     * arrives.
     */
    private int pageNo = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_infolist;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void setPresenter() {
        presenter = new CollectionPresenter();
    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * The first time the fragment is shown, the loading image appears and autoRefresh starts the
     * refresh listener, which asks for page 1; refreshFinish hides the image again when any reply
     * arrives.
     */
    @Override
    protected void onFirstUserVisible() {
        loadingIv.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CollectionAdapter();
        infolistRv.setAdapter(mAdapter);
        // pageNo is reset before the request so that the next load-more asks for page 2, whatever
        // was loaded before.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            presenter.requestRefresh();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Asks for the next page without moving pageNo; showMoreList moves it once the page
            // arrives, so a failed or empty load asks for the same page again.
            presenter.requestMore(String.valueOf(pageNo + 1));
        });

        // The tapped item is read from the adapter by position, and its uuid, media name and the
        // bean itself are handed to the article screen.
        mAdapter.setListener(poi -> {
            readPoi = poi;
            readBean = mAdapter.getItem(poi);
            ArticleActivity.intent(getActivity(), readBean.getUuid(), "", readBean.getMediaNameZh(), readBean);
        });

        // A long press opens a confirmation dialog, and nothing is sent unless the positive button
        // is chosen.
        mAdapter.setLongListener(position -> new AlertDialog.Builder(getActivity())
                .setMessage("是否取消收藏")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // The item is looked up again by position when the user confirms, and its uuid
                    // is passed through to deleteSuccess for removal.
                    presenter.requestDeleteCollect(mAdapter.getItem(position).getUuid(), position);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .show());

        // bindToLifecycle ends the subscription with the fragment, so events are not applied to a
        // view that is gone. Each event bundle carries an isCollection flag and the affected bean;
        // a true flag adds it, a false one deletes it, and an event without a bean is ignored.
        RxBus.getInstace().toObservable("collection")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    Bundle content = rxEventMsg.getContent();
                    boolean isCollection = content.getBoolean("isCollection");
                    InfolistBean infolistBean = content.getParcelable("infolistBean");
                    if (infolistBean != null) {
                        if (isCollection) {
                            mAdapter.add(infolistBean);
                        } else {
                            mAdapter.delete(infolistBean);
                        }
                    }
                });
    }


    @Override
    public void showRefreshList(List<InfolistBean> list) {
        // Stops the spinners before the adapter takes the new first page.
        refreshFinish();
        mAdapter.notifyRefresh(list);
        checkList(list, "暂无收藏记录");
    }

    @Override
    public void showMoreList(List<InfolistBean> list) {
        // pageNo moves only here, when a page has actually arrived. For example, after a refresh
        // pageNo is 1 and load-more asks for "2"; when that page arrives pageNo becomes 2, and the
        // next load-more asks for "3".
        pageNo++;
        mAdapter.notifyMore(list);
        refreshFinish();
    }

    @Override
    public void showRefreshNoData() {
        refreshFinish();
        // Passing null shows the empty-list message, since there are no rows to show.
        checkList(null, "暂无收藏记录");
    }

    @Override
    public void showMoreNoData() {
        // pageNo is left as it is, so the next load-more asks for the same page again.
        refreshFinish();
    }

    /**
     * The same helper ends both refresh and load-more, because every reply path comes through here
     * whichever of the two started it.
     */
    private void refreshFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        loadingIv.setVisibility(View.GONE);
    }

    @Override
    public void deleteSuccess(String uuid) {
        // A bean with only its uuid set is handed to the adapter's delete, the same method the bus
        // uses for removals, so the row is found by uuid and not by the position chosen in the
        // dialog.
        InfolistBean bean = new InfolistBean();
        bean.setUuid(uuid);
        mAdapter.delete(bean);
    }
}
