/*
 * Carries the state and result of one network request for an observer. The action starts as start,
 * moves to finish when data or a data list is stored, and moves to error when a throwable is
 * stored. Each setter returns the same object so calls can be chained, and isSuccess records
 * whether the last setter stored data.
 */
package com.ralvotix.hk.app.ui.wtt.bar;

import java.util.List;

/**
 * @Description : 网络请求结果的回调对象
 */
public class Response<T> {

    public static final int PAGE_SIZE = 10;

    /**
     * -1 网络请求异常回调
     * 1  网络请求开始
     * 2  网络请求完成
     */
    public static final int ACTION_ERROR = -1;
    public static final int ACTION_START = 1;
    public static final int ACTION_FINISH = 2;

    /**
     * A fresh Response reports a request in progress until one of the setters runs.
     */
    private int action = ACTION_START; // 默认发起网络请求
    public boolean isSuccess;

    private int pageNo; // 当前页数 pageNo == 1 是首页
    private int totals; // 总数
    private T data;
    private List<T> dataList;
    public Throwable e; // 异常

    public boolean isFirstPage() {
        return pageNo == 1;
    }

    public int getAction() {
        return action;
    }

    public int getTotals() {
        return totals;
    }

    public T getData() {
        return data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Response<T> setAction(int action) {
        this.isSuccess = false;
        this.action = action;
        return this;
    }

    public Response<T> setError(Throwable e) {
        this.isSuccess = false;
        this.e = e;
        this.action = ACTION_ERROR;
        return this;
    }

    public Response<T> setData(T data) {
        // Defaults to page 1, so isFirstPage() returns true for single-object results.
        return setData(data, 1);
    }

    public Response<T> setData(T data, int pageNo) {
        this.isSuccess = true;
        this.data = data;
        this.pageNo = pageNo;
        this.action = ACTION_FINISH;
        return this;
    }

    public Response<T> setDataList(List<T> dataList, int pageNo, int totals) {
        this.isSuccess = true;
        this.dataList = dataList;
        this.pageNo = pageNo;
        this.totals = totals;
        this.action = ACTION_FINISH;
        return this;
    }

}
