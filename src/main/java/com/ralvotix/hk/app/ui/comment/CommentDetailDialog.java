/*
 * Shows one comment's detail screen as a dialog fragment: the comment, its likes and a paged list
 * of replies, with buttons to reply and to like. initData reads the comment from the arguments
 * built by newInstance, fills the header and asks the presenter for the likes and for page 1 of
 * the replies. The presenter answers through the View callbacks further down, which feed
 * CommentDetailAdapter and the refresh layout. Click handlers and callbacks share repliesPageNo,
 * the reply text in commentContent and the like icon's selected state. Each change to the
 * comment's reply count or like state is posted on RxBus under "notifyComment" together with the
 * bean and the two positions.
 */
package com.ralvotix.hk.app.ui.comment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.base.BaseDialogFragment;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.LikesBean;
import com.ralvotix.hk.app.bean.ReplyBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.comment.adapter.CommentDetailAdapter;
import com.ralvotix.hk.app.ui.comment.mvp.CommentConstract;
import com.ralvotix.hk.app.ui.comment.mvp.CommentPresenter;
import com.ralvotix.hk.app.ui.user.UserLoginToCommentDialog;
import com.ralvotix.hk.app.ui.user.UserModel;

import java.util.List;

public class CommentDetailDialog extends BaseDialogFragment<CommentConstract.Presenter> implements CommentConstract.View {

    public static final String POI = "poi";
    public static final String LAYOUT_POI = "layout_poi";
    public static final String COMMENT_BEAN = "comment_bean";
    /**
     * Both positions come from the arguments and are used only to be passed back out in
     * notifyComment.
     */
    private int poi;
    private int layoutPoi;
    //返回按钮
    @BindView(R.id.comment_close_iv)
    ImageView closeIv;
    //回复数
    @BindView(R.id.comment_replynum_tv)
    TextView replyNumTv;
    @BindView(R.id.comment_refresh_layout)
    SmartRefreshLayout refreshLayout;
    //评论列表
    @BindView(R.id.comment_list_rv)
    RecyclerView commengListRv;
    //回复
    @BindView(R.id.comment_tv)
    TextView commentTv;
    //点赞
    @BindView(R.id.comment_parise_iv)
    ImageView pariseIv;
    //分享
    @BindView(R.id.comment_share_iv)
    ImageView shareIv;
    /**
     * A new box is created on each tap of the reply button, and the login subscription checks
     * whether that box is still showing.
     */
    private CommentDialog commentDialog;
    /**
     * Holds the last submitted reply text so it can still be sent after a login that the submit
     * started.
     */
    private String commentContent = "";
    private CommentBean mCommentBean;
    private CommentDetailAdapter mAdapter;
    /**
     * Holds the last replies page shown; load-more asks for repliesPageNo + 1.
     */
    private int repliesPageNo = 1;

