/*
 * Generic message carried by RxBus, made of an untyped content payload plus an int code and a
 * string URI. The code and URI default to EMPTY and EMPTY_URI when a constructor leaves them
 * unset.
 */
package com.ralvotix.hk.app.rxutils;

public class RxEventMsg<T> {

    public static final int EMPTY = 0;

    public static final String EMPTY_URI = "";

    public RxEventMsg() {

    }

    public RxEventMsg(int code) {
        this.code = code;
    }

    public RxEventMsg(int code, T content) {
        this.code = code;
        this.content = content;
    }

    public RxEventMsg(int code, String uri) {
        this.code = code;
        this.uri = uri;
    }

    public RxEventMsg(int code, String uri, T content) {
        this.code = code;
        this.uri = uri;
        this.content = content;
    }

    public RxEventMsg(T content) {
        this.content = content;
    }

    public RxEventMsg(String uri) {
        this.uri = uri;
    }

    public RxEventMsg(String uri, T content) {
        this.uri = uri;
        this.content = content;
    }

    public int code = EMPTY;

    public String uri = EMPTY_URI;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @SuppressWarnings("unchecked")
    public <E> E getContent() {
        return (E) content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public T content;
}
