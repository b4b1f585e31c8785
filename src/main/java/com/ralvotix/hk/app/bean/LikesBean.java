package com.ralvotix.hk.app.bean;

/**
 * One user who liked a comment; Gson fills it by key name.
 */
public class LikesBean {

    /**
     * Only headUrl is read; Gson ignores any other keys in the reply.
     */
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}
