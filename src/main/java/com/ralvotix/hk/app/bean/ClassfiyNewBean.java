package com.ralvotix.hk.app.bean;

import java.util.List;

/**
 * One user's channels, stored in table CLASSFIY_NEW: likes are the channels shown in order,
 * dislikes the recommended ones not shown.
 */
public class ClassfiyNewBean {

    private String userId;
    /**
     * Both lists are null after the no-argument constructor until they are set.
     */
    private List<String> dislikes;
    private List<String> likes;

    public ClassfiyNewBean() {
    }

    /**
     * The lists are kept as given, not copied, so later changes by the caller show up here.
     */
    public ClassfiyNewBean(String userId, List<String> dislikes, List<String> likes) {
        this.userId = userId;
        this.dislikes = dislikes;
        this.likes = likes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getDislikes() {
        return dislikes;
    }

    public void setDislikes(List<String> dislikes) {
        this.dislikes = dislikes;
    }

    public List<String> getLikes() {
        return likes;
    }

    public void setLikes(List<String> likes) {
        this.likes = likes;
    }
}
