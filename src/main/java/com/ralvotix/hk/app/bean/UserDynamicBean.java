/*
 * Pairs one CommentBean with one InfolistBean, both passed to the only constructor and replaceable
 * through setters; nothing checks them, so either may be null.
 */
package com.ralvotix.hk.app.bean;

public class UserDynamicBean{

    private CommentBean commentBean;

    private InfolistBean infolistBean;


    public UserDynamicBean(CommentBean commentBean, InfolistBean infolistBean){
        this.commentBean = commentBean;
        this.infolistBean = infolistBean;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public InfolistBean getInfolistBean() {
        return infolistBean;
    }

    public void setInfolistBean(InfolistBean infolistBean) {
        this.infolistBean = infolistBean;
    }
}
