package com.ralvotix.hk.app.bean;

/**
 * Channel row of the first channel table; ClassfiyNewBean keeps the user's channels now.
 */
public class ClassfiyBean {

    /**
     * The name is also the table's primary key, so two channels cannot share a name.
     */
    private String name;

    public ClassfiyBean() {
    }

    public ClassfiyBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
