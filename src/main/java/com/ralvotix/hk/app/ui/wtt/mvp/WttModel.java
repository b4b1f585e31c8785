/*
 * Builds and sends JSON requests for a topic feed: publishing, forwarding and deleting topics,
 * following users, comments and replies, likes named "fabulous", and image or file uploads. Every
 * request wraps per-call fields in a "message" object beside the shared "head" data, turns it into
 * a body with createRequest, and posts it through sendPost, which works on the IO scheduler and
 * calls back on the Android main thread. Write calls report through a StatusCallback built by
 * getOpListener, while read calls post a Response, or null, into the caller's MutableLiveData.
 * Uploads run in two stages: bytes are read or compressed first, then getFileByte passes them to
 * uploadData, whose reply getUploadObserver turns into an UploadCallback.
 */
package com.ralvotix.hk.app.ui.wtt.mvp;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.ralvotix.hk.app.bean.BaseResponse;
import com.ralvotix.hk.app.bean.BaseResponseList;
import com.ralvotix.hk.app.bean.TopicBean;
import com.ralvotix.hk.app.bean.TopicCommentBean;
import com.ralvotix.hk.app.bean.TopicUserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.WTTApi;
import com.ralvotix.hk.app.model.BaseModel;
import com.ralvotix.hk.app.ui.wtt.bar.Response;
import com.ralvotix.hk.app.ui.wtt.bar.Status;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Request methods read state inherited from BaseModel each time they run: mGson, the current user
 * bean, the located city mLocCity, the shared head data mPubHeadData and mPageSize, so their
 * current values at call time are what gets sent.
 */
public class WttModel extends BaseModel {

    /**
     * 操作成功、失败的回调接口
     */
    public interface StatusCallback {
        /**
         * Runs on the main thread, because sendPost observes on AndroidSchedulers.mainThread(), so
         * an implementation can update views directly.
         */
        void opSuccess();

        /**
         * When the server returns a non-successful Status with non-empty text, that text has
         * already been shown as a short toast by the time this runs.
         */
        void opFailed();
    }

    /**
     * On a successful upload the order is onUploadStart, then onUploadSuccess. An empty path, a
     * null bitmap or an error while reading or compressing calls onUploadFailed without
     * onUploadStart ever being called.
     */
    public interface UploadCallback {
        void onUploadStart();

        /**
         * Receives the newUrl field of the Status the upload endpoint returns, passed on
         * unchanged.
         */
        void onUploadSuccess(String newUrl);

        void onUploadFailed();
    }

    /**
     * Turns the raw string reply from sendPost into a StatusCallback result. A network error or a
     * blank body means failure, and any other body is parsed as Status, whose isOpSuccess decides.
     * onCompleted does nothing, so the callback fires once for each reply.
     */
    @NonNull
    private Observer<String> getOpListener(StatusCallback eventCallback) {
        return new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eventCallback.opFailed();
            }

