/*
 * Shows one reply to a topic comment as a recycler row. The data holder supplies the layout and
 * passes each bound reply to the nested view holder, which fills the avatar, name, content,
 * relative time, like count and reply label. A tap on the like label adds or removes the user's
 * like through WttModel and updates the shared reply object when the call succeeds. A tap on the
 * reply label opens a dialog that posts a reply and sends "topic_reply_add" over RxBus, and a tap
 * on the avatar or name opens that user's topic page. Taps do nothing until setData has stored a
 * reply.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.RecyclerViewHolder;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.TopicCommentBean;
import com.ralvotix.hk.app.rxutils.RxBus;
import com.ralvotix.hk.app.ui.comment.CommentDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.UiChangeUtils;
import com.ralvotix.hk.app.ui.wtt.activity.SingleUserTopicActivity;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;
import com.ralvotix.hk.app.utils.ImageLoader;

public class TopicCommentReplyDataHolder extends RecyclerDataHolder<TopicCommentBean.CommentReply> {

    public TopicCommentReplyDataHolder(TopicCommentBean.CommentReply data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(int index, RecyclerView.ViewHolder holder, TopicCommentBean.CommentReply data) {
        ((ViewHolder) holder).setData(data);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.topic_vh_item_comment_reply;
    }


    /**
     * The holder is reused across replies, and mData always points at the reply bound last.
     */
    class ViewHolder extends RecyclerViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_num_like)
        TextView tv_num_like;
        @BindView(R.id.tv_reply)
        TextView tv_reply;


        private WttModel mModel;
        private CommentDialog mCommentDialog;

        /**
         * Draft text kept between dialog openings. It belongs to the holder rather than the reply,
         * setData does not clear it, and it is emptied only after a reply is posted.
         */
        private String mCacheComment = "";
        private TopicCommentBean.CommentReply mData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listeners are set, because the view fields are null
            // until then.
            ButterKnife.bind(this, itemView);
            mModel = new WttModel();
            tv_num_like.setOnClickListener(this);
            tv_reply.setOnClickListener(this);
            iv_head.setOnClickListener(this);
            tv_name.setOnClickListener(this);
        }

        public void setData(TopicCommentBean.CommentReply data) {
            // With null data the row keeps its previous texts and mData, so taps still act on the
            // older reply.
            if (data == null) return;
            mData = data;
            new ImageLoader.Builder()
                    .setUrl(data.getHeadUrl())
                    .into(iv_head)
                    .isCircle(false)
                    .load();
            tv_name.setText(data.getUserName());

            String content = data.getContent();

            // A reply to another reply gets a prefix with the target's name. For example,
            // replyName "Ann" and content "hi" become "回复@Ann： hi".
            if (!TextUtils.isEmpty(data.getReplyId())) {
                content = "回复@" + data.getReplyName() + "： " + data.getContent();
            }
            tv_content.setText(content);

            tv_time.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreateTimeUnix()));
            // The count is the size of the liker list, so that list must not be null.
            UiChangeUtils.likeUiChange(tv_num_like, data.isLike(), data.getAdtNum2List().size());
            // The user's own reply gets a grey label, and onClick ignores taps on it. getUserId()
            // must not return null here.
            if (UserModel.getUserId().equals(data.getUserId())) {
                tv_reply.setText("自己");
                tv_reply.setTextColor(ContextCompat.getColor(mContext, R.color.color_bdbdbd));
            } else {
                tv_reply.setText("回复");
                tv_reply.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_26609d));
            }

        }


        @Override
        public void onClick(View v) {
            if (mData == null) return;

            if (v.getId() == R.id.tv_num_like) {
                likeClick();
            } else if (v.getId() == R.id.tv_reply) {
                // Own replies can't be answered, which matches the grey label set in setData.
                if (!UserModel.getUserId().equals(mData.getUserId())) {
                    replyComment();
                }
            } else if (v.getId() == R.id.tv_name || v.getId() == R.id.iv_head) {
                SingleUserTopicActivity.open(mContext, mData.getUserId(), mData.getUserName(), mData.getHeadUrl());
            }
        }


        private void replyComment() {
            if (!UserModel.isLogin()) {
                UiChangeUtils.showLogin(mContext);
                return;
            }


            // Each tap creates a new dialog, seeded with the cached draft and a hint naming the
            // reply's author.
            mCommentDialog = new CommentDialog(mContext, mCacheComment, "回复:" + mData.getUserName(), (dialog, content) -> {

                // Rapid repeat submits are dropped before the draft is overwritten.
                if (DoubleClickUtils.isDoubleClick()) return;

                mCacheComment = content;
                // Empty input is stored as the draft but leaves the dialog open and sends nothing.
                if (!TextUtils.isEmpty(mCacheComment)) {
                    dialog.dismiss();
                    // The new reply targets the parent comment through mParent, and records this
                    // reply's author and text as the one being answered.
                    mModel.saveNewCommentsReply(
                            mData.getArticleId(),
                            mData.mParent.getId(),
                            content,
                            mData.getUserId(),
                            mData.getUserName(),
                            mData.getContent(),
                            new WttModel.StatusCallback() {
                                @Override
                                public void opSuccess() {
                                    ToastUtils.showShortSafe("回复成功");
                                    mCacheComment = "";
                                    // Other listeners are told a reply was added. This row and its
                                    // data are not changed here.
                                    RxBus.getInstace().post("topic_reply_add", "");
                                }


                                @Override
                                public void opFailed() {
                                    ToastUtils.showShortSafe("回复失败");
                                }
                            });

                }
            });


            mCommentDialog.show();

        }

        private void likeClick() {
            if (!UserModel.isLogin()) {
                UiChangeUtils.showLogin(mContext);
                return;
            }


            // The liker list, kept in step below with the liked flag, picks between adding and
            // removing the like, on the reply tapped even if the row is rebound meanwhile.
            TopicCommentBean.CommentReply data = mData;
            // Membership of the current user id in the liker list decides whether to add or remove
            // the like.
            if (!data.getAdtNum2List().contains(UserModel.getUserId())) {
                mModel.saveNewFabulousReply(
                        data.getArticleId(),
                        data.mParent.getId(),
                        data.getUuid(),
                        new WttModel.StatusCallback() {
                            @Override
                            public void opSuccess() {
                                ToastUtils.showLongSafe("点赞成功");
                                // The list and flag change only on success, so a failed request
                                // leaves the count as it was. Three likers become four.
                                data.getAdtNum2List().add(UserModel.getUserId());
                                data.setLike(true);

                                if (mData == data) UiChangeUtils.likeUiChange(tv_num_like, true, data.getAdtNum2List().size());
                            }

                            @Override
                            public void opFailed() {
                                ToastUtils.showLongSafe("点赞失败");
                            }
                        });


            } else {
                mModel.deleteNewFabulousComments(
                        data.getArticleId(),
                        data.mParent.getId(),
                        data.getUuid(),
                        new WttModel.StatusCallback() {
                            @Override
                            public void opSuccess() {
                                ToastUtils.showShort("取消点赞");
                                // remove(Object) drops one matching id, so four likers become
                                // three.
                                data.getAdtNum2List().remove(UserModel.getUserId());
                                data.setLike(false);

                                if (mData == data) UiChangeUtils.likeUiChange(tv_num_like, false, data.getAdtNum2List().size());

                            }

                            @Override
                            public void opFailed() {
                                ToastUtils.showShort("取消失败");
                            }
                        });


            }
        }


    }
}
