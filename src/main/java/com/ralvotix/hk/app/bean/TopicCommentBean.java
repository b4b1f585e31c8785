package com.ralvotix.hk.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One comment on a topic with its replies; Gson fills it by key name. plNum counts replies,
 * adtNum likes.
 */
public class TopicCommentBean implements Serializable {

    /**
     * True while the comment is shown on its own detail page rather than in the topic's list.
     */
    public boolean isDetails;

    /**
     * Every field type, CommentReply included, must stay Serializable, or serializing a comment
     * with its replies fails.
     */
    private String id;
    private String articleId;
    private String userId;
    private String userName;
    private String headUrl;
    private String content;
    private long createTimeUnix;
    /**
     * plNum and adtNum have setters and are never recomputed from commentReplyList, so local
     * changes must update them directly.
     */
    private int plNum;
    private int adtNum;
    /**
     * like defaults to false when the key is absent.
     */
    private boolean like;
    /**
     * This is returned as is and may be null when the key is missing; unlike adtNum2List, it is
     * not replaced by an empty list.
     */
    private List<CommentReply> commentReplyList;

    public String getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTimeUnix() {
        return createTimeUnix;
    }

    public int getPlNum() {
        return plNum;
    }

    public void setPlNum(int plNum) {
        this.plNum = plNum;
    }

    public int getAdtNum() {
        return adtNum;
    }

    public void setAdtNum(int adtNum) {
        this.adtNum = adtNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<CommentReply> getCommentReplyList() {
        return commentReplyList;
    }

    /**
     * A reply to the comment; adtNum2List holds the ids of the users who liked it.
     */
    public static class CommentReply implements Serializable {

        /**
         * The comment this reply belongs to, set by the screen; transient so neither Gson nor
         * serialization follows the link back.
         */
        public transient TopicCommentBean mParent;

        /**
         * A reply is identified by uuid, whereas the comment uses id.
         */
        private String uuid;
        private String articleId;
        private String userId;
        private String userName;
        private String headUrl;
        private String content;
        private String replyId;
        private String replyName;
        private long createTimeUnix;
        /**
         * This reply's like flag is kept apart from adtNum2List; toggling one does not update the
         * other.
         */
        private boolean like;
        private List<String> adtNum2List;

        public String getUuid() {
            return uuid;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getContent() {
            return content;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public long getCreateTimeUnix() {
            return createTimeUnix;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        /**
         * Never null, since callers add to it and count it; a reply without likers gets an
         * empty list.
         */
        public List<String> getAdtNum2List() {
            // The new list is stored in the field, so adds made through the returned list persist.
            if (adtNum2List == null) {
                adtNum2List = new ArrayList<>();
            }
            return adtNum2List;
        }
    }

    /**
     * LikeUser holds only a userId; adtNum2List keeps plain id strings rather than these objects.
     */
    public static class LikeUser implements Serializable {

        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
