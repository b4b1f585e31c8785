package com.ralvotix.hk.app.bean;

/**
 * One reply to an article comment; Gson fills it by key name. likeStatus is "1" when the
 * current user liked it.
 */
public class ReplyBean {

    private String id;
    private String userName;
    private String headUrl;
    private String repText;
    private String repTime;
    private int likeCount;
    /**
     * likeStatus is a string, so compare it with "1" by equals; a missing key leaves it null.
     */
    private String likeStatus;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRepText() {
        return repText;
    }

    public String getRepTime() {
        return repTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * likeCount and likeStatus are the only writable fields; change both together when a like is
     * toggled.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }
}
