/*
 * Shows one type of paged income history in a pull-to-refresh list, with a placeholder layout when
 * the first page is empty. A refresh resets pageNo to 1 and a load-more increments it; both then
 * call requestData. Its callback stops both loading indicators, then either replaces the adapter's
 * rows or extends them, depending on pageNo. newInstance puts the type argument in place.
 */
package com.ralvotix.hk.app.ui.task.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.ui.integral.mvp.IntegralModel;
import com.ralvotix.hk.app.ui.task.adapter.IncomeListAdapter;

public class IncomeFragment extends BaseFragment {


    @BindView(R.id.mine_prentice)
    RecyclerView mine_prentice;
    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    /**
     * Stays "1" when there are no arguments or no type key.
     */
    private String type = "1";
    /**
     * Counts pages from 1; page 1 means a fresh load, and any higher page is appended.
     */
    private int pageNo = 1;
    private IntegralModel model;
    private IncomeListAdapter mAdapter;

    @Override
    public void setPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_income_list;
    }

    @Override
    protected void initView() {
        mine_prentice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mine_prentice.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new IncomeListAdapter();
        mine_prentice.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            requestData();
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            // Incremented before the request, so the first load-more after a refresh asks for page
            // 2.
            pageNo++;
            requestData();
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type", "1");
        }
        model = new IntegralModel();
        // model is created first because the refresh triggered here calls requestData, which uses
        // model.
        refreshLayout.autoRefresh();
    }

    /**
     * 接口内容
     */
    private void requestData() {
        // Asks for 10 records per page for the current type and pageNo.
        model.requestFindJifenMeibiDetails(type, pageNo, 10, list -> {
            layoutFinish();
            if (pageNo == 1) {
                if (list != null && list.size() > 0) {
                    mAdapter.notifyRefresh(list);
                    ll_nodata.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ll_nodata.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                if (list != null && list.size() > 0) {
                    mAdapter.notifyMore(list);
                } else {
                    ToastUtils.showShortSafe("没有更多信息！");
                }
            }

        });
    }

    /**
     * 关闭刷新
     */
    private void layoutFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Re-enables load-more after every response, so the user can always try another page.
        refreshLayout.setLoadmoreFinished(false);
    }

    public static IncomeFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        IncomeFragment fragment = new IncomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
