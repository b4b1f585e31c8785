/*
 * Binds one topic comment row: avatar, name, text, relative time, reply count, like count and
 * state, and, outside details mode, a nested list of its replies. The ViewHolder keeps the bound
 * bean in mData and routes taps. Like and reply actions run only outside details mode and only
 * when the user is logged in; they go through WttModel and, on success, update the bean and the
 * row if it still shows that bean. Avatar taps open the author's topic page, and a row tap goes to
 * the callback. Replies render as styled TextViews whose user names are clickable spans.
 */
package com.ralvotix.hk.app.ui.wtt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.sum.lib.rvadapter.RecyclerAdapter;
import com.sum.lib.rvadapter.RecyclerDataHolder;
import com.sum.lib.rvadapter.RecyclerViewHolder;
import com.sum.lib.rvadapter.listener.RecycleViewCallBack;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.TopicCommentBean;
import com.ralvotix.hk.app.ui.comment.CommentDialog;
import com.ralvotix.hk.app.ui.user.UserModel;
import com.ralvotix.hk.app.ui.wtt.UiChangeUtils;
import com.ralvotix.hk.app.ui.wtt.activity.SingleUserTopicActivity;
import com.ralvotix.hk.app.ui.wtt.mvp.WttModel;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentDataHolder extends RecyclerDataHolder<TopicCommentBean> {

    /**
     * May be null; the row click checks for that before calling it.
     */
    private RecycleViewCallBack<TopicCommentBean> callBack;

    public TopicCommentDataHolder(TopicCommentBean data, RecycleViewCallBack<TopicCommentBean> callBack) {
        super(data);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(int position, RecyclerView.ViewHolder holder, TopicCommentBean data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(data);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.topic_vh_item_comment;
    }


    /**
     * An inner, non-static class, so its row click can reach the enclosing holder's callBack
     * field.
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
        @BindView(R.id.tv_num_comment)
        TextView tv_num_comment;
        @BindView(R.id.fl_content)
        View fl_content;
        @BindView(R.id.rv_comment_reply)
        RecyclerView rv_comment_reply;

        /**
         * Draft text kept between openings of the reply dialog. It is refilled with whatever was
         * last submitted and reset to empty only after a reply succeeds.
         */
        private String mCacheComment = "";
        private WttModel mModel;
        private TopicCommentBean mData;

        private CommentDialog mCommentDialog;

        /**
         * Adapter for the nested reply list, created once per view holder. Its holders are
         * replaced on each bind that has replies.
         */
        private RecyclerAdapter<RecyclerDataHolder> mAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each view holder owns its own model instance for sending likes and replies.
            mModel = new WttModel();
            tv_num_like.setOnClickListener(this);
            tv_num_comment.setOnClickListener(this);
            iv_head.setOnClickListener(this);
            tv_name.setOnClickListener(this);
            // A row tap always reports position 0 along with the bound bean, not the row's adapter
            // position.
            itemView.setOnClickListener(v -> {
                if (callBack != null && mData != null)
                    callBack.onItemClick(0, mData);
            });

            mAdapter = new RecyclerAdapter<>();
            rv_comment_reply.setLayoutManager(new LinearLayoutManager(mContext));
            rv_comment_reply.setHasFixedSize(true);
            rv_comment_reply.setAdapter(mAdapter);
            // Keeps up to 20 spare reply views of view type 1, the value ReplyDataHolder returns
            // from getItemViewLayoutId.
            rv_comment_reply.getRecycledViewPool().setMaxRecycledViews(1, 20);
        }

        public void setData(TopicCommentBean data) {
            if (data == null) return;
            // Binding the same bean instance again is a no-op. Later changes to that bean
            // therefore do not reach the views through setData, which is why the like and reply
            // callbacks update the views themselves.
            if (mData == data) return;
            mData = data;

            new ImageLoader.Builder().setUrl(data.getHeadUrl()).into(iv_head).isCircle(true).load();
            tv_name.setText(data.getUserName());
            tv_content.setText(data.getContent());
            // The creation time is shown relative to now, so the text is only as fresh as the last
            // bind.
            tv_time.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreateTimeUnix()));

            tv_num_comment.setText(String.valueOf(data.getPlNum()));
            UiChangeUtils.likeUiChange(tv_num_like, mData.isLike(), data.getAdtNum());

            // The reply area is hidden in details mode, and also when the list of replies is null
            // or empty.
            if (!mData.isDetails) {
                List<TopicCommentBean.CommentReply> commentReplyList = data.getCommentReplyList();
                if (commentReplyList != null && commentReplyList.size() != 0) {
                    fl_content.setVisibility(View.VISIBLE);
                    loadReply(commentReplyList);
                } else {
                    fl_content.setVisibility(View.GONE);
                }
            } else {
                fl_content.setVisibility(View.GONE);
            }
        }

        /**
         * Wraps each reply in its own ReplyDataHolder and replaces the nested adapter's whole list
         * with these holders.
         */
        private void loadReply(List<TopicCommentBean.CommentReply> datas) {
            List<RecyclerDataHolder> holders = new ArrayList<>();
            for (TopicCommentBean.CommentReply data : datas) {
                holders.add(new ReplyDataHolder(data));
            }
            mAdapter.setDataHolders(holders);
        }

        @Override
        public void onClick(View v) {
            if (mData == null) return;
            // Like and reply taps do nothing in details mode, while avatar taps open the author's
            // page in either mode. Views with no matching branch are ignored.
            if (!mData.isDetails && v.getId() == R.id.tv_num_like) {

                likeClick();

            } else if (!mData.isDetails && v.getId() == R.id.tv_num_comment) {

                replyComment();

            } else if (v.getId() == R.id.iv_head){

                SingleUserTopicActivity.open(mContext, mData.getUserId(), mData.getUserName(), mData.getHeadUrl());
            }
        }

        private void replyComment() {

            // Logged-out users get the login screen, and no dialog is opened.
            if (!UserModel.isLogin()) {
                UiChangeUtils.showLogin(mContext);
                return;
            }
            // The dialog opens with the cached draft and a hint naming the comment's author. Its
            // submit lambda decides whether to send.
            mCommentDialog = new CommentDialog(mContext, mCacheComment, "回复" + ":" + mData.getUserName(), (commentView, content) -> {

                // A second submit within the double-click window is dropped before the draft is
                // touched.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The draft is cached even when empty, so reopening shows exactly what was last
                // submitted. Empty content then stops here without dismissing the dialog.
                mCacheComment = content;
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                commentView.dismiss();
                // The bean is captured now, so a success adds to the count of the comment replied
                // to even if the row is rebound meanwhile.
                TopicCommentBean data = mData;
                mModel.saveNewCommentsReply(data.getArticleId(), data.getId(), content, null, null, null, new WttModel.StatusCallback() {

                    @Override
                    public void opSuccess() {
                        ToastUtils.showShortSafe("回复成功");
                        mCacheComment = "";
                        // The count rises by one locally; for example, a bean with 3 replies
                        // becomes 4 without a reload.
                        data.setPlNum(data.getPlNum() + 1);
                        // The text is changed only if this row still shows the captured bean.
                        // Otherwise the updated bean is displayed on its next bind.
                        if (mData == data) tv_num_comment.setText(String.valueOf(data.getPlNum()));
                    }

                    @Override
                    public void opFailed() {
                        ToastUtils.showShortSafe("回复失败");
                    }
                });
            });
            mCommentDialog.show();
        }

        private void likeClick() {

            if (!UserModel.isLogin()) {
                UiChangeUtils.showLogin(mContext);
                return;
            }

            // Only a like is sent; a liked comment cannot be unliked here. The result goes to the
            // comment tapped, even if the row has been rebound to another one meanwhile.
            TopicCommentBean data = mData;
            // A liked bean shows a notice instead of sending a request. On success the count rises
            // by one, for example from 7 to 8, and the bean is marked liked.
            if (!data.isLike()) {
                mModel.saveNewFabulousComments(data.getArticleId(), data.getId(), new WttModel.StatusCallback() {
                    @Override
                    public void opSuccess() {
                        ToastUtils.showLongSafe("点赞成功");
                        data.setAdtNum(data.getAdtNum() + 1);
                        data.setLike(true);
                        if (mData == data) UiChangeUtils.likeUiChange(tv_num_like, data.isLike(), data.getAdtNum());
                    }

                    @Override
                    public void opFailed() {
                        ToastUtils.showLongSafe("点赞失败");
                    }
                });
            } else {
                ToastUtils.showLongSafe("您已经点赞过了");
            }
        }
    }


    /**
     * Renders one reply in the nested list as a single TextView of clickable names followed by the
     * reply text.
     */
    private static class ReplyDataHolder extends RecyclerDataHolder<TopicCommentBean.CommentReply> {

        private ReplyDataHolder(TopicCommentBean.CommentReply data) {
            super(data);
        }

        // The view is built in onCreateView; this value serves as the view type for the reply pool
        @Override
        protected int getItemViewLayoutId() {
            return 1;
        }

        @Override
        protected View onCreateView(Context context, ViewGroup parent) {
            // A 15sp TextView with a 4dp bottom margin stands in for an inflated layout.
            // RecyclerView.LayoutParams are used because its parent is the reply RecyclerView.
            TextView textView = new TextView(context);
            textView.setTextSize(15);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = SizeUtils.dp2px(4);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_333333));
            textView.setLayoutParams(layoutParams);
            return textView;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
            return new RecyclerViewHolder(itemView);
        }

        @Override
        protected void onBindViewHolder(int position, RecyclerView.ViewHolder holder, TopicCommentBean.CommentReply data) {
            TextView textView = (TextView) holder.itemView;
            Context c = textView.getContext();
            SpanUtils spanUtils = new SpanUtils();

            // Without a reply target the text reads "name: content", and only the name is
            // clickable.
            if (TextUtils.isEmpty(data.getReplyId())) {
                spanUtils.append(data.getUserName() + ": ").setClickSpan(new NoLineClickSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        SingleUserTopicActivity.open(c, data.getUserId(), data.getUserName(), data.getHeadUrl());
                    }
                });
            } else {

                // With a reply target the text reads "name 回复 target: content". The connector is
                // set to 14sp, and each name opens that user's topic page.
                spanUtils.append(data.getUserName()).setClickSpan(new NoLineClickSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        SingleUserTopicActivity.open(c, data.getUserId(), data.getUserName(), data.getHeadUrl());
                    }
                })
                        .append(" 回复 ").setFontSize(14, true)
                        .append(data.getReplyName() + ": ").setClickSpan(new NoLineClickSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        SingleUserTopicActivity.open(c, data.getReplyId(), data.getReplyName(), data.getHeadUrl());
                    }
                });
            }

            // The reply content is appended last, after the name spans.
            spanUtils.append(data.getContent());
            textView.setText(spanUtils.create());
            // Without LinkMovementMethod the TextView would not send taps to the click spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A click span with a fixed link color and no underline, left abstract so each use supplies
     * its own onClick.
     */
    private abstract static class NoLineClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#26609d"));
            ds.setUnderlineText(false);
        }
    }

}
