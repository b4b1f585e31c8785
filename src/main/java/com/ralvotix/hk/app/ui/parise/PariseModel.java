/*
 * Sends like and unlike requests for three kinds of target through one private helper; each public
 * method only picks add or delete and the JSON key for its id. sendLike builds a body from the
 * inherited header and the user's fields, chooses the endpoint, runs the call on an io thread and
 * reports on the main thread. Network errors, blank replies, unparsable replies and any flag other
 * than "1" all end in failed.
 */
package com.ralvotix.hk.app.ui.parise;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.HongKongApi;
import com.ralvotix.hk.app.model.BaseModel;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Likes and unlikes as the current user: an article by its uuid, a comment by its cmtId, a reply
 * by its repId.
 */
public class PariseModel extends BaseModel {

    /**
     * Articles are keyed by uuid; the delete variant sends the same key but no time fields.
     */
    public void doArticleAddLike(String uuid, PariseConstract.RequestCallback callback) {
        sendLike(true, "uuid", uuid, callback);
    }

    public void doArticleDeleteLike(String uuid, PariseConstract.RequestCallback callback) {
        sendLike(false, "uuid", uuid, callback);
    }

    public void doCommentAddLike(String cmtId, PariseConstract.RequestCallback callback) {
        sendLike(true, "cmtId", cmtId, callback);
    }

    public void doCommentDeleteLike(String cmtId, PariseConstract.RequestCallback callback) {
        sendLike(false, "cmtId", cmtId, callback);
    }

    public void doReplyAddLike(String repId, PariseConstract.RequestCallback callback) {
        sendLike(true, "repId", repId, callback);
    }

    public void doReplyDeleteLike(String repId, PariseConstract.RequestCallback callback) {
        sendLike(false, "repId", repId, callback);
    }

    /**
     * Posts the user's fields plus the one target id under idKey to hongkong/addLikes or
     * hongkong/deleteLikes; only flag "1" counts as success.
     */
    private void sendLike(boolean add, String idKey, String id, final PariseConstract.RequestCallback callback) {
        JSONObject dataObject = new JSONObject();
        try {
            // The id is added next to the fields from createBaseUserInfo. A JSONException is only
            // printed, and the request still goes out with whatever was put before it, possibly an
            // empty body.
            JSONObject message = createBaseUserInfo();
            message.put(idKey, id);
            if (add) {
                // One clock reading feeds both fields, so the formatted likeTime and the
                // millisecond likeUnix always describe the same instant; unlike requests carry
                // neither field.
                long currentTime = System.currentTimeMillis();
                message.put("likeTime", TimeUtils.formatDate4(currentTime));
                message.put("likeUnix", currentTime);
            }
            // mPubHeadData is not declared here, so it comes from BaseModel. It goes under head,
            // and the per-request fields go under message.
            dataObject.put("head", mPubHeadData);
            dataObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = createRequest(dataObject);
        HongKongApi api = RetrofitWrapper.getInstance().cerate(HongKongApi.class);
        // Both endpoints are called with a full URL made of BASE_URL plus a path constant, and
        // with a body of the same shape.
        Observable<String> request = add
                ? api.addLikes(RetrofitWrapper.BASE_URL + HongKongApi.addLikesPath, body)
                : api.deleteLikes(RetrofitWrapper.BASE_URL + HongKongApi.deleteLikesPath, body);
        // subscribeOn(io) keeps the network call off the caller's thread; observeOn(mainThread)
        // makes the callbacks run where views may be touched.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or HTTP error ends here; the throwable itself is not
                        // passed on.
                        callback.failed();
                    }

                    @Override
                    public void onNext(String s) {
                        // A null or whitespace-only reply counts as a failure before any parsing
                        // is tried.
                        if (StringUtils.isSpace(s)) {
                            callback.failed();
                            return;
                        }
                        try {
                            // A missing flag falls back to the default and therefore fails. For
                            // example, {"flag":"1"} succeeds, while {"flag":"0"} and {} both call
                            // failed.
                            if ("1".equals(new JSONObject(s).optString("flag", ""))) {
                                callback.successed();
                            } else {
                                callback.failed();
                            }
                        } catch (JSONException e) {
                            // A reply that is not a JSON object is reported as a failure instead
                            // of breaking the subscriber.
                            callback.failed();
                        }
                    }
                });
    }
}
