package com.ralvotix.hk.app.ui.article.mvp;

import com.ralvotix.hk.app.base.BasePresenter;
import com.ralvotix.hk.app.base.BaseView;
import com.ralvotix.hk.app.bean.ArticleBean;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.InfolistBean;

import java.util.List;

/**
 * Groups the View and Presenter interfaces of the article screen, so both sides share one
 * contract.
 */
public class ArticleConstract {

    /**
     * Callbacks the presenter uses to push results to the article screen.
     */
    public interface View extends BaseView{

        /**
         * 获取文章内容
         * @param bean  文章内容
         */
        void showArticle(ArticleBean bean, String html);

        /**
         * 获取相关文章
         * @param infolist
         */
        void showRelativeList(List<InfolistBean> infolist);

        /**
         * 收藏成功
         */
        void addSuccess();

        /**
         * 取消收藏成功
         */
        void deleteSuccess();

       /**
         * 点赞成功
         */
        void showAddLike();

        /**
         * 取消点赞成功
         */
        void showDeleteLike();

        /**
         * 展示评论列表
         */
        void showCommentList(List<CommentBean> list);

        /**
         * 刷新时无数据
         */
        void showCommentNoData();

        /**
         * 展示更多的评论列表
         */
        void showMoreList(List<CommentBean> list);

        /**
         * 上拉加载时无数据
         */
        void showMoreNoData();

        /**
         * 增加评论
         */
        void showAddComment(CommentBean commentBean);

        /**
         * 评论点赞
         * @param poi 索引号
         */
        void showCommentAddLike(int poi, int layoutPoi);

        /**
         * 评论取消点赞
         * @param poi 索引号
         */
        void showCommentDeleteLike(int poi, int layoutPoi);

        /**
         * Receives the title and score returned by the points request that follows a successful
         * comment.
         */
        void showAddIntegralSuccess(String message, int integral);

        /**
         * Result of following a media source: true on the add success callback, false on the add
         * failure callback.
         */
        void changeAdd(boolean isSuccess);
        /**
         * Result of unfollowing a media source, reported the same way as changeAdd.
         */
        void changeDelete(boolean isSuccess);
    }

    /**
     * Requests made by the article screen; each one reports back through View rather than
     * returning a value.
     */
    public interface Presenter extends BasePresenter<View>{

        /**
         * 查询文章
         * @param uuid 文章uuid
         * @param codeName 媒体代码
         */
        void requestArticle(String uuid, String codeName, String mediaName);

        /**
         * 根据关键字查询相关文章
         * @param keyword 关键字
         */
        void requestRelativeList(String keyword);

        /**
         * 文章喜欢记录
         * @param uuid 文章uuid
         * @param codeName 媒体代码
         * @param titleZh 文章标题
         * @param keywordsZh 关键字
         */
        void requestUserActions(String uuid, String codeName, String titleZh, List<String> keywordsZh);

        /**
         * 收藏
         * @param uuid
         */
        void requestAddCollect(String uuid);

        /**
         * 取消收藏
         * @param uuid
         */
        void requestDeleteCollect(String uuid);

        /**
         * 添加关注
         * @param mediaName 媒体名称
         */
        void requestAddFocus(String mediaName);

        /**
         * 取消关注
         * @param mediaName 媒体名称
         */
        void requestDeleteFocus(String mediaName);

        /**
         * 点赞
         * @param uuid 文章uuid
         */
        void requestAddLikes(String uuid);

        /**
         * 取消点赞
         * @param uuid 文章uuid
         */
        void requestDeleteLikes(String uuid);

        /**
         * 评论
         * @param uuid
         */
        void requestCommentRefresh(String uuid);

        /**
         * 更多评论
         */
        void requestCommentMore(String uuid, String num);

        /**
         * 添加评论
         */
        void requestAddComments(String uuid, String content);

        /**
         * poi and layoutPoi are not read by the presenter; they come back unchanged in
         * showCommentAddLike so the view can find the comment to update.
         */
        void requestCommentAddLikes(String commentId, int poi, int layoutPoi);

        void requestCommentDeleteLikes(String commentId, int poi, int layoutPoi);

        /**
         * Awards points for an action on the article; a success is shown through
         * showAddIntegralSuccess.
         */
        void requestAddIntegral(String uuid, String actionType, String newType);
        boolean recordIsHasTo(String recordId, String actionType, String infoType);   // 是否有记录
        boolean recordisExceedTime(String actionType,String infoType,int minCount,int maxCountChance);    // 当日记录是否超过最小次数

        /**
         * Delegates to RecruitModel.wakeSelf; nothing is reported back to the view.
         */
        void wakeUp();
    }
}
