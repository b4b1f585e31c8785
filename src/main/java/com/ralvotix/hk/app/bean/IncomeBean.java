/*
 * Holds one ledger entry as a reply gives it, with the amount and the display time kept as the
 * server's text.
 */
package com.ralvotix.hk.app.bean;

/**
 * One line of the points/meibi ledger; changeNum carries its sign as text.
 */
public class IncomeBean {

    private String title;
    private String changeNum;
    private String createTime;
    /**
     * createTimeUnix has a setter but no getter, so it can be filled but not read back through
     * this class.
     */
    private long createTimeUnix;
    private String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeUnix(long createTimeUnix) {
        this.createTimeUnix = createTimeUnix;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
