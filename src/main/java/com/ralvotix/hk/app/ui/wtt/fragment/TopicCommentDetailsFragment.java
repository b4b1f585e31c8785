/*
 * Shows one comment with a paged list of its replies, and lets the user reply to it or like it.
 * The comment arrives as the "data" argument and is shown at once as the list header, and its id
 * goes to TopicDetailsViewModel. Pulling down asks the view model for the first page and loading
 * more asks for the next page. Each Response from its LiveData replaces mData and then rebuilds or
 * extends the list. Replies and likes go through WttModel, and their success callbacks refresh the
 * list or the header.
 */
package com.ralvotix.hk.app.ui.wtt.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sum.lib.rvadapter.RecyclerAdapter;
import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseFragment;
import com.ralvotix.hk.app.bean.TopicCommentBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.comment.CommentDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.UiChangeUtils;
import com.ralvotix.hk.app.ui.wtt.adapter.PubEmptyDataHolder;
import com.ralvotix.hk.app.ui.wtt.adapter.TopicCommentDataHolder;
import com.ralvotix.hk.app.ui.wtt.adapter.TopicCommentReplyDataHolder;
import com.ralvotix.hk.app.ui.wtt.bar.Response;
import com.ralvotix.hk.app.ui.wtt.mvp.TopicDetailsViewModel;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 评论的详情
 */
public class TopicCommentDetailsFragment extends BaseFragment {

    @BindView(R.id.comment_list_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_parise_iv)
    TextView comment_parise_iv;
    @BindView(R.id.comment_replynum_tv)
    TextView comment_replynum_tv;
    @BindView(R.id.comment_bottom_rl)
    View comment_bottom_rl;

    private WttModel mModel;
    private TopicDetailsViewModel mViewModel;
    /**
     * The comment on screen. Each successful page result replaces it, and like and count changes
     * are applied to the current copy.
     */
    private TopicCommentBean mData;
    /**
     * Header row kept at adapter position 0, which updateLikeCount redraws by index.
     */
    private TopicCommentDataHolder mInfoHolder;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    /**
     * Draft text for the reply dialog. It is set from each submitted text and cleared only after a
     * reply succeeds, so the text of an unsent reply is offered again.
     */
    private String mCacheComment = "";
    private CommentDialog mCommentDialog;

