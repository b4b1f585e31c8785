package com.ralvotix.hk.app.bean;

/**
 * One followed item, a media (type "media") or a user (type "users"), with its name and picture.
 */
public class FocusListBean {

    private String id;
    private String name;
    private String url;
    /**
     * Compare type with "media" or "users" to tell the two kinds apart.
     */
    private String type;

    /**
     * id has no getter, so nothing reads it back through this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