            @Override
            public void onNext(String s) {
                // A blank reply fails at once and is never handed to Gson.
                if (StringUtils.isSpace(s)) {
                    eventCallback.opFailed();
                } else {
                    // If Gson throws on malformed JSON here, RxJava 1's safe subscriber sends the
                    // exception to onError, which also ends in opFailed.
                    Status status = mGson.fromJson(s, Status.class);
                    if (status.isOpSuccess()) {
                        eventCallback.opSuccess();
                    } else {
                        // The user sees the server's own status message, if there is one. An empty
                        // status shows nothing and the caller is told only that the call failed.
                        if (!TextUtils.isEmpty(status.getStatus())) ToastUtils.showShort(status.getStatus());
                        eventCallback.opFailed();
                    }
                }
            }
        };
    }

    /**
     * Every JSON call in this class goes through here. The WTTApi proxy comes from RetrofitWrapper
     * through its cerate method, the full URL is BASE_URL plus the action path such as
     * "topic/add", and the request runs on the IO scheduler. The observer receives its callbacks
     * on the main thread.
     */
    private void sendPost(String action, RequestBody body, Observer<String> observer) {
        RetrofitWrapper.getInstance()
                .cerate(WTTApi.class)
                .publicRequest(RetrofitWrapper.BASE_URL + action, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Forwarding a topic sends topicId as articleId and puserId for the author of the forwarded
     * topic. forwardedText goes under textUal. A null or empty videoPicUrl is sent as an empty string
     * rather than omitted.
     */
    public void topicForward(String content, List<String> imgUrls, String forwardedText,
                             String videoPicUrl, String puserId, String topicId, StatusCallback eventCallback) {
        // Every body here has the shape {"head": mPubHeadData, "message": {...}}, and only the
        // fields inside message change from one action to another.
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("puserId", puserId);
            jsonObject.put("textUal", forwardedText);
            jsonObject.put("textZh", content);
            // The location is not an argument. It is whatever city the model holds at the moment
            // of the call.
            jsonObject.put("location", mLocCity);
            if (TextUtils.isEmpty(videoPicUrl)) {
                jsonObject.put("videoPic", "");
            } else {
                jsonObject.put("videoPic", videoPicUrl);
            }
            // The URL list is copied into a JSON array of strings, so an empty list is sent as [].
            jsonObject.put("pictures", new JSONArray(imgUrls));

            // The four author fields, userId, userName, userTag and headUrl, are copied from the
            // current user bean at call time. The same group appears in most of the requests
            // below.
            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        // Through getOpListener the caller learns only success or failure, not the id or content
        // of the stored forward.
        sendPost("topic/saveNewForward", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * Publishes a new topic. The videoPicUrl argument is stored under videoPic, and empty is sent as
     * "".
     */
    public void topicPublish(String content, List<String> imgUrls, String videoPicUrl,
                             StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("textZh", content);
            jsonObject.put("location", mLocCity);
            // Apart from the endpoint, this message differs from topicForward only in having no
            // articleId, puserId or textUal.
            jsonObject.put("pictures", new JSONArray(imgUrls));
            if (TextUtils.isEmpty(videoPicUrl)) {
                jsonObject.put("videoPic", "");
            } else {
                jsonObject.put("videoPic", videoPicUrl);
            }

            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/add", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * Sends just the topic id, as uuid, and the current user id. Unlike the other topic calls, it
     * posts to the hongkong/deleteDoc action instead of a topic/ path.
     */
    public void topicDelete(String topicId, StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", topicId);
            jsonObject.put("userId", mUserBean.getUserId());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("hongkong/deleteDoc", createRequest(dataObject), getOpListener(eventCallback));

    }


    /**
     * Loads a topic by id from topic/search, with uuid set to the id, newFollow fixed to false,
     * and pageNo with mPageSize for paging. The reply is parsed as BaseResponse<TopicBean> and
     * posted together with pageNo. A blank reply, or one Gson parses to null, posts null.
     */
    public void getTopicById(int pageNo, String topicId, final MutableLiveData<Response<BaseResponse<TopicBean>>> liveData) {

        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", topicId);
            jsonObject.put("newFollow", false);
            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", mPageSize);

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/search", createRequest(dataObject), new Observer<String>() {
            // One Response per request, created with the observer. Both the error path and the
            // success path post the result of calling a setter on it.
            Response<BaseResponse<TopicBean>> response = new Response<>();

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network error observers get a Response that carries the Throwable, not
                // null, so they can tell an error apart from a blank or empty reply.
                liveData.postValue(response.setError(e));
            }

            @Override
            public void onNext(String json) {
                if (StringUtils.isSpace(json)) {
                    // Observers of this LiveData must handle a null value, which is posted for a
                    // blank reply.
                    liveData.postValue(null);
                } else {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson fills BaseResponse with TopicBean objects instead of plain maps.
                    Type type = new TypeToken<BaseResponse<TopicBean>>() {
                    }.getType();

                    BaseResponse<TopicBean> baseResponse = mGson.fromJson(json, type);
                    if (baseResponse != null) {
                        baseResponse.fastCheck();
                        liveData.postValue(response.setData(baseResponse, pageNo));
                    } else {
                        liveData.postValue(null);
                    }
                }
            }
        });
    }

    /**
     * followType is sent on top of the base user fields from createBaseUserInfo, with
     * userId, the user whose list it is. The items are read from NewFollowList together with
     * total, for paging.
     */
    public void findNewFollowList(int followType, String userId, int pageNo, final MutableLiveData<Response<TopicUserBean>> liveData) {

        JSONObject dataObject = new JSONObject();
        try {

            // createBaseUserInfo supplies the starting object. The userId put next replaces any
            // userId it already holds, because JSONObject.put overwrites an existing key, so the
            // list owner wins over the current user.
            JSONObject jsonObject = createBaseUserInfo();
            jsonObject.put("userId", userId);
            jsonObject.put("followType", followType);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", mPageSize);
            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/findNewFollowList", createRequest(dataObject), new Observer<String>() {
            Response<TopicUserBean> response = new Response<>();

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                liveData.postValue(response.setError(e));
            }

            @Override
            public void onNext(String json) {
                if (StringUtils.isSpace(json)) {
                    liveData.postValue(null);
                } else {
                    Type type = new TypeToken<BaseResponseList<TopicUserBean>>() {
                    }.getType();

                    BaseResponseList<TopicUserBean> bean = mGson.fromJson(json, type);
                    if (bean != null) {
                        bean.fastCheck();
                        // Items are read from the NewFollowList field, not from getMessage() as
                        // the other list calls here do.
                        liveData.postValue(response.setDataList(bean.NewFollowList, pageNo, bean.total));
                    } else {
                        liveData.postValue(null);
                    }
                }
            }
        });
    }

    /**
     * Queries the same topic/search endpoint as getTopicById, but with newType "2" and the given
     * newFollow. The items come back as a list. trendsUserId is added only when it is non-empty,
     * so an empty value leaves the key out entirely.
     */
    public void getTopicNotice(boolean newFollow, int pageNo, String trendsUserId, final MutableLiveData<Response<TopicBean>> liveData) {

        JSONObject dataObject = new JSONObject();
        try {

            // No uuid is sent. Together with newType, that is what sets this query apart from
            // getTopicById on the same action.
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(trendsUserId)) jsonObject.put("trendsUserId", trendsUserId);
            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());
            // newType goes out as the string "2", not as a number.
            jsonObject.put("newType", "2");
            jsonObject.put("newFollow", newFollow);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", mPageSize);

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/search", createRequest(dataObject), new Observer<String>() {
            Response<TopicBean> response = new Response<>();

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                liveData.postValue(response.setError(e));
            }

            @Override
            public void onNext(String json) {
                if (StringUtils.isSpace(json)) {
                    liveData.postValue(null);
                } else {
                    Type type = new TypeToken<BaseResponseList<TopicBean>>() {
                    }.getType();

                    BaseResponseList<TopicBean> bean = mGson.fromJson(json, type);
                    if (bean != null) {
                        bean.fastCheck();
                        // setDataList receives the returned list, the requested pageNo and the
                        // server's total count.
                        liveData.postValue(response.setDataList(bean.getMessage(), pageNo, bean.total));
                    } else {
                        liveData.postValue(null);
                    }
                }
            }
        });
    }

    /**
     * Loads one page of comments for a topic. Only articleId and the paging fields are sent, with
     * no user fields. A network error is printed and posts null, so here observers get null for an
     * error as well as for a blank reply, never a Response carrying an error.
     */
    public void findNewCommentsList(int pageNo, String topicId, final MutableLiveData<Response<TopicCommentBean>> liveData) {

        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", mPageSize);

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/findNewCommentsList", createRequest(dataObject), new Observer<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                liveData.postValue(null);
            }

            @Override
            public void onNext(String json) {
                if (StringUtils.isSpace(json)) {
                    liveData.postValue(null);
                } else {
                    Type type = new TypeToken<BaseResponseList<TopicCommentBean>>() {
                    }.getType();

                    BaseResponseList<TopicCommentBean> bean = mGson.fromJson(json, type);
                    bean.fastCheck();
                    // A new Response is built for each reply here, unlike the calls above, which
                    // keep one per request.
                    liveData.postValue(new Response<TopicCommentBean>()
                            .setDataList(bean.getMessage(), pageNo, bean.total));
                }
            }
        });
    }

    /**
     * Loads a single comment by its id, sent as cmtId, together with the current user id. The
     * result is posted as one item through setData, and an error or a blank reply posts null.
     */
    public void findNewComments(String commentId, final MutableLiveData<Response<TopicCommentBean>> liveData) {

        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmtId", commentId);
            jsonObject.put("userId", mUserBean.getUserId());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/findNewComments", createRequest(dataObject), new Observer<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                liveData.postValue(null);
            }

            @Override
            public void onNext(String json) {
                if (StringUtils.isSpace(json)) {
                    liveData.postValue(null);
                } else {
                    Type type = new TypeToken<BaseResponse<TopicCommentBean>>() {
                    }.getType();

                    BaseResponse<TopicCommentBean> bean = mGson.fromJson(json, type);
                    TopicCommentBean topicCommentBean = bean.getMessage();
                    liveData.postValue(new Response<TopicCommentBean>()
                            .setData(topicCommentBean));
                    bean.fastCheck();
                }
            }
        });
    }

    /**
     * Follows another user. The pre* fields carry the followed user's id, name, tag and head URL,
     * and the plain fields carry the current user's.
     */
    public void saveNewFollow(String preUserId, String preUserName,
                              String preUserTag, String preHeadUrl, StatusCallback eventCallback) {

        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("preUserId", preUserId);
            jsonObject.put("preUserName", preUserName);
            jsonObject.put("preUserTag", preUserTag);
            jsonObject.put("preHeadUrl", preHeadUrl);

            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/saveNewFollow", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * Unfollowing needs only the two ids: the target as preUserId and the current user as userId,
     * the same keys that saveNewFollow sends.
     */
    public void deleteNewFollow(String preUserId, StatusCallback eventCallback) {

        JSONObject dataObject = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("preUserId", preUserId);
            jsonObject.put("userId", mUserBean.getUserId());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/deleteNewFollow", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * 保存评论，
     *
     * @param topicId       topicId
     * @param toUserId      topic的创建者
     * @param content       评论内容
     * @param eventCallback 回调
     */
    public void saveNewComments(String topicId, String toUserId, String content, StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("articleId", topicId);
            jsonObject.put("puserId", toUserId);
            jsonObject.put("content", content);

            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());
            // Comment calls send the city under "city", while the topic calls use "location". Both
            // read mLocCity.
            jsonObject.put("city", mLocCity);

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/saveNewComments", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * @param topicId      topic的id
     * @param commentId    评论id
     * @param content      评论内容
     * @param toUserId     回复的userId
     * @param toUserName   回复的username
     * @param toContent    回复的评论的内容
     * @param eventCallback 回调
     */
    public void saveNewCommentsReply(String topicId, String commentId, String content,
                                     String toUserId, String toUserName, String toContent, StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("cmtId", commentId);
            jsonObject.put("content", content);

            // The reply-target fields are sent only when toUserId is non-empty. With an empty
            // toUserId, only cmtId marks what is being answered, and toUserName and toContent are
            // dropped even when they are set.
            if (!TextUtils.isEmpty(toUserId)) {
                jsonObject.put("replyId", toUserId);
                jsonObject.put("replyName", toUserName);
                jsonObject.put("replyContent", toContent);
            }
            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());
            jsonObject.put("city", mLocCity);

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendPost("topic/saveNewCommentsReply", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * articleId and cmtId are always sent. replyId is added as uuid only when non-empty, so an
     * empty replyId leaves the key out entirely.
     */
    public void deleteNewComments(String topicId, String commentId, String replyId, StatusCallback eventCallback) {

        JSONObject dataObject = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("articleId", topicId);
            jsonObject.put("cmtId", commentId);
            if (!TextUtils.isEmpty(replyId)) {
                jsonObject.put("uuid", replyId);
            }
            jsonObject.put("userId", mUserBean.getUserId());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/deleteNewComments", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * Adds a fabulous to a topic, keyed by articleId, and sends the four author fields.
     * deleteNewFabulous sends only the two ids.
     */
    public void saveNewFabulous(String topicId, StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/saveNewFabulous", createRequest(dataObject), getOpListener(eventCallback));

    }

    /**
     * The same as saveNewFabulous but aimed at a comment, so cmtId is added.
     */
    public void saveNewFabulousComments(String topicId, String commentId, StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("cmtId", commentId);
            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/saveNewFabulousComments", createRequest(dataObject), getOpListener(eventCallback));
    }

    public void saveNewFabulousReply(String topicId, String commentId, String replyId, StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("cmtId", commentId);
            // uuid is put with no check. An empty replyId goes out as "", while a null one leaves
            // the key out, because JSONObject.put with a null value removes the mapping. The same
            // rule holds for every other put in this class.
            jsonObject.put("uuid", replyId);
            jsonObject.put("userId", mUserBean.getUserId());
            jsonObject.put("userName", mUserBean.getUserName());
            jsonObject.put("userTag", mUserBean.getUserTag());
            jsonObject.put("headUrl", mUserBean.getHeadUrl());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/saveNewFabulousReply", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * Removing a topic fabulous needs only articleId and the current user id.
     */
    public void deleteNewFabulous(String topicId, StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("userId", mUserBean.getUserId());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/deleteNewFabulous", createRequest(dataObject), getOpListener(eventCallback));
    }

    /**
     * likeId is sent as uuid beside articleId and cmtId. Unlike deleteNewComments, the key is put
     * without a check, so an empty likeId is sent as "".
     */
    public void deleteNewFabulousComments(String topicId, String commentId, String likeId,
                                          StatusCallback eventCallback) {
        JSONObject dataObject = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", topicId);
            jsonObject.put("cmtId", commentId);
            jsonObject.put("uuid", likeId);
            jsonObject.put("userId", mUserBean.getUserId());

            dataObject.put("head", mPubHeadData);
            dataObject.put("message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPost("topic/deleteNewFabulousComments", createRequest(dataObject), getOpListener(eventCallback));

    }

    /**
     * Reads the whole file into memory, then uploads it with dType 2. An empty path fails at once,
     * before any thread switch.
     */
    public void updateOneFile(String filePath, UploadCallback eventCallback) {
        if (TextUtils.isEmpty(filePath)) {
            eventCallback.onUploadFailed();
            return;
        }

        // observeOn(Schedulers.io()) comes before map, so the file read runs on an IO thread. The
        // bytes then return to the main thread for getFileByte.
        Observable.just(filePath)
                .observeOn(Schedulers.io())
                .map(FileIOUtils::readFile2BytesByStream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getFileByte(eventCallback, 2));
    }

    /**
     * Decodes the image at the path within the 480 by 800 bounds given to ImageUtils.getBitmap and
     * compresses it to JPEG on an IO thread, then uploads it with dType 1. Large photos are
     * therefore shrunk before Base64 encoding.
     */
    public void updateOneImage(String filePath, UploadCallback eventCallback) {
        if (TextUtils.isEmpty(filePath)) {
            eventCallback.onUploadFailed();
            return;
        }

        Observable.just(filePath)
                .observeOn(Schedulers.io())
                .map(path -> ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(path, 480, 800), Bitmap.CompressFormat.JPEG))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getFileByte(eventCallback, 1));
    }

    /**
     * Compresses an in-memory bitmap to JPEG and uploads it with dType 1, like the path variant
     * but without resizing.
     */
    public void updateOneImage(Bitmap bitmap, UploadCallback eventCallback) {
        if (bitmap == null) {
            eventCallback.onUploadFailed();
            return;
        }

        // subscribeOn moves the whole chain, from just() onward, onto the IO scheduler, so the
        // compression runs there. observeOn then brings the bytes back to the main thread.
        Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(bm -> ImageUtils.bitmap2Bytes(bm, Bitmap.CompressFormat.JPEG))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getFileByte(eventCallback, 1));

    }

    /**
     * Second stage of every upload. It calls onUploadStart on the calling thread, then on IO it
     * builds a body holding the user id, the Base64 picture and dType, and posts it to
     * topic/imageUpload through the Retrofit instance from createUploadFile. The reply reaches
     * getUploadObserver on the main thread.
     */
    private void uploadData(byte[] bytes, UploadCallback eventCallback, int dType) {
        eventCallback.onUploadStart();

        Observable.just(bytes).subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    // Base64 makes the text about four thirds the size of the bytes: 300 KB of
                    // JPEG becomes about 400 KB of picture string. Base64.DEFAULT also wraps the
                    // output with line breaks.
                    String picture = Base64.encodeToString(data, Base64.DEFAULT);
                    JSONObject dataObject = new JSONObject();
                    try {

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userId", mUserBean.getUserId());
                        jsonObject.put("picture", picture);
                        // dType comes from the calling method: 1 from both updateOneImage variants
                        // and 2 from updateOneFile.
                        jsonObject.put("dType", dType);

                        dataObject.put("head", mPubHeadData);
                        dataObject.put("message", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // flatMap swaps the single byte array for the network Observable, so the
                    // string reply of the upload is what reaches the observer.
                    return RetrofitWrapper.getInstance()
                            .createUploadFile()
                            .create(WTTApi.class)
                            .publicRequest(RetrofitWrapper.BASE_URL + "topic/imageUpload", createRequest(dataObject));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUploadObserver(eventCallback));
    }

    /**
     * Works like getOpListener but for uploads: success passes Status.newUrl to onUploadSuccess,
     * and failure shows the server's status text if there is any. This check uses
     * TextUtils.isEmpty instead of StringUtils.isSpace, so a body of only whitespace is still
     * handed to Gson.
     */
    @NonNull
    private Observer<String> getUploadObserver(UploadCallback eventCallback) {
        return new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eventCallback.onUploadFailed();
            }

            @Override
            public void onNext(String s) {
                if (TextUtils.isEmpty(s)) {
                    eventCallback.onUploadFailed();
                } else {
                    Status status = mGson.fromJson(s, Status.class);
                    if (status.isOpSuccess()) {
                        eventCallback.onUploadSuccess(status.newUrl);
                    } else {
                        if (!TextUtils.isEmpty(status.getStatus())) ToastUtils.showShort(status.getStatus());
                        eventCallback.onUploadFailed();
                    }
                }
            }
        };
    }

    /**
     * Links the byte-producing stage to uploadData. An error while reading or compressing prints
     * the trace and reports onUploadFailed. Otherwise the byte count is logged and the bytes are
     * uploaded with the given dType.
     */
    @NonNull
    private Observer<byte[]> getFileByte(UploadCallback eventCallback, int dType) {
        return new Observer<byte[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                eventCallback.onUploadFailed();
            }


            @Override
            public void onNext(byte[] bytes) {
                LogUtils.e("onNext file length->" + bytes.length);
                // This runs on the main thread, so uploadData calls onUploadStart there before the
                // encoding and the request move to IO.
                uploadData(bytes, eventCallback, dType);
            }
        };
    }

}
