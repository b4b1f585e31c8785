package com.ralvotix.hk.app.bean;

/**
 * A user in a follow or fan list; Gson fills it by key name.
 */
public class TopicUserBean {

    /**
     * Which list the user came from, set by the screen, not by the reply.
     */
    public int followType;

    /**
     * These fields have no setters, so only Gson fills them; followType stays 0 until it is set.
     */
    private String userId;
    private String userName;
    private String userTag;
    private String headUrl;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
