/*
 * Holds one sign-in record as plain fields with getters and setters: an action time kept as text
 * and as a long, counts of consecutive and broken days, an awakened flag, and two text markers for
 * today and yesterday. No method checks, converts or derives any value.
 */
package com.ralvotix.hk.app.bean;

public class SignBean {
    // ----- meitu_page ----- begin
    private String createTime;

    private long createTimeUnix;
    // 连续signDaies天数
    private int signDaies;
    // 中断unsignDaies天数
    private int unsignDaies;
    // 是否唤醒
    private boolean isAwaken;
    // 今日是否邀请徒弟完成签到
    private String isToday;
    // 昨日是否邀请徒弟完成签到
    private String isYesterday;
    // ----- meitu_page ----- end

    /**
     * 获取行动时间
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置行动时间
     * @param createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeUnix() {
        return createTimeUnix;
    }

    public void setCreateTimeUnix(long createTimeUnix) {
        this.createTimeUnix = createTimeUnix;
    }

    public int getSignDaies() {
        return signDaies;
    }

    public void setSignDaies(int signDaies) {
        this.signDaies = signDaies;
    }

    public int getUnsignDaies() {
        return unsignDaies;
    }

    public void setUnsignDaies(int unsignDaies) {
        this.unsignDaies = unsignDaies;
    }

    /**
     * Returns the stored boolean, which is false until setIsAwaken is called.
     */
    public boolean isIsAwaken() {
        return isAwaken;
    }

    public void setIsAwaken(boolean isAwaken) {
        this.isAwaken = isAwaken;
    }

    /**
     * Returned as stored text rather than a boolean, so callers compare strings; it is null until
     * set.
     */
    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public String getIsYesterday() {
        return isYesterday;
    }

    public void setIsYesterday(String isYesterday) {
        this.isYesterday = isYesterday;
    }
}
