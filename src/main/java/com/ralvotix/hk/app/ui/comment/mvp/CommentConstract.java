/*
 * Declares the contract between the comment-detail screen and its presenter. The presenter takes
 * comment and reply ids and fires requests for likes, reply pages, new replies and like toggles.
 * It answers each success through one of the view callbacks. The reply-like callbacks carry back
 * the list position the caller passed in, so the view can update that one row.
 */
package com.ralvotix.hk.app.ui.comment.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.LikesBean;
import com.ralvotix.hk.app.bean.ReplyBean;

import java.util.List;

public class CommentConstract {

    public interface View extends BaseView {
        void showAddCommentLike();

        void showDeleteCommentLike();

        void showAddReplyLike(int position);

        void showDeleteReplyLike(int position);

        void showLikesList(List<LikesBean> list, int count);

        void showRepliesList(List<ReplyBean> list);

        void showRepliesNoData();

        void showRepliesMoreList(List<ReplyBean> list);

        void showRepliesMoreNoData();

        void refreshReplies();
    }

    public interface Presenter extends BasePresenter<View> {

        void requestLikesRefresh(String cmtId);

        void requestReplies(String cmtId);

        void requestRepliesMore(String page, String cmtId);

        /**
         * Once the reply is stored, the presenter only calls refreshReplies, so the view must
         * reload the reply list itself.
         */
        void requestAddReply(String cmtId, String repText, String repType, String preUserId, String preUserName, String preText);

        void addCommentLikes(String commentId);

        void deleteCommentLikes(String commentId);

        void addReplyLikes(String replyId, int position);

        void deleteReplyLikes(String replyId, int position);
    }

}
