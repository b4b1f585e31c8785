/*
 * Holds one media record as plain mutable fields with a getter and setter each, with no logic,
 * validation or serialization of its own. The three int counts default to 0, and the String fields
 * default to null.
 */
package com.ralvotix.hk.app.bean;

public class MediaBean {
    private int focusCnt;
    private String mediaUrl;
    /**
     * actCtn is kept apart from focusCnt and fansCnt, and none of these counts is derived from
     * another here.
     */
    private int actCtn;
    private String mediaTag;
    private String passName;
    private String id;
    private int fansCnt;
    /**
     * isPass and focusStatus are held as strings rather than booleans, and their text is returned
     * exactly as set.
     */
    private String isPass;
    private String mediaNameZh;
    private String focusStatus;

    public int getFocusCnt() {
        return focusCnt;
    }

    public void setFocusCnt(int focusCnt) {
        this.focusCnt = focusCnt;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getActCtn() {
        return actCtn;
    }

    public void setActCtn(int actCtn) {
        this.actCtn = actCtn;
    }

    public String getMediaTag() {
        return mediaTag;
    }

    public void setMediaTag(String mediaTag) {
        this.mediaTag = mediaTag;
    }

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getMediaNameZh() {
        return mediaNameZh;
    }

    public void setMediaNameZh(String mediaNameZh) {
        this.mediaNameZh = mediaNameZh;
    }

    public String getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }

}
