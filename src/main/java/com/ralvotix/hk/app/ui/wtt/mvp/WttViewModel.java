/*
 * Holds paging and filter state for one of two list feeds and forwards each load to WttModel along
 * with a LiveData that receives the result. setTrendsUserId selects the topic feed, and initNotice
 * selects the followed-user feed and creates and observes that feed's LiveData. loadData passes
 * whatever those setters last stored, so they should run before onRefreshTop or onRefreshBottom.
 */
package com.ralvotix.hk.app.ui.wtt.mvp;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.bean.TopicUserBean;
import com.ralvotix.hk.app.ui.wtt.bar.Response;

public class WttViewModel extends ViewModel {

    /**
     * Selects the feed loadData queries: 0 for topics, 1 for followed users; any other value makes
     * a refresh do nothing.
     */
    private int mLiveDataTag = 0;


    private int followType = 0;
    private String mNoticeUserId;
    private int mPageNo = 1;

    private WttModel mWtt = new WttModel();
    private MutableLiveData<Response<TopicUserBean>> mNoticeUserLiveData;

    public MutableLiveData<Response<TopicBean>> mTopicLiveData = new MutableLiveData<>();


    public void onRefreshTop() {
        mPageNo = 1;
        loadData();
    }

    public void onRefreshBottom() {
        // Each call asks for the page after the last one requested, so two bottom refreshes after
        // a top refresh request page 3.
        mPageNo++;
        loadData();
    }


    private void loadData() {
        if (mLiveDataTag == 0) {
            // newFollow comes from setType and is true only when the type passed was 1.
            mWtt.getTopicNotice(newFollow, mPageNo, mTrendsUserId, mTopicLiveData);
        } else if (mLiveDataTag == 1) {
            mWtt.findNewFollowList(followType, mNoticeUserId, mPageNo, mNoticeUserLiveData);
        }

    }

    private String mTrendsUserId;

    private boolean newFollow;

    /**
     * 动态
     */
    public void setTrendsUserId(String trendsUserId) {
        mLiveDataTag = 0;
        this.mTrendsUserId = trendsUserId;
    }


    public void setType(int fType) {
        if (fType == 1) {
            newFollow = true;
        } else {
            newFollow = false;
        }
    }


    /**
     * 关注用户
     */
    public void initNotice( int type, String userId, LifecycleOwner owner, Observer<Response<TopicUserBean>> observer){
        followType = type;
        mNoticeUserId = userId;
        mLiveDataTag = 1;
        // A fresh LiveData is made on each call, so observers attached by earlier calls stop
        // receiving results.
        mNoticeUserLiveData = new MutableLiveData<>();
        mNoticeUserLiveData.observe(owner, observer);
    }



}
