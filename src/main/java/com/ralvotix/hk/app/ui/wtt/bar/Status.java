/*
 * Builds topic operation events and posts them on the RxBus. Share, comment, like and follow
 * events go to "topic_operator", each tagged with an action_type from 1 to 4, while delete events
 * go to "topic_delete". Subscribers read the list index, count and topic id from the posted
 * object.
 */
package com.ralvotix.hk.app.ui.wtt.bar;

import com.ralvotix.hk.app.rxutils.RxBus;

/**
 * @Description : 操作状态（分享、评论、点赞、关注、删除）
 */
public class Status {

    public int action_index;
    public int action_type;
    public int action_num;
    public String action_topic_id;

    private String status;
    private String flag;
    public String newUrl;

    /**
     * 分享事件，action_type 1
     */
    public static void RxshareEvent(int index, String topicId) {
        Status status = new Status();
        status.action_index = index;
        status.action_type = 1;
        // A share always counts as one, while the comment, like and follow events pass the
        // caller's count through.
        status.action_num = 1;
        status.action_topic_id = topicId;
        RxBus.getInstace().post("topic_operator", status);
    }

    /**
     * 评论事件，action_type 2
     */
    public static void RxCommentEvent(int index, int commentnum, String topicId) {
        Status status = new Status();
        status.action_index = index;
        status.action_type = 2;
        status.action_num = commentnum;
        status.action_topic_id = topicId;
        RxBus.getInstace().post("topic_operator", status);
    }

    /**
     * 点赞事件，action_type 3
     */
    public static void RxLikeEvent(int index, int likenum, String topicId) {
        Status status = new Status();
        status.action_index = index;
        status.action_type = 3;
        status.action_num = likenum;
        status.action_topic_id = topicId;
        RxBus.getInstace().post("topic_operator", status);
    }

    /**
     * 关注事件，action_type 4
     */
    public static void RxAttentionEvent(int index, int usernum, String topicId) {
        Status status = new Status();
        status.action_index = index;
        status.action_type = 4;
        status.action_num = usernum;
        status.action_topic_id = topicId;
        RxBus.getInstace().post("topic_operator", status);
    }

    /**
     * 删除事件
     */
    public static void RxDeleteEvent(int index, String topicId) {
        // action_type and action_num keep their default of 0 here, so subscribers tell a deletion
        // apart by the topic name alone.
        Status status = new Status();
        status.action_index = index;
        status.action_topic_id = topicId;
        RxBus.getInstace().post("topic_delete", status);
    }


    public String getStatus() {
        return status;
    }

    public boolean isOpSuccess() {
        // Calling equals on the literal makes a null flag yield false instead of throwing.
        return "1".equals(flag);
    }
}
