/*
 * Implements the comment contract by forwarding each request to a model and passing data or empty
 * results on to the attached view. Likes lists go through HongKongModel, and reply pages and new
 * replies go through RepliesModel. Each like toggle builds its own PariseModel for that call. Each
 * callback that touches the view checks getView() first, because a callback may fire after the
 * view has been detached.
 */
package com.ralvotix.hk.app.ui.comment.mvp;

import com.fenghj.android.utilslibrary.JLog;
import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.LikesBean;
import com.ralvotix.hk.app.bean.ReplyBean;
import com.ralvotix.hk.app.model.HongKongModel;
import com.ralvotix.hk.app.model.RepliesModel;
import com.ralvotix.hk.app.ui.parise.PariseConstract;
import com.ralvotix.hk.app.ui.parise.PariseModel;

import java.util.List;

public class CommentPresenter extends BasePresenterImp<CommentConstract.View> implements CommentConstract.Presenter {

    /**
     * Both models are created once in the constructor and reused by every likes and replies
     * request; like models are never kept in a field.
     */
    private HongKongModel mHongKongModel;
    private RepliesModel mRepliesModel;


    public CommentPresenter() {
        mHongKongModel = new HongKongModel();
        mRepliesModel = new RepliesModel();
    }

    @Override
    public void requestLikesRefresh(String cmtId) {

        // Passes the fixed strings "1" and "3" ahead of the comment id. The size given to havaData
        // is forwarded unchanged to the view as the count.
        mHongKongModel.queryByCmtId("1", "3", cmtId, new HongKongModel.LikesListCallback() {
            @Override
            public void havaData(List<LikesBean> list, int size) {
                if (getView() != null) {
                    getView().showLikesList(list, size);
                }
            }

            @Override
            public void noData() {

            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void requestReplies(String cmtId) {
        // Fetches the first reply page. requestRepliesMore replaces the fixed first argument "1"
        // with the caller's page, while both calls pass "15".
        mRepliesModel.queryByCmtId("1", "15", cmtId, new RepliesModel.RepliesListCallback() {
            @Override
            public void havaData(List<ReplyBean> list) {
                JLog.v("==havaData==" + list.size());
                if (getView() != null) {
                    getView().showRepliesList(list);
                }
            }

            // An empty first page goes to showRepliesNoData, which is separate from the empty
            // later-page callback, so the view can handle the two cases differently.
            @Override
            public void noData() {
                if (getView() != null) {
                    getView().showRepliesNoData();
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void requestRepliesMore(String page, String cmtId) {
        // The page string is passed straight through. Results go to the More callbacks so the view
        // can treat them apart from a first-page load.
        mRepliesModel.queryByCmtId(page, "15", cmtId, new RepliesModel.RepliesListCallback() {
            @Override
            public void havaData(List<ReplyBean> list) {
                if (getView() != null) {
                    getView().showRepliesMoreList(list);
                }
            }

            @Override
            public void noData() {
                if (getView() != null) {
                    getView().showRepliesMoreNoData();
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void requestAddReply(String cmtId, String repText, String repType, String preUserId, String preUserName, String preText) {
        // On success the new reply is not handed back to the view; the presenter only signals
        // refreshReplies.
        mRepliesModel.addReplies(cmtId, repText, repType, preUserId, preUserName, preText, new RepliesModel.ReplyCallback() {
            @Override
            public void replySuccess() {
                if (getView() != null) {
                    getView().refreshReplies();
                }
            }

            @Override
            public void replyFailed() {

            }
        });
    }

    @Override
    public void addCommentLikes(String commentId) {
        // A new PariseModel is built for each call, so like requests share no model state with
        // each other or with the presenter's fields.
        PariseModel model = new PariseModel();
        model.doCommentAddLike(commentId, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                if (getView() != null) {
                    getView().showAddCommentLike();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    public void deleteCommentLikes(String commentId) {
        PariseModel model = new PariseModel();
        model.doCommentDeleteLike(commentId, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                if (getView() != null) {
                    getView().showDeleteCommentLike();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    public void addReplyLikes(String replyId, int layoutPosition) {
        PariseModel model = new PariseModel();
        model.doReplyAddLike(replyId, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                if (getView() != null) {
                    getView().showAddReplyLike(layoutPosition);
                }
            }

            @Override
            public void failed() {

            }
        });

    }

    @Override
    public void deleteReplyLikes(String replyId, int layoutPosition) {
        PariseModel model = new PariseModel();
        model.doReplyDeleteLike(replyId, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                if (getView() != null) {
                    getView().showDeleteReplyLike(layoutPosition);
                }
            }

            @Override
            public void failed() {

            }
        });
    }


}
