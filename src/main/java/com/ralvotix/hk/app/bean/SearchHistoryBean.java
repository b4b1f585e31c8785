package com.ralvotix.hk.app.bean;

/**
 * One search keyword and when it was last searched; id is given by the database on insert.
 */
public class SearchHistoryBean {

    /**
     * Long rather than long, so null means not yet inserted; the DAO then binds no id and the
     * database assigns one.
     */
    private Long id;
    private String keyword;
    /**
     * time is primitive and its column is NOT NULL; an unset time is saved as 0.
     */
    private long time;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
