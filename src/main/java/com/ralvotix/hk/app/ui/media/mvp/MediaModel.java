/*
 * Builds JSON requests for media search, one outlet's article list, and follow or unfollow
 * actions, posts them through RetrofitWrapper, and turns each reply into a callback call. Each
 * public request puts a per-call message object and the shared headObject under "head" and
 * "message". It runs the network call on a new thread and delivers results on the Android main
 * thread, so callbacks may touch views directly. The user is read once in the constructor, and its
 * fields fill every message. A reply counts as a success only when its "flag" field is the string
 * "1".
 */
package com.ralvotix.hk.app.ui.media.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.MediaBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.FocusApi;
import com.ralvotix.hk.app.data.remote.api.SearchApi;
import com.ralvotix.hk.app.ui.user.UserModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaModel {
    /**
     * Snapshot of the stored user, taken at construction. A user change made afterwards is not
     * seen by this instance; a new model picks it up.
     */
    private UserBean mUserBean;
    /**
     * Common request header, reused by reference in every request this instance builds, so
     * changing it affects all later calls.
     */
    public JSONObject headObject;

    public MediaModel(){
        mUserBean = UserModel.queryUser();
        // A JSONException here only prints a stack trace, and the model is still constructed with
        // whatever keys were already added.
        try {
            headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends keyword with an empty mediaNameZh. This is the mirror of requestMedia, which posts to
     * the same findMedia URL with the two fields swapped. Page size is fixed at 15, and pageNo
     * passes through as a string, e.g. "2" for the second page.
     */
    public void requestSearchMedia(String keyword, String pageNo, final MediaSearchConstract.RequestCallback callback) {
        JSONObject object = new JSONObject();
        try {
            JSONObject msgObject = new JSONObject();
            msgObject.put("userId", mUserBean.getUserId());
            msgObject.put("keywords", keyword);
            msgObject.put("mediaNameZh", "");
            msgObject.put("pageNo", pageNo);
            msgObject.put("pageSize", "15");
            object.put("head", headObject);
            object.put("message", msgObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serializes the envelope, whose top level holds only head and message, as the JSON
        // request body; a failed put above still lets the request go out with whatever was added.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The call runs on a fresh thread and its events are observed on the main thread, so
        // parserJson and the callbacks below run on the UI thread.
        RetrofitWrapper.getInstance().cerate(SearchApi.class)
                .findMedia(RetrofitWrapper.BASE_URL + "searchhistory/findMedia", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any error the observable signals is reported as noData, so callers see
                    // failures and empty results the same way.
                    @Override
                    public void onError(Throwable e) {
                        callback.noData();
                    }

                    @Override
                    public void onNext(String s) {
                        parserJson(s, callback);
                    }
                });
    }

    /**
     * Parses a search reply whose message is a JSON array of media objects, mapping each one with
     * Gson into a MediaBean. A blank reply or malformed JSON returns without calling the callback,
     * so the view receives neither havaData nor noData. A flag of "1" with no message array yields
     * havaData with an empty list. Any other flag, including a missing one that defaults to "",
     * yields noData.
     */
    private void parserJson(String jsonStr, MediaSearchConstract.RequestCallback callback) {
        if (StringUtils.isSpace(jsonStr)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonStr);
            String flag = object.optString("flag", "");
            if ("1".equals(flag)) {
                List<MediaBean> data = new ArrayList<>();
                JSONArray array = object.optJSONArray("message");
                // The null check sits in the loop condition, so an absent array just skips the
                // loop; e.g. three elements produce a three-item list in server order.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    MediaBean bean = new Gson().fromJson(item.toString(), MediaBean.class);
                    data.add(bean);
                }
                callback.havaData(data);
            } else {
                callback.noData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of articles for the single outlet named in mediaNameZh, with keywords left
     * empty. It otherwise matches requestSearchMedia, including the page size of 15 and the
     * mapping of errors to noData, but parserMediaJson turns the reply into InfolistBean items.
     */
    public void requestMedia(String mediaName, String pageNo, final MediaConstract.RequestCallback callback) {
        JSONObject object = new JSONObject();
        try {
            JSONObject msgObject = new JSONObject();
            msgObject.put("userId", mUserBean.getUserId());
            msgObject.put("keywords", "");
            msgObject.put("mediaNameZh", mediaName);
            msgObject.put("pageNo", pageNo);
            msgObject.put("pageSize", "15");
            object.put("head", headObject);
            object.put("message", msgObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(SearchApi.class)
                .findMedia(RetrofitWrapper.BASE_URL + "searchhistory/findMedia", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.noData();
                    }

                    @Override
                    public void onNext(String s) {
                        parserMediaJson(s, callback);
                    }
                });
    }

    /**
     * Unlike parserJson, this expects message to be an object whose mediaData array holds the
     * articles. A blank or malformed reply calls no callback, flag "1" with no mediaData array
     * gives an empty list, and any other flag gives noData.
     */
    private void parserMediaJson(String jsonStr, MediaConstract.RequestCallback callback) {
        if (StringUtils.isSpace(jsonStr)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonStr);
            String flag = object.optString("flag", "");
            if ("1".equals(flag)) {
                JSONObject messageObj = object.optJSONObject("message");
                JSONArray array = messageObj.optJSONArray("mediaData");
                List<InfolistBean> data = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    InfolistBean bean = new Gson().fromJson(item.toString(), InfolistBean.class);
                    data.add(bean);
                }
                callback.havaData(data);
            } else {
                callback.noData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //添加关注
    public void requestAddFocus(String mediaName, String preUserId, final MediaConstract.FocusCallback callback){
        // Posts a follow request carrying the user's id, name, tag and avatar URL, plus the outlet
        // name and preUserId. One timestamp feeds both focusTime, formatted by
        // TimeUtils.formatDate4, and focusUnix in epoch milliseconds, so the two describe the same
        // instant.
        long currentUnix = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            JSONObject msgObject = new JSONObject();
            msgObject.put("userId", mUserBean.getUserId());
            msgObject.put("userName", mUserBean.getUserName());
            msgObject.put("userTag", mUserBean.getUserTag());
            msgObject.put("headUrl", mUserBean.getHeadUrl());
            msgObject.put("mediaNameZh", mediaName);
            msgObject.put("preUserId", preUserId);
            msgObject.put("focusTime", TimeUtils.formatDate4(currentUnix));
            msgObject.put("focusUnix", currentUnix);

            object.put("head", headObject);
            object.put("message", msgObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(FocusApi.class)
                .addFocus(RetrofitWrapper.BASE_URL + "focus/addFocus", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error the callback gets addFailed and a short failure toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        callback.addFailed();
                        ToastUtils.showShortSafe("关注失败");
                    }

                    // A blank reply counts as a failure, and a non-blank reply succeeds only with
                    // flag "1". If the reply is not valid JSON, the exception is only logged and
                    // neither addSuccessed nor addFailed is called.
                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            callback.addFailed();
                            ToastUtils.showShortSafe("关注失败");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                callback.addSuccessed();
                            } else {
                                callback.addFailed();
                                ToastUtils.showShortSafe("关注失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //取消关注
    public void requestDeleteFocus(String mediaName, String preUserId, final MediaConstract.FocusCallback callback){
        // Posts an unfollow request with the same user and outlet fields as requestAddFocus, but
        // without focusTime or focusUnix.
        JSONObject object = new JSONObject();
        try {
            JSONObject msgObject = new JSONObject();
            msgObject.put("userId", mUserBean.getUserId());
            msgObject.put("userName", mUserBean.getUserName());
            msgObject.put("userTag", mUserBean.getUserTag());
            msgObject.put("headUrl", mUserBean.getHeadUrl());
            msgObject.put("mediaNameZh", mediaName);
            msgObject.put("preUserId", preUserId);

            object.put("head", headObject);
            object.put("message", msgObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(FocusApi.class)
                .deleteFocus(RetrofitWrapper.BASE_URL + "focus/deleteFocus", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error reports deleteFailed and shows the unfollow-failure toast.
                    @Override
                    public void onError(Throwable e) {
                        callback.deleteFailed();
                        ToastUtils.showShortSafe("取消关注失败");
                    }

                    // Mirrors the add handler: a blank reply or any flag other than "1" reports
                    // deleteFailed with a toast, while unparseable JSON is only logged and reaches
                    // no callback.
                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            callback.deleteFailed();
                            ToastUtils.showShortSafe("取消关注失败");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                callback.deleteSuccessed();
                            } else {
                                callback.deleteFailed();
                                ToastUtils.showShortSafe("取消关注失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
