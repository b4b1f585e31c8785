/*
 * Holds one follower record as plain mutable fields with a getter and setter each, with no logic
 * or validation. Every field but focusUnix is a String and defaults to null; focusUnix is a long
 * and defaults to 0 when never set.
 */
package com.ralvotix.hk.app.bean;

public class FansBean {
    private String focusTime;
    private String headUrl;
    private String id;
    private String userName;
    private String mediaNameZh;
    private String userId;
    /**
     * mutual is held as a String rather than a boolean, and no conversion happens here.
     */
    private String mutual;
    private String preUserId;
    private String userTag;
    /**
     * Kept apart from the string focusTime; nothing here keeps the two in agreement.
     */
    private long focusUnix;

    public long getFocusUnix() {
        return focusUnix;
    }

    public void setFocusUnix(long focusUnix) {
        this.focusUnix = focusUnix;
    }

    public String getPreUserId() {
        return preUserId;
    }

    public void setPreUserId(String preUserId) {
        this.preUserId = preUserId;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getFocusTime() {
        return focusTime;
    }

    public void setFocusTime(String focusTime) {
        this.focusTime = focusTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMediaNameZh() {
        return mediaNameZh;
    }

    public void setMediaNameZh(String mediaNameZh) {
        this.mediaNameZh = mediaNameZh;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMutual() {
        return mutual;
    }

    public void setMutual(String mutual) {
        this.mutual = mutual;
    }

}
