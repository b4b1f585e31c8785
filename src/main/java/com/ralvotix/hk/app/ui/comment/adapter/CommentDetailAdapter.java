/*
 * Drives a RecyclerView that shows one comment as a header row at position 0, followed by its
 * replies, with reply index i at adapter position i + 1. The caller builds the adapter with the
 * comment, supplies replies and likers through the notify methods, and receives like-button taps
 * through OnItemClickListener. The notify methods edit the shared lists or the beans' counts and
 * like status in place, then refresh only the rows they affect; notifyReplies is the exception and
 * refreshes everything. Both holder types read this adapter state at bind time rather than keeping
 * copies.
 */
package com.ralvotix.hk.app.ui.comment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.LikesBean;
import com.ralvotix.hk.app.bean.ReplyBean;
import com.ralvotix.hk.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter {

    /**
     * Replies in display order. notifyReplies swaps in the caller's list and notifyRepliesMore
     * appends to whichever list is currently held, so later appends change the caller's list too.
     */
    private List<ReplyBean> repliesList = new ArrayList<>();
    /**
     * Only the first three entries are drawn as avatars. notifyLikes may set this to null, and the
     * header bind checks for that.
     */
    private List<LikesBean> likesList = new ArrayList<>();
    /**
     * Comment shown in the header; its like count and status are changed in place by notifyLikes,
     * notifyAddCommentLike and notifyDeleteCommentLike.
     */
    private CommentBean mCommentBean;
    private OnItemClickListener mListener;
    private final int ITME_TYPE_TOP = 0;//头
    private final int ITME_TYPE_REPLY = 1;//回复内容
    private final int ITME_TYPE_DEFAULT = 2;

    public CommentDetailAdapter(CommentBean bean) {
        mCommentBean = bean;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Likers and the total count both feed header views only, so rebinding position 0 is enough.
     */
    public void notifyLikes(List<LikesBean> list, int likes) {
        likesList = list;
        mCommentBean.setLikeCount(likes);
        notifyItemChanged(0);
    }

    /**
     * Adds one to the comment's count and sets status "1", the value the header bind tests to
     * select the like button; for example, 4 likes become 5 and the label shows 5.
     */
    public void notifyAddCommentLike() {
        int currentLikes = mCommentBean.getLikeCount();
        currentLikes = currentLikes + 1;
        mCommentBean.setLikeCount(currentLikes);
        mCommentBean.setLikeStatus("1");
        notifyItemChanged(0);
    }

    /**
     * Subtracts one and sets status "0"; for example, at 1 like the count becomes 0 and both
     * header labels switch to their zero-likes text.
     */
    public void notifyDeleteCommentLike() {
        int currentLikes = mCommentBean.getLikeCount();
        currentLikes = currentLikes - 1;
        mCommentBean.setLikeCount(currentLikes);
        mCommentBean.setLikeStatus("0");
        notifyItemChanged(0);
    }

    /**
     * Refreshes every row, because the header's title text also depends on whether the reply list
     * is empty.
     */
    public void notifyReplies(List<ReplyBean> list) {
        repliesList = list;
        notifyDataSetChanged();
    }

    /**
     * start is read before appending. With 3 replies getItemCount is 4, and the new replies take
     * indices 3 onward, which are drawn at positions 4 onward, exactly the inserted range.
     */
    public void notifyRepliesMore(List<ReplyBean> list) {
        int start = getItemCount();
        repliesList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * 回复点赞
     */
    public void notifyAddReplyLike(int position) {
        // position is an adapter position, as reported by onReplyPariserClick, so the header row
        // is subtracted: position 1 maps to reply index 0.
        ReplyBean bean = repliesList.get(position - 1);

        int currentLikes = bean.getLikeCount();
        currentLikes = currentLikes + 1;
        bean.setLikeCount(currentLikes);

        bean.setLikeStatus("1");
        notifyItemChanged(position);
    }

    /**
     * 回复取消点赞
     */
    public void notifyDeleteReplyLike(int position) {

        // Same position-to-index shift as notifyAddReplyLike; for example, position 3 edits reply
        // index 2, lowering its count by one and setting status "0".
        ReplyBean bean = repliesList.get(position - 1);

        int currentLikes = bean.getLikeCount();
        currentLikes = currentLikes - 1;
        bean.setLikeCount(currentLikes);

        bean.setLikeStatus("0");
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so position 0 inflates the header layout and every
        // other position inflates the reply layout.
        if (viewType == ITME_TYPE_TOP) {
            View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_detail_top_item, parent, false);
            return new CommentTopHolder(commentView);
        } else if (viewType == ITME_TYPE_REPLY) {
            View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_reply_item, parent, false);
            return new CommentReplyHolder(commentView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are told apart by class. Reply holders receive the reply index, position minus
        // one.
        if (holder instanceof CommentTopHolder) {
            ((CommentTopHolder) holder).setData(position);
        } else if (holder instanceof CommentReplyHolder) {
            ((CommentReplyHolder) holder).setData(position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header row is always present, so an empty reply list still gives a count of 1.
        return repliesList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a reply.
        if (position == 0) {
            return ITME_TYPE_TOP;
        }
        return ITME_TYPE_REPLY;
    }

    public class CommentTopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_user_avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.comment_user_name_tv)
        TextView usernameTv;
        @BindView(R.id.comment_content_tv)
        TextView commentTv;
        @BindView(R.id.comment_time_tv)
        TextView timeTv;
        @BindView(R.id.comment_parise_layout)
        LinearLayout pariseLayout;
        @BindView(R.id.parise_num_tv)
        TextView numTv;
        @BindView(R.id.lieks_one_iv)
        ImageView lieksOneIv;
        @BindView(R.id.lieks_two_iv)
        ImageView lieksTwoIv;
        @BindView(R.id.lieks_three_iv)
        ImageView lieksThreeIv;
        @BindView(R.id.likes_num_tv)
        TextView likesTv;
        @BindView(R.id.top_tv)
        TextView textTv;

        public CommentTopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * position is not used. Every header value comes from mCommentBean, likesList and
         * repliesList.
         */
        public void setData(int position) {
            loadHead(avatarIv, mCommentBean.getHeadUrl());
            usernameTv.setText(mCommentBean.getUserName());
            // The like button is selected only when the status equals "1"; any other value,
            // including null, leaves it unselected.
            pariseLayout.setSelected("1".equals(mCommentBean.getLikeStatus()));
            timeTv.setText(mCommentBean.getCmtTime());
            commentTv.setText(mCommentBean.getCmtText());
            int likes = mCommentBean.getLikeCount();
            pariseLayout.setEnabled(true);
            // Zero likes shows fixed text in both labels instead of a number; for example, 12
            // likes show "12" here and "12人赞过>" in the summary label.
            numTv.setText(likes == 0 ? "赞" : String.valueOf(likes));
            likesTv.setText(likes == 0 ? "暂无人赞过" : likes + "人赞过" + ">");

            if (likesList != null && likesList.size() > 0) {

                // Fills at most three liker avatars; an avatar whose url is null or empty is
                // hidden rather than loaded, and so is a slot past the end of a shorter list.
                lieksTwoIv.setVisibility(View.GONE);
                lieksThreeIv.setVisibility(View.GONE);
                // Slots are filled in list order. With two likers, slots one and two are filled
                // and slot three stays hidden by the reset just above.
                for (int i = 0; likesList != null && i < likesList.size(); i++) {
                    if (i == 0) {
                        String url = likesList.get(0).getHeadUrl();
                        if (url != null && !"".equals(url)) {
                            lieksOneIv.setVisibility(View.VISIBLE);
                            loadHead(lieksOneIv, url);
                        } else {
                            lieksOneIv.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        String url = likesList.get(1).getHeadUrl();
                        if (url != null && !"".equals(url)) {
                            lieksTwoIv.setVisibility(View.VISIBLE);
                            loadHead(lieksTwoIv, url);
                        } else {
                            lieksTwoIv.setVisibility(View.GONE);
                        }
                    } else if (i == 2) {
                        String url = likesList.get(2).getHeadUrl();
                        if (url != null && !"".equals(url)) {
                            lieksThreeIv.setVisibility(View.VISIBLE);
                            loadHead(lieksThreeIv, url);
                        } else {
                            lieksThreeIv.setVisibility(View.GONE);
                        }
                    } else if (i > 2) {
                        // Likers past the third have no avatar; the label and click listener below
                        // are still set.
                        break;
                    }
                }
            } else {
                // A null or empty liker list hides all three avatar slots.
                lieksOneIv.setVisibility(View.GONE);
                lieksTwoIv.setVisibility(View.GONE);
                lieksThreeIv.setVisibility(View.GONE);
            }

            // This title is why notifyReplies refreshes every row rather than only the replies.
            if (repliesList.size() == 0) {
                textTv.setText("抢先评论");
            } else {
                textTv.setText("全部评论");
            }

            // The listener is replaced on each bind and reads mListener only at click time, so
            // setListener may be called after rows are bound. Taps that DoubleClickUtils reports
            // as a double click are ignored.
            pariseLayout.setOnClickListener(v -> {

                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (mListener != null) {
                    mListener.onCommentPariserClick();
                }
            });
        }

        /**
         * Loads url as a circular image, with the same oval drawable used as placeholder and on
         * error.
         */
        private void loadHead(final ImageView imageView, String url) {
            new ImageLoader.Builder()
                    .into(imageView)
                    .setUrl(url)
                    .isCircle(true)
                    .placeholder(R.drawable.general_oval_imageload_bg)
                    .error(R.drawable.general_oval_imageload_bg)
                    .load();
        }
    }

    public class CommentReplyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_user_avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.comment_user_name_tv)
        TextView usernameTv;
        @BindView(R.id.comment_content_tv)
        TextView commentTv;
        @BindView(R.id.comment_time_tv)
        TextView timeTv;
        @BindView(R.id.comment_parise_layout)
        LinearLayout pariseLayout;
        @BindView(R.id.parise_num_tv)
        TextView numTv;

        public CommentReplyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {

            // position is already the reply index, shifted by onBindViewHolder.
            ReplyBean bean = repliesList.get(position);
            new ImageLoader.Builder()
                    .into(avatarIv)
                    .setUrl(bean.getHeadUrl())
                    .isCircle(true)
                    .placeholder(R.drawable.general_oval_imageload_bg)
                    .error(R.drawable.general_oval_imageload_bg)
                    .load();
            usernameTv.setText(bean.getUserName());
            pariseLayout.setSelected("1".equals(bean.getLikeStatus()));
            timeTv.setText(bean.getRepTime());
            commentTv.setText(bean.getRepText());
            int likes = bean.getLikeCount();
            pariseLayout.setEnabled(true);
            numTv.setText(likes == 0 ? "赞" : String.valueOf(likes));

            // bean is captured on each bind, so a recycled holder reports the reply it currently
            // shows. The row's layout position is the value notifyAddReplyLike and
            // notifyDeleteReplyLike expect. The last argument is the wanted status: true when the
            // button is not yet selected.
            pariseLayout.setOnClickListener(v -> {

                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onReplyPariserClick(bean.getId(), getLayoutPosition(), !pariseLayout.isSelected());
                }
            });

            // item click does nothing
            itemView.setOnClickListener(v -> {
            });
        }
    }

    /**
     * Like-tap callbacks. The header tap passes no arguments, since the adapter holds a single
     * comment; a reply tap passes the reply's id, its row position and whether it should become
     * liked.
     */
    public interface OnItemClickListener {
        //点赞评论
        void onCommentPariserClick();

        //点赞回复
        void onReplyPariserClick(String id, int position, boolean isLikeStatus);
    }
}
