/*
 * Shows one user's entries as a pull-to-refresh, paged list. setPresenter reads the "type"
 * argument and picks the data source from it. initView wires the list, the adapter, the refresh
 * and load-more listeners, and the item clicks. initData then starts the first refresh, and the
 * presenter reports back through the show* methods, which stop the loading indicators and update
 * the adapter. pageNo is shared between the load-more listener, which reads it, and showMoreList,
 * which advances it. The presenter must already be set when the first refresh fires.
 */
package com.ralvotix.hk.app.ui.dynamic.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.UserDynamicBean;
import com.ralvotix.hk.app.ui.article.activity.ArticleActivity;
import com.ralvotix.hk.app.ui.dynamic.adapter.DynamicAdapter;
import com.ralvotix.hk.app.ui.dynamic.mvp.DynamicConstract;
import com.ralvotix.hk.app.ui.dynamic.mvp.DynamicPresenter;
import com.ralvotix.hk.app.ui.dynamic.mvp.TopicDynamicPresenter;
import com.ralvotix.hk.app.ui.wtt.activity.TopicDetailsActivity;

import java.util.List;

public class DynamicFragment extends BaseFragment<DynamicConstract.Presenter>
        implements DynamicConstract.View {
    /**
     * Key under which newInstance stores the user id and initView reads it back, with "" when it
     * is absent.
     */
    public static final String USER_ID = "userId";

    @BindView(R.id.info_rv)
    RecyclerView infolistRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private DynamicAdapter mAdapter;
    /**
     * Last page loaded; refresh resets it to 1 and each load-more page that arrives bumps it, so
     * the first load-more asks for page 2.
     */
    private int pageNo = 1;
    private String userId;

    /**
     * The "type" argument as setPresenter read it. It is kept so that item clicks follow the same
     * empty/non-empty choice as the presenter did: empty opens an article, non-empty opens topic
     * details.
     */
    private String mType;

    /**
     * No "type" key is stored, so setPresenter falls back to "" and picks DynamicPresenter.
     */
    public static DynamicFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty type ends up the same as the one-argument factory, because setPresenter
     * tests the value with TextUtils.isEmpty.
     */
    public static DynamicFragment newInstance(String userId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putString("type", type);
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter() {

        // a non-empty type selects the second data source and opens topic details on click
        String type = "";
        if (getArguments() != null) {
            type = getArguments().getString("type", "");
        }
        if (!TextUtils.isEmpty(type)) {
            presenter = new TopicDynamicPresenter();
        } else {
            presenter = new DynamicPresenter();
        }
        mType = type;

    }

    @Override
    protected void initView() {
        // Reads the arguments without a null check and relies on them having been set by
        // newInstance.
        userId = getArguments().getString(USER_ID, "");
        infolistRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        infolistRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new DynamicAdapter();
        infolistRv.setAdapter(mAdapter);

        // Refresh always loads the first page (both presenters send "1"), so pageNo is reset to
        // match it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            presenter.requestRefresh(userId);
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Asks for the next page without moving pageNo; showMoreList moves it once the page
            // arrives, so a failed or empty load asks for the same page again.
            presenter.requestMore(userId, String.valueOf(pageNo + 1));
        });

        // Routes each click with the same empty-type test that setPresenter used, so article
        // entries and topic entries each open their own screen.
        mAdapter.setOnInfoItemClickListener(infoId -> {
            if (TextUtils.isEmpty(mType)) {
                ArticleActivity.intent(getActivity(), infoId, "","");
            } else {
                TopicDetailsActivity.open(getContext(), infoId);
            }
        });
        mAdapter.setListener(integer -> {

        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // path as a pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showRefreshList(List<UserDynamicBean> list) {
        // Stops the indicator before the adapter is updated, whichever of refresh or load-more was
        // running.
        layoutFinish();
        mAdapter.notifyRefresh(list);
        checkList(list, "暂无动态信息~");
    }

    @Override
    public void showMoreList(List<UserDynamicBean> list) {
        // Example: after a refresh pageNo is 1, so load-more asks for "2" and its arrival sets
        // pageNo to 2; the next load-more then asks for "3".
        pageNo++;
        layoutFinish();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshNoData() {
        layoutFinish();
        // Uses the same empty message as showRefreshList, with a null list.
        checkList(null, "暂无动态信息~");
    }

    @Override
    public void showMoreNoData() {
        layoutFinish();
    }

    /**
     * Ends both the refresh and the load-more indicators, because callers don't track which one is
     * active. setLoadmoreFinished(false) keeps load-more available after every result, including
     * an empty page.
     */
    private void layoutFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_dynamic;
    }
}