    public static TopicCommentDetailsFragment instance(TopicCommentBean bean) {
        TopicCommentDetailsFragment fragment = new TopicCommentDetailsFragment();
        Bundle bundle = new Bundle();
        // initView reads the bean back under the same "data" key, so the two keys must match.
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.comment_close_iv)
    public void back() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts an empty payload on "topic_refresh" when the view is destroyed, so subscribers of
        // that topic learn this screen has closed.
        RxBus.getInstace().post("topic_refresh", "");
    }

    @OnClick(R.id.comment_tv)
    public void commentClick() {
        if (!isLogin()){
            return;
        }
        // The dialog hint names the comment's author, for example "回复:abc" for user abc.
        mCommentDialog = new CommentDialog(getContext(), mCacheComment, "回复:" + mData.getUserName(),(di, comment) -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The draft is saved before the empty check, so submitting empty text also clears it.
            mCacheComment = comment;
            if (TextUtils.isEmpty(comment)) {
                return;
            }
            // The dialog closes only when non-empty text is about to be sent.
            di.dismiss();
            mModel.saveNewCommentsReply(mData.getArticleId(), mData.getId(), comment, null, null, null, new WttModel.StatusCallback() {
                @Override
                public void opSuccess() {
                    ToastUtils.showShort("回复成功");
                    mCacheComment = "";
                    // After a successful reply, the first page is reloaded and the list scrolls to
                    // the top, where the header sits.
                    mViewModel.onRefreshTop();
                    mRecyclerView.scrollToPosition(0);
                }

                @Override
                public void opFailed() {

                }
            });
        });
        mCommentDialog.show();
    }

    @OnClick(R.id.comment_parise_iv)
    public void commentLikeClick() {
        if (!isLogin()){
            return;
        }
        // The current like flag on mData decides which request is sent. The local flag, the button
        // and the count change only inside the success callbacks.
        if (!mData.isLike()) {
            // 点赞操作
            mModel.saveNewFabulousComments(mData.getArticleId(), mData.getId(), new WttModel.StatusCallback() {
                @Override
                public void opSuccess() {
                    ToastUtils.showShort("点赞成功");
                    mData.setLike(true);
                    updateLike(true);
                    updateLikeCount(1);
                }

                @Override
                public void opFailed() {
                    ToastUtils.showShort("取消失败");
                }
            });
        } else {
            // 取消点赞操作
            mModel.deleteNewFabulousComments(mData.getArticleId(), mData.getId(), "", new WttModel.StatusCallback() {
                @Override
                public void opSuccess() {
                    mData.setLike(false);
                    updateLike(false);
                    ToastUtils.showShort("取消点赞");

                    updateLikeCount(-1);
                }

                @Override
                public void opFailed() {
                    ToastUtils.showShort("取消失败");
                }
            });
        }
    }

    /**
     * Shifts the count by the given delta and redraws only row 0, the header. For example, 12
     * likes with a delta of -1 becomes 11.
     */
    private void updateLikeCount(int changeLike) {
        // 更新点赞数量
        mData.setAdtNum(mData.getAdtNum() + changeLike);
        mInfoHolder.updateData(mData);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mModel = new WttModel();

        // The observer uses this fragment as its lifecycle owner, so results arrive only while it
        // is active. Loading indicators are stopped for every result, including a null one.
        mViewModel = ViewModelProviders.of(this).get(TopicDetailsViewModel.class);
        mViewModel.mTopicCommentLiveData.observe(this, response -> {
            loadFinish();
            if (response == null) {
                ToastUtils.showShort("获取评论详情失败");
            } else {
                setData(response);
            }
        });

        super.onCreate(savedInstanceState);
    }

    private void setData(Response<TopicCommentBean> response) {
        // A failed response only shows a toast, and the list and mData stay as they were.
        if (response.isSuccess) {
            TopicCommentBean info = response.getData();
            if (info == null) {
                return;
            }
            // The reply bar is made visible once a successful result carrying data arrives.
            comment_bottom_rl.setVisibility(View.VISIBLE);

            info.isDetails = true;
            mData = info;
            updateTitle();
            updateLike(mData.isLike());

            List<TopicCommentBean.CommentReply> newList = info.getCommentReplyList();
            if (newList != null) {
                // Fewer than PAGE_SIZE replies marks the last page. For example, 7 replies stop
                // further loading, while exactly 10 keep load-more on.
                if (newList.size() < Response.PAGE_SIZE) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    refreshLayout.setLoadmoreFinished(false);
                }
                List<RecyclerDataHolder> dataHolders = new ArrayList<>();
                for (TopicCommentBean.CommentReply reply : newList) {
                    // Each reply is linked to its parent comment before it is wrapped for display.
                    reply.mParent = info;
                    dataHolders.add(new TopicCommentReplyDataHolder(reply));
                }
                // Page 1 replaces the whole list and puts the header first. Later pages are
                // appended after the existing rows.
                if (response.isFirstPage()) {
                    // 无数据时，显示mInfoHolder和空数据提示
                    if (dataHolders.size() == 0) {
                        // An empty first page shows the header followed by a placeholder inviting
                        // the first reply.
                        dataHolders.add(mInfoHolder);
                        dataHolders.add(new PubEmptyDataHolder("快来抢沙发吧~"));
                    } else {
                        mInfoHolder.updateData(mData);
                        dataHolders.add(0, mInfoHolder);
                    }
                    mAdapter.setDataHolders(dataHolders);
                } else {
                    mAdapter.addDataHolder(dataHolders);
                }
            }
        } else {
            ToastUtils.showShort("网络异常");
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mData = (TopicCommentBean) getArguments().getSerializable("data");
        }

        mAdapter = new RecyclerAdapter<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // Pulling down reloads from the first page, and load-more asks for the next page.
        refreshLayout.setOnRefreshListener(ref -> mViewModel.onRefreshTop());
        refreshLayout.setOnLoadmoreListener(ref -> mViewModel.onRefreshBottom());

        // Without the argument, no header is added and the view model is given no comment id.
        if (mData != null) {
            updateLike(mData.isLike());
            mViewModel.setCmid(mData.getId());
            mData.isDetails = true;
            mInfoHolder = new TopicCommentDataHolder(mData, null);
            mAdapter.addDataHolder(mInfoHolder);
            updateTitle();
        }
        // Starts the first load right away by firing the refresh listener, which calls
        // onRefreshTop.
        refreshLayout.autoRefresh();

        // Each "topic_reply_add" event on the bus reloads the first page.
        RxBus.getInstace().toObservable("topic_reply_add").compose(bindToLifecycle())
                .subscribe(obj -> mViewModel.onRefreshTop());
    }

    private void updateTitle() {
        // Zero replies shows "暂无回复". Otherwise the count comes first, so 5 replies shows "5条回复".
        if (mData.getPlNum() == 0){
            comment_replynum_tv.setText("暂无回复");
        } else {
            comment_replynum_tv.setText(mData.getPlNum() + "条回复");
        }
    }

    private void loadFinish() {
        // Both indicators are stopped because one observer handles both refresh and load-more
        // results.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void updateLike(boolean isLike) {
        // When the user is logged out, the like button is left as it is.
        if (!UserModel.isLogin()) {
            return;
        }
        UiChangeUtils.likeUiChange(comment_parise_iv, isLike, 0);
        if (isLike) {
            comment_parise_iv.setText("取消");
        } else {
            comment_parise_iv.setText("点赞");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.topic_dialog_comment_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
