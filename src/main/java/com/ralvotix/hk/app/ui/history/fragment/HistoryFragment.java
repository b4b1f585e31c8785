/*
 * Fragment showing the history list, with pull to refresh, load more, tap to open, and long-press
 * delete, all driven through HistoryPresenter. The first time it becomes visible it shows the
 * loading image and triggers an automatic refresh, which resets pageNo to 1 and reloads page one.
 * Appended pages advance pageNo. Every result path stops both spinners and hides the loading
 * image, and a confirmed delete removes rows by uuid.
 */
package com.ralvotix.hk.app.ui.history.fragment;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseLazyFragment;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.collection.adapter.CollectionAdapter;
import com.ralvotix.hk.app.ui.history.mvp.HistoryConstract;
import com.ralvotix.hk.app.ui.history.mvp.HistoryPresenter;

import java.util.List;

public class HistoryFragment extends BaseLazyFragment<HistoryConstract.Presenter> implements HistoryConstract.View {

    @BindView(R.id.loading_iv)
    ImageView loadingIv;

    @BindView(R.id.infolist_rv)
    RecyclerView infolistRv;

    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CollectionAdapter mAdapter;

    /**
     * Holds the number of the last page shown: it is 1 after a refresh and goes up by one each
     * time showMoreList appends a page.
     */
    private int pageNo = 1;

    @Override
    public void setPresenter() {
        presenter = new HistoryPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_infolist;
    }

    @Override
    protected void onFirstUserVisible() {
        loadingIv.setVisibility(android.view.View.VISIBLE);
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // path as a pull to refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView() {
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CollectionAdapter();
        infolistRv.setAdapter(mAdapter);

        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
            // Asks for the next page without moving pageNo; showMoreList moves it once the page
            // arrives, so a failed or empty load asks for the same page again.
            presenter.requestMore(String.valueOf(pageNo + 1));
        });

        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // pageNo is reset before the request so the next load more asks for page 2.
            pageNo = 1;
            presenter.requestRefresh();
        });

        mAdapter.setListener(position -> {
            InfolistBean bean = mAdapter.getItem(position);
            // Opens the tapped row's article with its uuid, its getMediaNameZh value and the bean
            // itself.
            ArticleActivity.intent(getActivity(), bean.getUuid(), "", bean.getMediaNameZh(), bean);
        });

        // A long press shows a confirm dialog; the positive button sends the delete request and
        // the negative button only closes the dialog.
        mAdapter.setLongListener(position -> new AlertDialog
                        .Builder(getActivity())
                        .setMessage("是否删除历史阅读")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The uuid is read when the user confirms; its rows are removed once
                            // the server confirms.
                            presenter.requestDeleteHistory(mAdapter.getItem(position).getUuid(), position);
                            dialog.dismiss();
                        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show()
        );
    }

    @Override
    public void showRefreshList(List<InfolistBean> listData) {
        mAdapter.notifyRefresh(listData);
        refreshFinish();
        // checkList gets the loaded list together with the empty-state text; the no-data path
        // passes null instead.
        checkList(listData, "暂无浏览记录");
    }

    @Override
    public void showMoreList(List<InfolistBean> listData) {
        // pageNo advances only after a page arrives, so after page 2 loads it becomes 2 and the
        // next load more asks for page 3.
        pageNo++;
        refreshFinish();
        mAdapter.notifyMore(listData);
    }

    @Override
    public void showRefreshNoData() {
        refreshFinish();
        checkList(null, "暂无浏览记录");
    }

    @Override
    public void showMoreNoData() {
        // The list and pageNo are left as they are; only the spinners and the loading image are
        // cleared.
        refreshFinish();
    }

    /**
     * One method closes either kind of load, so it finishes both the refresh and the load more,
     * and hides the loading image from the first visit.
     */
    private void refreshFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        loadingIv.setVisibility(android.view.View.GONE);
    }

    @Override
    public void deleteSuccess(String uuid) {
        // A bean holding only the uuid is passed to the adapter's delete, so no row position is
        // needed here.
        InfolistBean bean = new InfolistBean();
        bean.setUuid(uuid);
        mAdapter.delete(bean);
    }
}
