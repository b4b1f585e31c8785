/*
 * Carries one comment from a reply, or from fields filled by hand, into a Parcel and back.
 * writeToParcel and the Parcel constructor handle the same eleven fields in the same order and
 * with the same types. CREATOR is how Android rebuilds the object, so all three must change
 * together. likeCount and repCount are ints and cmtUnix is a long, so a missing JSON value becomes
 * 0.
 */
package com.ralvotix.hk.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article comment, filled by Gson or by hand from the same keys. likeStatus is "1" when the
 * current user liked it. Parcelable so a screen can hand it to the comment detail.
 */
public class CommentBean implements Parcelable {

    private String id;
    private String cmtText;
    private String cmtTime;
    private long cmtUnix;
    private int likeCount;
    private String likeStatus;
    private int repCount;
    private String userId;
    private String userName;
    private String userTag;
    private String headUrl;

    /**
     * Gson and code that fills a comment by hand start from this empty object, with every String
     * null and every number 0.
     */
    public CommentBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCmtText() {
        return cmtText;
    }

    public void setCmtText(String cmtText) {
        this.cmtText = cmtText;
    }

    public String getCmtTime() {
        return cmtTime;
    }

    public void setCmtTime(String cmtTime) {
        this.cmtTime = cmtTime;
    }

    public long getCmtUnix() {
        return cmtUnix;
    }

    public void setCmtUnix(long cmtUnix) {
        this.cmtUnix = cmtUnix;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getRepCount() {
        return repCount;
    }

    public void setRepCount(int repCount) {
        this.repCount = repCount;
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

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in this same order.
        dest.writeString(this.id);
        dest.writeString(this.cmtText);
        dest.writeString(this.cmtTime);
        // writeLong and writeInt are matched by readLong and readInt in the constructor; writing
        // an int where a long is read would misalign every field after it.
        dest.writeLong(this.cmtUnix);
        dest.writeInt(this.likeCount);
        dest.writeString(this.likeStatus);
        dest.writeInt(this.repCount);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userTag);
        dest.writeString(this.headUrl);
    }

    /**
     * Protected, so outside code rebuilds a comment only through CREATOR. If likeStatus and
     * repCount swapped places here, the String read would land on an int slot and every later
     * field would shift.
     */
    protected CommentBean(Parcel in) {
        this.id = in.readString();
        this.cmtText = in.readString();
        this.cmtTime = in.readString();
        this.cmtUnix = in.readLong();
        this.likeCount = in.readInt();
        this.likeStatus = in.readString();
        this.repCount = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userTag = in.readString();
        this.headUrl = in.readString();
    }

    /**
     * Android looks up this public static field by name when it unparcels a CommentBean, so it
     * must keep this name and these modifiers.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            // Gives Parcel a typed CommentBean array for reading arrays of comments.
            return new CommentBean[size];
        }
    };
}
