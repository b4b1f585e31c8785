/*
 * Holds a user's profile as nine strings and three int counters, with a getter and setter for
 * each. It has a no-argument constructor and one that sets all twelve fields. Nothing is validated
 * or derived, so strings may be null and the counters default to 0 when not supplied.
 */
package com.ralvotix.hk.app.bean;

/**
 * The user as the users/* replies give it; Gson fills it by key name, and it is stored as JSON
 * and in table USER_BEAN. isApprentice is "no" until an invite code is entered.
 */
public class UserBean {

    /**
     * UserBeanDao uses this as the row key in a NOT NULL primary-key column, so a user stored
     * there needs a non-null value.
     */
    private String userId;
    private String userName;
    private String userTag;
    private String headUrl;
    private String phoneNum;
    private String birthday;
    private String region;
    private String gender;
    /**
     * Kept as a string rather than a boolean; this class compares it with nothing, so callers
     * decide what each value means.
     */
    private String isApprentice;
    /**
     * The three counters are primitives, so they are never null and are stored in NOT NULL integer
     * columns.
     */
    private int actCnt;
    private int fansCnt;
    private int focusCnt;

    public UserBean() {
    }

    /**
     * UserBeanDao.readEntity calls this constructor by position in column order. Reordering the
     * parameters would silently swap values of the same type.
     */
    public UserBean(String userId, String userName, String userTag, String headUrl,
                    String phoneNum, String birthday, String region, String gender,
                    String isApprentice, int actCnt, int fansCnt, int focusCnt) {
        this.userId = userId;
        this.userName = userName;
        this.userTag = userTag;
        this.headUrl = headUrl;
        this.phoneNum = phoneNum;
        this.birthday = birthday;
        this.region = region;
        this.gender = gender;
        this.isApprentice = isApprentice;
        this.actCnt = actCnt;
        this.fansCnt = fansCnt;
        this.focusCnt = focusCnt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIsApprentice() {
        return isApprentice;
    }

    public void setIsApprentice(String isApprentice) {
        this.isApprentice = isApprentice;
    }

    public int getActCnt() {
        return actCnt;
    }

    public void setActCnt(int actCnt) {
        this.actCnt = actCnt;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }

    public int getFocusCnt() {
        return focusCnt;
    }

    public void setFocusCnt(int focusCnt) {
        this.focusCnt = focusCnt;
    }
}
