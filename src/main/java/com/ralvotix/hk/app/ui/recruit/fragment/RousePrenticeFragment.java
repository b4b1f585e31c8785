/*
 * Lists prentices ten per page through PrenticeAdapter with pull-to-refresh and load-more, and
 * filters each page before showing it. Tapping a "true" row's action label asks the server to
 * change that prentice's wake status; on success it reloads page 1 and opens a WeChat share of a
 * wake-up image. The image is saved to the picture cache under share/wake_up.png when the view is
 * set up, and saved again before sharing if it is missing. pageNo is shared by refresh, load-more,
 * the wake callback and the request callback.
 */
package com.ralvotix.hk.app.ui.recruit.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.PrenticeBean;
import com.ralvotix.hk.app.bean.SignBean;
import com.ralvotix.hk.app.ui.recruit.activity.RecruitActivity;
import com.ralvotix.hk.app.ui.recruit.adapter.PrenticeAdapter;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitConstract;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitModel;
import com.ralvotix.hk.app.ui.task.mvp.TaskConstract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists prentices to wake ("true") or being woken ("wakeup"), leaving out the awake ones ("false"),
 * and wakes them with a WeChat share.
 */
public class RousePrenticeFragment extends BaseFragment {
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
        return R.layout.fragment_rouse_prentice;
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

        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageNo++;
            requestData();
        });

        // Only rows whose status is "true" act on a tap; "wakeup" and every other status return at
        // once, and a null status throws.
        mAdapter.setListener(postion -> {
            PrenticeBean bean = mAdapter.getData(postion);
            if(!bean.getWakeStatus().equals("true")){
                return;
            }
            model.changeWakeStatus(bean.getMeituId(), new TaskConstract.RequestCallback() {
                @Override
                public void successed(SignBean bean) {

                }

                @Override
                public void successed(String url, int joburl) {

                }

                // Of the shared callback's methods, only this no-argument success acts; the other
                // two overloads are left empty.
                @Override
                public void successed() {
                    refreshLayout.isRefreshing();
                    // Reloading from page 1 replaces all rows, so the tapped row reappears with
                    // its new status from the server.
                    pageNo = 1;
                    requestData();

                    // The share opens right after the reload request is sent, without waiting for
                    // its reply.
                    shareToWx();
                }

                // On failure nothing happens: the row keeps its status and no share opens.
                @Override
                public void failed() {

                }
            });
        });

        // Passes a null platform to RecruitActivity.
        txt_share.setOnClickListener(view -> showShare(null));

        // Saves the share image ahead of time so that it is ready for shareToWx; a failure is only
        // logged, and shareToWx tries the save again.
        try {
            String path = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/wake_up.png";
            if(!FileUtils.isFileExists(path)){
                BitmapUtils.save(BitmapFactory.decodeResource(getResources(),R.drawable.ic_wake_up), path, Bitmap.CompressFormat.PNG);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        model = new RecruitModel();
        requestData();

    }

    private void requestData(){
        model.findShiTu(pageNo, 10, new RecruitConstract.RequestCallbackMeiTuList() {
            @Override
            public void successed(int size, List<PrenticeBean> list) {
                // Keeps rows whose flag is not "false" and tolerates a null or empty list; a null
                // flag inside the list throws.
                List<PrenticeBean> sleepList = new ArrayList<>();
                if(list != null && list.size() > 0){
                    for (int i = 0; i < list.size(); i++) {
                        if(!list.get(i).getWakeStatus().equals("false")){
                            sleepList.add(list.get(i));
                        }
                    }
                }
                // Emptiness is judged after filtering, so a first page with only "false" rows shows
                // the no-data view.
                if(pageNo == 1){
                    if(sleepList.size() > 0){
                        mAdapter.notifyRefresh(sleepList);
                        ll_nodata.setVisibility(View.GONE);
                        ll_meitu_title.setVisibility(View.VISIBLE);
                    }else {
                        ll_nodata.setVisibility(View.VISIBLE);
                        ll_meitu_title.setVisibility(View.GONE);
                    }
                }else {
                    // Later pages are appended after filtering, so a page of 10 with 4 "false"
                    // rows adds 6 rows, and a page with only "false" rows adds none.
                    mAdapter.notifyMore(sleepList);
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
     * Ends both spinners because either one may be running, and keeps load-more enabled.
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

    /**
     * Builds the cached image path, saves the drawable as a PNG there if the file is missing, then
     * opens a one-key share of that image only, aimed at WeChat.
     */
    private void shareToWx(){
        // The path starts empty, so an exception thrown before it is assigned leaves it empty and
        // the share is skipped at the check below.
        String wakeImgPath = "";
        try {
            wakeImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/wake_up.png";
            if(!FileUtils.isFileExists(wakeImgPath)){
                BitmapUtils.save(BitmapFactory.decodeResource(getResources(),R.drawable.ic_wake_up), wakeImgPath, Bitmap.CompressFormat.PNG);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(wakeImgPath)){
            return;
        }

        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(wakeImgPath);
        oks.setPlatform(Wechat.NAME);
        // Only a completed share shows a toast; errors and cancels show nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // getContext() must still be non-null here, which holds only while the fragment is
        // attached.
        oks.show(getContext());
    }

    @Override
    public void setPresenter() {
        
    }
}
