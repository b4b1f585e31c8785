/*
 * Carries one list item's fields and implements Parcelable, so an instance can be written into a
 * Parcel and rebuilt from it. writeToParcel writes all 19 fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order; CREATOR is how the Android
 * framework reaches that constructor. The rest is getters, setters, an empty constructor and one
 * that sets every field except url.
 */
package com.ralvotix.hk.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InfolistBean implements Parcelable {

    private String uuid;
    private String classfiyName;
    private String titleZh;
    private String mediaNameZh;
    private String pubdate;
    private int opinionValue;
    private String mediaUrl;
    private long pubTime;
    private String abstractZh;
    private int picTotal;
    private String codeName;
    private int atdCnt;
    private int cmtCnt;
    private String pubStr;
    /**
     * Written with writeStringList and read with createStringArrayList, so after a round trip the
     * list is an ArrayList whatever list type was set, and a null list comes back null.
     */
    private List<String> littleUrls;
    private String videoPic;
    private String videoTime;
    private String url;
    /**
     * headUrl is public; it is written to the parcel last and read back last.
     */
    public String  headUrl;

    /**
     * Parameter order differs from field order, with headUrl first, and url is not taken, so it
     * stays null until setUrl is called.
     */
    public InfolistBean(String headUrl
            , String uuid, String classfiyName
            , String titleZh, String mediaNameZh
            , String pubdate, int opinionValue, String mediaUrl
            , long pubTime, String abstractZh, int picTotal, String codeName
            , int atdCnt, int cmtCnt, String pubStr, List<String> littleUrls
            , String videoPic, String videoTime) {
        this.headUrl = headUrl;
        this.uuid = uuid;
        this.classfiyName = classfiyName;
        this.titleZh = titleZh;
        this.mediaNameZh = mediaNameZh;
        this.pubdate = pubdate;
        this.opinionValue = opinionValue;
        this.mediaUrl = mediaUrl;
        this.pubTime = pubTime;
        this.abstractZh = abstractZh;
        this.picTotal = picTotal;
        this.codeName = codeName;
        this.atdCnt = atdCnt;
        this.cmtCnt = cmtCnt;
        this.pubStr = pubStr;
        // The caller's list reference is stored as given, so later changes to that list show
        // through this bean.
        this.littleUrls = littleUrls;
        this.videoPic = videoPic;
        this.videoTime = videoTime;
    }

    /**
     * Leaves every String and the list null and every number at 0.
     */
    public InfolistBean() { }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getClassfiyName() {
        return classfiyName;
    }

    public void setClassfiyName(String classfiyName) {
        this.classfiyName = classfiyName;
    }

    public String getTitleZh() {
        return titleZh;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }

    public String getMediaNameZh() {
        return mediaNameZh;
    }

    public void setMediaNameZh(String mediaNameZh) {
        this.mediaNameZh = mediaNameZh;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public int getOpinionValue() {
        return opinionValue;
    }

    public void setOpinionValue(int opinionValue) {
        this.opinionValue = opinionValue;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public String getAbstractZh() {
        return abstractZh;
    }

    public void setAbstractZh(String abstractZh) {
        this.abstractZh = abstractZh;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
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

    public void setCmtCnt(int cmtCnt) {
        this.cmtCnt = cmtCnt;
    }

    public String getPubStr() {
        return pubStr;
    }

    public void setPubStr(String pubStr) {
        this.pubStr = pubStr;
    }

    public List<String> getLittleUrls() {
        return littleUrls;
    }

    public void setLittleUrls(List<String> littleUrls) {
        this.littleUrls = littleUrls;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: each write must pair with a read of the same type at
        // the same position in InfolistBean(Parcel), or every later field is read from the wrong
        // data. For example, moving only dest.writeInt(this.opinionValue) after mediaUrl would
        // make readInt and readString consume each other's values.
        dest.writeString(this.uuid);
        dest.writeString(this.classfiyName);
        dest.writeString(this.titleZh);
        dest.writeString(this.mediaNameZh);
        dest.writeString(this.pubdate);
        dest.writeInt(this.opinionValue);
        dest.writeString(this.mediaUrl);
        dest.writeLong(this.pubTime);
        dest.writeString(this.abstractZh);
        dest.writeInt(this.picTotal);
        dest.writeString(this.codeName);
        dest.writeInt(this.atdCnt);
        dest.writeInt(this.cmtCnt);
        dest.writeString(this.pubStr);
        dest.writeStringList(this.littleUrls);
        dest.writeString(this.videoPic);
        dest.writeString(this.videoTime);
        // url and then headUrl are written last and are read last in the Parcel constructor.
        dest.writeString(this.url);
        dest.writeString(this.headUrl);
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a new field must be added at
     * the same position in both methods.
     */
    protected InfolistBean(Parcel in) {
        this.uuid = in.readString();
        this.classfiyName = in.readString();
        this.titleZh = in.readString();
        this.mediaNameZh = in.readString();
        this.pubdate = in.readString();
        this.opinionValue = in.readInt();
        this.mediaUrl = in.readString();
        this.pubTime = in.readLong();
        this.abstractZh = in.readString();
        this.picTotal = in.readInt();
        this.codeName = in.readString();
        this.atdCnt = in.readInt();
        this.cmtCnt = in.readInt();
        this.pubStr = in.readString();
        this.littleUrls = in.createStringArrayList();
        this.videoPic = in.readString();
        this.videoTime = in.readString();
        this.url = in.readString();
        this.headUrl = in.readString();
    }

    /**
     * The framework calls createFromParcel when unparcelling, and newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<InfolistBean> CREATOR = new Creator<InfolistBean>() {
        @Override
        public InfolistBean createFromParcel(Parcel source) {
            return new InfolistBean(source);
        }

        @Override
        public InfolistBean[] newArray(int size) {
            return new InfolistBean[size];
        }
    };
}
