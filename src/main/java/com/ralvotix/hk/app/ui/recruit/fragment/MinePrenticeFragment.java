/*
 * Lists all the user's prentices ten per page, with pull-to-refresh and load-more, through
 * PrenticeAdapter, and hides every row's action area. pageNo is shared state: refresh sets it to
 * 1, load-more raises it, and the request callback reads it on arrival to choose between replacing
 * and appending rows. A first page that is empty or fails shows the no-data view. The share button
 * passes a null platform to RecruitActivity.
 */
package com.ralvotix.hk.app.ui.recruit.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.PrenticeBean;
import com.ralvotix.hk.app.ui.recruit.activity.RecruitActivity;
import com.ralvotix.hk.app.ui.recruit.adapter.PrenticeAdapter;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitConstract;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitModel;

import java.util.List;

public class MinePrenticeFragment extends BaseFragment {
    @BindView(R.id.mine_prentice)
    RecyclerView mine_prentice;

    @BindView(R.id.infolist_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.ll_meitu_title)
    LinearLayout ll_meitu_title;

    @BindView(R.id.txt_share)
    TextView txt_share;

    private RecruitModel model;

    private PrenticeAdapter mAdapter;
    
    /**
     * One-based number of the page last requested.
     */
    private int pageNo = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine_prentice;
    }

    @Override
    protected void initView() {
        mine_prentice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mine_prentice.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new PrenticeAdapter();
        mine_prentice.setAdapter(mAdapter);


        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // 重置到第一页
            pageNo = 1;
            // 请求数据
            requestData();
        });

        // The page number goes up before the request; a failed request rolls it back.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageNo++;
            requestData();
        });

        txt_share.setOnClickListener(view -> showShare(null));

    }

    @Override
    protected void initData() {
        model = new RecruitModel();
        requestData();
    }

    private void requestData(){
        // Asks for page pageNo with 10 rows per page.
        model.findShiTu(pageNo, 10, new RecruitConstract.RequestCallbackMeiTuList() {
            @Override
            public void successed(int size, List<PrenticeBean> list) {
                for(PrenticeBean bean : list){
                    // Marks every row with opType 1 so the adapter hides its action area.
                    bean.opType = 1;
                }

                if(pageNo == 1){
                    if(list.size() > 0){
                        mAdapter.notifyRefresh(list);
                        ll_nodata.setVisibility(View.GONE);
                        ll_meitu_title.setVisibility(View.VISIBLE);
                    }else {
                        ll_nodata.setVisibility(View.VISIBLE);
                        ll_meitu_title.setVisibility(View.GONE);
                    }
                }else {
                    // Later pages are appended even when empty, so 10 rows plus an empty page
                    // stays at 10.
                    mAdapter.notifyMore(list);
                }

                layoutFinish();
            }

            @Override
            public void failed() {
                if(pageNo == 1){
                    ll_nodata.setVisibility(View.VISIBLE);
                    ll_meitu_title.setVisibility(View.GONE);
                }else {
                    // For example, if page 3 fails, pageNo drops to 2, so the next load-more asks
                    // for page 3 again.
                    pageNo--;
                }
                // 数据请求失败的情况 处理
                layoutFinish();
            }
        });
    }

    /**
     * Ends both spinners because either one may be running, and setLoadmoreFinished(false) keeps
     * load-more enabled even after a short page.
     */
    private void layoutFinish(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    private void showShare(String platform){
        FragmentActivity activity = getActivity();
        if(activity instanceof RecruitActivity){
            RecruitActivity recruitActivity = (RecruitActivity)activity;
            recruitActivity.shareClick(platform);
        }
    }

    @Override
    public void setPresenter() {
        
    }
}
