/*
 * Holds the ids and page counter for a topic details screen and turns refresh calls into WttModel
 * requests. Each request posts its result to one of three public LiveData fields. Callers set the
 * ids first and call setLoadDetailsFinish once the details arrive, because which request runs next
 * depends on that flag and on which ids are non-empty.
 */
package com.ralvotix.hk.app.ui.wtt.mvp;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.ralvotix.hk.app.bean.BaseResponse;
import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.bean.TopicCommentBean;
import com.ralvotix.hk.app.ui.wtt.bar.Response;

public class TopicDetailsViewModel extends ViewModel {

    private int mPageNo = 0;


    private String mUuid;
    private String mCmId;
    private String mTopicId;

    private boolean loadFinish = false;

    public void onRefreshTop() {
        // A top refresh restarts at page 1, while a bottom refresh increments the page, so a first
        // bottom call from the initial 0 also asks for page 1.
        mPageNo = 1;
        loadData();
    }

    public void onRefreshBottom() {
        mPageNo++;
        loadData();
    }

    private WttModel mWtt = new WttModel();

    // picks the request by which id has been set and whether the details are already loaded
    private void loadData() {
        if (!TextUtils.isEmpty(mUuid) && !loadFinish) {
            mWtt.findNewCommentsList(mPageNo, mUuid, mCommentListLiveData);
        } else if (!TextUtils.isEmpty(mCmId)) {
            // The cm id wins over the topic id whenever the uuid branch is skipped, and this
            // request passes no page number.
            mWtt.findNewComments(mCmId, mTopicCommentLiveData);
        } else if (!TextUtils.isEmpty(mTopicId)) {
            if (loadFinish) {
                mWtt.findNewCommentsList(mPageNo, mUuid, mCommentListLiveData);
            } else {
                mWtt.getTopicById(mPageNo, mTopicId, mTopicByIdLiveData);
            }
        }

    }

    public MutableLiveData<Response<TopicCommentBean>> mCommentListLiveData = new MutableLiveData<>();
    public MutableLiveData<Response<TopicCommentBean>> mTopicCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<Response<BaseResponse<TopicBean>>> mTopicByIdLiveData = new MutableLiveData<>();

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public void setCmid(String cmid) {
        mCmId = cmid;
    }

    public void setLoadDetailsFinish() {
        loadFinish = true;
    }
}
