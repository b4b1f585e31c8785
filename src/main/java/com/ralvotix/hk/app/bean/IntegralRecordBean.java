/*
 * Holds one rewarded-action record as six string fields, with a getter and setter for each. It has
 * a no-argument constructor and one that sets every field. Nothing is checked or derived, so any
 * value, null included, is kept as given.
 */
package com.ralvotix.hk.app.bean;

/**
 * A rewarded action stored in table RECORD, so the same action is not rewarded twice a day.
 */
public class IntegralRecordBean {

    /**
     * The class never generates this key; it holds whatever the caller or the constructor passes.
     */
    private String id;
    private String infoType;
    private String recodId;
    private String actionType;
    private String userId;
    /**
     * Stored as plain text and never parsed here, so any comparison of days works on whatever
     * string the caller wrote.
     */
    private String date;

    public IntegralRecordBean() {
    }

    public IntegralRecordBean(String id, String infoType, String recodId, String actionType,
                              String userId, String date) {
        this.id = id;
        this.infoType = infoType;
        this.recodId = recodId;
        this.actionType = actionType;
        this.userId = userId;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getRecodId() {
        return recodId;
    }

    public void setRecodId(String recodId) {
        this.recodId = recodId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
