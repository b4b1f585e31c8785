/*
 * Holds one search-result article for display; keywordsZh and littleUrls stay null when the reply
 * lacks their keys. Only atdCnt, likeStatus and focusStatus can be changed after parsing, which
 * lets a screen update them in place after the user acts on the article.
 */
package com.ralvotix.hk.app.bean;

import java.util.List;

/**
 * One article as the search reply gives it; Gson maps the JSON keys onto the field names. The
 * status fields hold "1" or "0".
 */
public class ArticleBean {

    private String uuid;
    private String titleZh;
    private String textZh;
    private String url;
    private String mediaNameZh;
    private String mediaUrl;
    private String pubdate;
    private String codeName;
    private List<String> keywordsZh;
    private List<String> littleUrls;
    /**
     * A missing count parses as 0 because the field is a primitive int.
     */
    private int atdCnt;
    private int cmtCnt;
    /**
     * This stays null when the reply has no such key, so a check such as
     * "1".equals(getLikeStatus()) treats it as not liked.
     */
    private String likeStatus;
    private String collectStatus;
    private String focusStatus;

    public String getUuid() {
        return uuid;
    }

    public String getTitleZh() {
        return titleZh;
    }

    public String getTextZh() {
        return textZh;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaNameZh() {
        return mediaNameZh;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getCodeName() {
        return codeName;
    }

    public List<String> getKeywordsZh() {
        return keywordsZh;
    }

    public List<String> getLittleUrls() {
        return littleUrls;
    }

    public int getAtdCnt() {
        return atdCnt;
    }

    public void setAtdCnt(int atdCnt) {
        this.atdCnt = atdCnt;
    }

    public int getCmtCnt() {
        return cmtCnt;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public String getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }
}
