package com.ralvotix.hk.app.bean;

/**
 * Plain data holder for one apprentice entry; every field stays null or zero until a setter
 * assigns it.
 */
public class PrenticeBean {
    private String meituUserName;

    private String meituId;

    private String meituUserTag;

    private String meituHeadUrl;

    /**
     * Kept as a String, so getWakeStatus returns whatever text was stored rather than a boolean.
     */
    private String wakeStatus;

    private String createTime;

    private long createTimeUnix;

    /**
     * Public and starts at 0; nothing in this class reads or changes it.
     */
    public int opType = 0;

    /**
     * 获取徒弟名字
     * @return
     */
    public String getMeituUserName() {
        return meituUserName;
    }

    /**
     * 设置徒弟名字
     * @param meituUserName
     */
    public void setMeituUserName(String meituUserName) {
        this.meituUserName = meituUserName;
    }

    /**
     * 获取徒弟Id
     * @return
     */
    public String getMeituId() {
        return meituId;
    }

    /**
     * 设置徒弟Id
     * @param meituId
     */
    public void setMeituId(String meituId) {
        this.meituId = meituId;
    }

    /**
     * 获取徒弟标签
     * @return
     */
    public String getMeituUserTag() {
        return meituUserTag;
    }

    /**
     * 设置徒弟标签
     * @param meituUserTag
     */
    public void setMeituUserTag(String meituUserTag) {
        this.meituUserTag = meituUserTag;
    }

    /**
     * 获取徒弟头像
     * @return
     */
    public String getMeituHeadUrl() {
        return meituHeadUrl;
    }

    /**
     * 设置徒弟头像
     * @param meituHeadUrl
     */
    public void setMeituHeadUrl(String meituHeadUrl) {
        this.meituHeadUrl = meituHeadUrl;
    }

    /**
     * 获取徒弟是否唤醒
     * @return
     */
    public String getWakeStatus() {
        return wakeStatus;
    }

    /**
     * 设置徒弟是否唤醒
     * @param wakeStatus
     */
    public void setWakeStatus(String wakeStatus) {
        this.wakeStatus = wakeStatus;
    }

    /**
     * 获取徒弟行动时间
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置徒弟行动时间
     * @param createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * Held apart from the createTime text; nothing here keeps the two in step.
     */
    public long getCreateTimeUnix() {
        return createTimeUnix;
    }

    public void setCreateTimeUnix(long createTimeUnix) {
        this.createTimeUnix = createTimeUnix;
    }

}