    /**
     * The arguments are stored under the same keys that initData reads back, so they are kept if
     * the fragment is recreated.
     */
    public static CommentDetailDialog newInstance(int poi, int layoutPoi, CommentBean commentBean) {
        CommentDetailDialog dialog = new CommentDetailDialog();
        Bundle args = new Bundle();
        args.putInt(POI, poi);
        args.putInt(LAYOUT_POI, layoutPoi);
        args.putParcelable(COMMENT_BEAN, commentBean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_comment_detail;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        commengListRv.setLayoutManager(linearLayoutManager);
        commengListRv.setItemAnimator(new DefaultItemAnimator());
        //关闭按钮
        closeIv.setOnClickListener(view -> dismiss());
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(refreshLayout -> presenter.requestRepliesMore(String.valueOf(repliesPageNo + 1), mCommentBean.getId()));
        //回复
        commentTv.setOnClickListener(view -> {
            // Without login the reply box stays open and the text stays in commentContent; the
            // loginSuccessed subscription in initData then sends it and closes the box.
            commentDialog = new CommentDialog(getActivity(), (di, content) -> {
                commentContent = content;
                if (UserModel.isLogin()) {
                    presenter.requestAddReply(mCommentBean.getId(), commentContent, "1", mCommentBean.getUserId(), mCommentBean.getUserName(), mCommentBean.getCmtText());
                    di.dismiss();
                } else {
                    new UserLoginToCommentDialog().show(getFragmentManager(), "login");
                }

            });
            commentDialog.show();
        });
        // 点赞评论
        pariseIv.setOnClickListener(view -> {
            // The icon's selected state stands for "liked by me", so a tap removes the like when
            // the icon is selected and adds one otherwise; the adapter's header listener below
            // makes the same test.
            if (pariseIv.isSelected()) {
                presenter.deleteCommentLikes(mCommentBean.getId());
            } else {
                presenter.addCommentLikes(mCommentBean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        poi = getArguments().getInt(POI);
        layoutPoi = getArguments().getInt(LAYOUT_POI);
        mCommentBean = getArguments().getParcelable(COMMENT_BEAN);
        if (mCommentBean == null) {
            return;
        }

        // Example: a count of 0 shows 暂无回复, and a count of 3 shows 3条回复.
        int replyNum = mCommentBean.getRepCount();
        replyNumTv.setText(replyNum == 0 ? "暂无回复" : replyNum + "条回复");
        // Only a likeStatus of "1" selects the icon; any other value, null included, leaves it
        // unselected.
        pariseIv.setSelected("1".equals(mCommentBean.getLikeStatus()));

        mAdapter = new CommentDetailAdapter(mCommentBean);
        commengListRv.setAdapter(mAdapter);

        //评论-查询点赞列表
        presenter.requestLikesRefresh(mCommentBean.getId());

        //评论-查询回复列表
        presenter.requestReplies(mCommentBean.getId());

        //监听登录注册成功后回复评论
        RxBus.getInstace().toObservable("loginSuccessed")
                .compose(bindToLifecycle())
                .subscribe(msg -> {
                    // This fires on any login success while the dialog is alive. A reply waits for
                    // it only while the reply box is still open after a send without login.
                    if (commentDialog == null || !commentDialog.isShowing()) return;
                    presenter.requestAddReply(mCommentBean.getId(), commentContent, "1", mCommentBean.getUserId(), mCommentBean.getUserName(), mCommentBean.getCmtText());
                    commentDialog.dismiss();
                });

        mAdapter.setListener(new CommentDetailAdapter.OnItemClickListener() {
            @Override
            public void onCommentPariserClick() {
                if (pariseIv.isSelected()) {
                    presenter.deleteCommentLikes(mCommentBean.getId());
                } else {
                    presenter.addCommentLikes(mCommentBean.getId());
                }
            }

            @Override
            public void onReplyPariserClick(String id, int position, boolean isLiking) {
                if (isLiking) {
                    presenter.addReplyLikes(id, position);
                } else {
                    presenter.deleteReplyLikes(id, position);
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void showRepliesList(List<ReplyBean> list) {
        // Page 1 replaces the list (also after a reply is sent), so load-more counts on from it.
        repliesPageNo = 1;
        // Turns load-more back on in case showRepliesMoreNoData had turned it off.
        refreshLayout.setLoadmoreFinished(false);
        mAdapter.notifyReplies(list);
    }

    @Override
    public void showRepliesNoData() {

    }

    @Override
    public void showRepliesMoreList(List<ReplyBean> list) {
        // Example: after page 1, load-more requests page 2, and only when page 2 arrives does the
        // counter become 2; a request that never reaches this callback leaves the next request at
        // page 2 again.
        repliesPageNo++;
        mAdapter.notifyRepliesMore(list);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void showRepliesMoreNoData() {
        refreshLayout.finishLoadmore();
        // Marks the list as fully loaded, so load-more stays off until showRepliesList turns it
        // back on.
        refreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void refreshReplies() {
        //回复列表
        presenter.requestReplies(mCommentBean.getId());
        // The count is raised by one here while page 1 reloads; for example 4 becomes 5 and the
        // header shows 5条回复.
        mCommentBean.setRepCount(mCommentBean.getRepCount() + 1);
        replyNumTv.setText(mCommentBean.getRepCount() + "条回复");
        notifyComment();
    }

    @Override
    public void showLikesList(List<LikesBean> list, int likeCount) {
        mAdapter.notifyLikes(list, likeCount);

    }

    @Override
    public void showAddCommentLike() {
        mAdapter.notifyAddCommentLike();
        // The adapter header and the bottom icon are updated together, so both like click paths
        // keep testing the same state.
        pariseIv.setSelected(true);
        notifyComment();
    }

    @Override
    public void showDeleteCommentLike() {
        mAdapter.notifyDeleteCommentLike();
        pariseIv.setSelected(false);
        notifyComment();
    }

    @Override
    public void showAddReplyLike(int position) {
        mAdapter.notifyAddReplyLike(position);
    }

    @Override
    public void showDeleteReplyLike(int position) {
        mAdapter.notifyDeleteReplyLike(position);
    }

    /**
     * The literal keys equal POI, LAYOUT_POI and COMMENT_BEAN, so a subscriber can read this
     * bundle the same way as the dialog's arguments. The bean in it carries the updated count and
     * like state.
     */
    private void notifyComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("poi", poi);
        bundle.putInt("layout_poi", layoutPoi);
        bundle.putParcelable("comment_bean", mCommentBean);

        RxBus.getInstace().post("notifyComment", bundle);
    }
}
