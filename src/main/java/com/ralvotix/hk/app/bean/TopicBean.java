/*
 * Carries one feed item: author details, media source, publish time in several forms, text and
 * title, analysis fields such as keywords and locations, counters, thumbnails, and like and follow
 * status. Apart from plain accessors, it derives two kind checks from stored fields,
 * isForwardTopic and isVideoTopic, and turns the like and follow status strings into booleans. The
 * share, comment and like counters have no setters, and the three op methods adjust them in place.
 * Public fields beside the data hold list position and display state. Every field type is
 * serializable, so Serializable carries the whole object, those public fields included.
 */
package com.ralvotix.hk.app.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicBean implements Serializable {

    private String userId;
    private String userName;
    private String userTag;
    private String headUrl;
    private String mediaNameZh;
    private String mediaUrl;
    private String mediaLevel;
    private String pubdate;
    /**
     * Each time form here is set on its own; nothing in this class keeps pubTime, pubdate and the
     * day, hour and minute strings consistent with one another.
     */
    private long pubTime;
    private String pubDay;
    private String pubHour;
    private String pubMinute;
    /**
     * 地址
     */
    private String url;
    private String textZh;
    /**
     * Has only a getter in this class; any non-empty value makes isForwardTopic return true.
     */
    private String textUal;
    private String finger;
    private String MainDescribes;
    private String POStagging;
    private String keywords;
    private String longitude;
    private String latitude;
    private String location_landmark;
    private String contain_person;
    private String contain_location;
    private String contain_organization;
    private String opinionValue;
    private String codeName;
    private String languageCode;
    /**
     * The like, comment and share counters have getters but no setters, so opLike, opComment and
     * opShare are the only methods in this class that change them.
     */
    private int atdCnt;
    private int cmtCnt;
    private int transfer;
    private int view;
    private String viewpoint_list;
    private String uuid;
    private String subjectId;
    private String classfiy;
    private String keywordsZh;
    private String abstractZh;
    /**
     * 全部图组内容技术
     */
    private int picTotal;
    private String titleZh;
    /**
     * Compared as text: only the exact value "3" marks a forward in isForwardTopic, and no other
     * value is examined in this class.
     */
    private String newType;
    /**
     * A non-empty value here is the only thing that makes isVideoTopic return true.
     */
    private String videoPic;

    /**
     * 缩略图
     */
    private ArrayList<String> littleUrls;
    // 点赞状态
    private String NewFabulousStatus;
    // 关注状态
    private String NewFollowStatus;
    /**
     * Public flags with no accessors, read and written directly as fields; both start false and
     * are serialized along with the topic data.
     */
    public boolean mCanDelete = false;
    public boolean mIsDetails = false;

    // 内容行数缓存，-1 表示尚未计算
    public int mCacheConLines = -1;
    /**
     * Starts at 4 and, like the line count above it, is a plain public field that no method in
     * this class reads or changes.
     */
    public int mCacheConLinesMaxCur = 4;

    public int mIndex;  // 列表中当前位置
    public int mType;   // 列表类型

    public String getVideoPic() {
        return videoPic;
    }

    /**
     * True when textUal has text or newType is exactly "3"; either condition alone is enough. For
     * example, textUal null with newType "3" gives true, while textUal "" with newType "1" gives
     * false, because TextUtils.isEmpty treats null and the empty string alike.
     */
    public boolean isForwardTopic() {

        if ((!TextUtils.isEmpty(textUal)) || ("3".equals(newType))) {
            return true;
        }
        return false;
    }

    /**
     * Decided only by videoPic being non-null and non-empty; mediaUrl, newType and picTotal play
     * no part.
     */
    public boolean isVideoTopic() {
        if (!TextUtils.isEmpty(videoPic)) {
            return true;
        }
        return false;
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

    public String getViewpoint_list() {
        return viewpoint_list;
    }

    public void setViewpoint_list(String viewpoint_list) {
        this.viewpoint_list = viewpoint_list;
    }

    public String getTextZh() {
        return textZh;
    }

    public void setTextZh(String textZh) {
        this.textZh = textZh;
    }

    public String getMainDescribes() {
        return MainDescribes;
    }

    public void setMainDescribes(String mainDescribes) {
        MainDescribes = mainDescribes;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPOStagging() {
        return POStagging;
    }

    public void setPOStagging(String POStagging) {
        this.POStagging = POStagging;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation_landmark() {
        return location_landmark;
    }

    public void setLocation_landmark(String location_landmark) {
        this.location_landmark = location_landmark;
    }

    public String getMediaNameZh() {
        return mediaNameZh;
    }

    public void setMediaNameZh(String mediaNameZh) {
        this.mediaNameZh = mediaNameZh;
    }

    public String getMediaLevel() {
        return mediaLevel;
    }

    public void setMediaLevel(String mediaLevel) {
        this.mediaLevel = mediaLevel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getAtdCnt() {
        return atdCnt;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getCmtCnt() {
        return cmtCnt;
    }

    public int getTransfer() {
        return transfer;
    }

    public String getContain_location() {
        return contain_location;
    }

    public void setContain_location(String contain_location) {
        this.contain_location = contain_location;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getClassfiy() {
        return classfiy;
    }

    public void setClassfiy(String classfiy) {
        this.classfiy = classfiy;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }


    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    public String getPubDay() {
        return pubDay;
    }

    public void setPubDay(String pubDay) {
        this.pubDay = pubDay;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getContain_person() {
        return contain_person;
    }

    public void setContain_person(String contain_person) {
        this.contain_person = contain_person;
    }

    public String getOpinionValue() {
        return opinionValue;
    }

    public void setOpinionValue(String opinionValue) {
        this.opinionValue = opinionValue;
    }

    public String getPubHour() {
        return pubHour;
    }

    public void setPubHour(String pubHour) {
        this.pubHour = pubHour;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getContain_organization() {
        return contain_organization;
    }

    public void setContain_organization(String contain_organization) {
        this.contain_organization = contain_organization;
    }

    public String getPubMinute() {
        return pubMinute;
    }

    public void setPubMinute(String pubMinute) {
        this.pubMinute = pubMinute;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public String getTitleZh() {
        return titleZh;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }

    public String getKeywordsZh() {
        return keywordsZh;
    }

    public void setKeywordsZh(String keywordsZh) {
        this.keywordsZh = keywordsZh;
    }

    public String getAbstractZh() {
        return abstractZh;
    }

    public void setAbstractZh(String abstractZh) {
        this.abstractZh = abstractZh;
    }

    public String getNewType() {
        return newType;
    }

    public void setNewType(String newType) {
        this.newType = newType;
    }

    public ArrayList<String> getLittleUrls() {
        return littleUrls;
    }

    public void setLittleUrls(ArrayList<String> littleUrls) {
        this.littleUrls = littleUrls;
    }

    /**
     * Only the exact string "1" counts as liked; null, "0" or any other text gives false, and
     * isNewAttention below applies the same rule to the follow status.
     */
    public boolean isNewLike() {
        return "1".equals(NewFabulousStatus);
    }

    public boolean isNewAttention() {
        return "1".equals(NewFollowStatus);
    }

    public void setNewFollowStatus(String newFollowStatus) {
        this.NewFollowStatus = newFollowStatus;
    }

    // 设置最新点赞状态
    public void setNewFabulousStatus(String newFabulousStatus) {
        this.NewFabulousStatus = newFabulousStatus;
    }

    /**
     * Adds delta to the share count, so pass 1 to count a share and -1 to undo one; there is no
     * lower bound or overflow check.
     */
    public void opShare(int delta){
        transfer+=delta;
    }
    /**
     * Adds delta to cmtCnt with the same unchecked arithmetic as opShare, so getCmtCnt shows the
     * change at once; for example, 5 with delta -1 becomes 4.
     */
    public void opComment(int delta){
        cmtCnt+=delta;
    }
    /**
     * Adds delta to atdCnt, the value getAtdCnt returns; for example, 10 with delta 1 becomes 11.
     * The like count and the like status are stored separately, and neither this method nor
     * setNewFabulousStatus changes the other.
     */
    public void opLike(int delta){
        atdCnt+=delta;
    }


    public String getTextUal() {
        return textUal;
    }

    /**
     * articleId is declared below and has no setter in this class, so it stays null unless
     * something writes the field directly.
     */
    public String getArticleId() {
        return articleId;
    }

    private String articleId;

}
