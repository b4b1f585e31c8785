/*
 * Shows one RecyclerView whose first row is the post and whose other rows are its comments, fed by
 * two LiveData streams from TopicDetailsViewModel. With a post in the intent, the row appears at
 * once and its uuid goes to the view model. With only an id, the view model gets the id, and the
 * post arrives through mTopicByIdLiveData, whose observer then starts the comments. Two RxBus
 * channels keep the post row in step with changes made elsewhere.
 */
package com.ralvotix.hk.app.ui.wtt.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sum.lib.rvadapter.RecyclerAdapter;
import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseSwipeBackActivity;
import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.bean.TopicCommentBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.wtt.adapter.PubEmptyDataHolder;
import com.ralvotix.hk.app.ui.wtt.adapter.TopicCommentDataHolder;
import com.ralvotix.hk.app.ui.wtt.adapter.TopicDataHolder;
import com.ralvotix.hk.app.ui.wtt.bar.Response;
import com.ralvotix.hk.app.ui.wtt.bar.Status;
import com.ralvotix.hk.app.ui.wtt.fragment.TopicCommentDetailsFragment;
import com.ralvotix.hk.app.ui.wtt.mvp.TopicDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One micro-post in details mode with its comments. Opened with the post itself, or with its id,
 * in which case the post is fetched first and its comments after it. A comment opens its own
 * details over this screen.
 */
public class TopicDetailsActivity extends BaseSwipeBackActivity {
    @BindView(R.id.top_back)
    TextView backTv;
    @BindView(R.id.topic_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topic_rv)
    RecyclerView mRecyclerView;

    /**
     * The refresh lambdas read this field only when they fire, and autoRefresh is called only at
     * the end of initView, after it is assigned.
     */
    private TopicDetailsViewModel mViewModel;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    /**
     * Null until showTopic runs; the RxBus handler checks this before comparing uuids.
     */
    private TopicBean mTopic;
    /**
     * Kept so that each first page of comments can put the same holder back at index 0 when the
     * adapter's list is replaced.
     */
    private TopicDataHolder mTopicHolder;

    public static void open(Context context, TopicBean bean) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    public static void open(Context context, String id) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void initView() {
        backTv.setOnClickListener(v -> onBackPressed());
        mAdapter = new RecyclerAdapter<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down and load-more both go through the view model, and their results arrive in
        // mCommentListLiveData below.
        refreshLayout.setOnRefreshListener(ref -> mViewModel.onRefreshTop());
        refreshLayout.setOnLoadmoreListener(ref -> mViewModel.onRefreshBottom());

        mViewModel = ViewModelProviders.of(this).get(TopicDetailsViewModel.class);
        // The post fetched by id: shown, then its comments are loaded by its uuid.
        mViewModel.mTopicByIdLiveData.observe(this, response -> {
            // A failed reply, a null reply or one without a message stops the spinners and shows a
            // toast; this observer then does not go on to request comments.
            if (response == null || !response.isSuccess || response.getData().getMessage() == null) {
                loadFinish();
                ToastUtils.showShort("网络异常");
                return;
            }
            showTopic(response.getData().getMessage());
            // The uuid comes from the post just shown, and setLoadDetailsFinish is called before
            // onRefreshTop, so that refresh runs with the uuid known.
            mViewModel.setUuid(mTopic.getUuid());
            mViewModel.setLoadDetailsFinish();
            mViewModel.onRefreshTop();
        });
        mViewModel.mCommentListLiveData.observe(this, response -> {
            // Both indicators stop before any early return, so neither a failed reply nor an empty
            // one leaves the layout spinning.
            loadFinish();
            if (response == null || !response.isSuccess) {
                ToastUtils.showShort("网络异常");
                return;
            }
            List<TopicCommentBean> data = response.getDataList();
            // A successful reply with a null list leaves the rows as they are.
            if (data == null) {
                return;
            }
            // A page with fewer rows than Response.PAGE_SIZE turns load-more off. A full page
            // keeps it on, even if the next page turns out to be empty.
            refreshLayout.setLoadmoreFinished(data.size() < Response.PAGE_SIZE);
            List<RecyclerDataHolder> holders = new ArrayList<>();
            for (TopicCommentBean bean : data) {
                // Each comment row opens that comment's details on click; the position argument is
                // not used.
                holders.add(new TopicCommentDataHolder(bean, (position, comment) -> showComment(comment)));
            }
            // A first page replaces the whole list and puts the post row back at index 0. For
            // example, 0 comments gives [post, placeholder] and 3 comments gives [post, c1, c2,
            // c3]. Later pages are appended after the existing rows.
            if (response.isFirstPage()) {
                if (holders.size() == 0) {
                    holders.add(new PubEmptyDataHolder("快来抢沙发吧~"));
                }
                holders.add(0, mTopicHolder);
                mAdapter.setDataHolders(holders);
            } else {
                mAdapter.addDataHolder(holders);
            }
        });

        // The serialized post takes precedence; the string id extra is used only when there is no
        // post.
        TopicBean bean = (TopicBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            showTopic(bean);
            mViewModel.setUuid(bean.getUuid());
        } else {
            mViewModel.setTopicId(getIntent().getStringExtra("id"));
        }
        // autoRefresh fires the refresh listener, so the first load goes through the same
        // onRefreshTop path as a pull-down.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        // A closed comment details view may have changed replies and likes.
        RxBus.getInstace().toObservable("topic_refresh").compose(bindToLifecycle())
                .subscribe(rxEventMsg -> mViewModel.onRefreshTop());
        // Comments and likes made on the post's card.
        RxBus.getInstace().toObservable("topic_operator").compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    // The channel is shared by every screen: anything that is not a Status, that
                    // arrives before the post is known, or that names another post's uuid is
                    // ignored.
                    Object content = rxEventMsg.getContent();
                    if (!(content instanceof Status) || mTopic == null
                            || !mTopic.getUuid().equals(((Status) content).action_topic_id)) {
                        return;
                    }
                    Status status = (Status) content;
                    // For type 2, action_num goes to opComment and the comment list reloads. For
                    // type 3, it goes to opLike, and the fabulous status becomes "1" only when
                    // action_num is 1 and "0" for any other value, for example -1.
                    if (status.action_type == 2) {
                        mTopic.opComment(status.action_num);
                        mViewModel.onRefreshTop();
                    } else if (status.action_type == 3) {
                        mTopic.opLike(status.action_num);
                        mTopic.setNewFabulousStatus(status.action_num == 1 ? "1" : "0");
                    }
                    // Row 0 is the post on every first page, so redrawing it shows the updated
                    // post.
                    mAdapter.notifyItemChanged(0);
                });
    }

    private void showTopic(TopicBean bean) {
        mTopic = bean;
        // The holder is created from a bean that is already flagged for details mode.
        mTopic.mIsDetails = true;
        mTopicHolder = new TopicDataHolder(mTopic);
        // Added at once so the post shows before any comments arrive; the first comment page then
        // rebuilds the list around this same holder.
        mAdapter.addDataHolder(mTopicHolder);
    }

    private void showComment(TopicCommentBean comment) {
        // The comment details are added over topic_comment_fl and put on the back stack, so Back
        // closes them before it leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.topic_comment_fl, TopicCommentDetailsFragment.instance(comment))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // A video of the post leaves full screen first.
        if (JZVideoPlayer.backPress()) {
            // backPress returning true means the player consumed this press, so the activity stays
            // open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video stops whenever this screen is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Ends both the pull-down and the load-more indicators, because a reply does not say which of
     * them started it.
     */
    private void loadFinish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setPresenter() {

    }
}
