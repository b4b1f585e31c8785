/*
 * Lists the replies under a comment id one page at a time and posts new replies. It builds the
 * same head/message JSON envelope as HongKongModel, with its own head made in the constructor, and
 * posts through RepliesApi on the IO scheduler with results delivered on the main thread. A reply
 * counts as success only when its "flag" string is "1".
 */
package com.ralvotix.hk.app.model;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.ReplyBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.RepliesApi;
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

public class RepliesModel {
    /**
     * Request header shared by every request this instance builds; public and mutable, so a change
     * made through it affects all later requests.
     */
    public JSONObject headObject;

    public RepliesModel() {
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
     * Sends the current user's userId with cmtId and the caller's page number and size, both as
     * strings.
     */
    public void queryByCmtId(String pageno,String pageSize,String cmtId,final RepliesListCallback callback){
        UserBean userBean = UserModel.queryUser();

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object  = new JSONObject();

            object.put("userId",userBean.getUserId());
            object.put("cmtId",cmtId);
            object.put("pageNo",pageno);
            object.put("pageSize",pageSize);

            jsonObject.put("head",headObject);
            jsonObject.put("message",object);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitWrapper.getInstance().cerate(RepliesApi.class).queryByCmtId(RetrofitWrapper.BASE_URL+"replies/queryByCmtId",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.error();
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)){
                            callback.error();
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);

                            if ("1".equals(object.optString("flag",""))) {
                                // Here "message" is a flat array, unlike the nested Comments and
                                // Likes objects in HongKongModel. Each element is decoded by Gson
                                // into a ReplyBean in order, and a missing array gives havaData an
                                // empty list.
                                JSONArray array = object.optJSONArray("message");
                                Gson gson = new Gson();

                                List<ReplyBean> replyBeanList = new ArrayList<ReplyBean>();

                                for (int i = 0; array != null && i < array.length(); i++) {
                                    ReplyBean bean = gson.fromJson(array.optJSONObject(i).toString(), ReplyBean.class);
                                    replyBeanList.add(bean);
                                }

                                callback.havaData(replyBeanList);
                            }else {
                               callback.noData();
                            }
                        } catch (JSONException e) {
                            // A malformed body is reported as an error, like a blank one.
                            e.printStackTrace();
                            callback.error();
                        }

                    }
                });
    }

    /**
     * Posts one reply to comment cmtId as the current user. repType and the three pre fields are
     * passed through unchanged, and one timestamp feeds both repTime (formatted text) and repUnix
     * (milliseconds).
     */
    public void addReplies(String cmtId,String repText,String repType,String preUserId,String preMame,String preText,final ReplyCallback callback){
        long currentTime = System.currentTimeMillis();
        UserBean userBean = UserModel.queryUser();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object  = new JSONObject();

            object.put("userId",userBean.getUserId());
            object.put("userName",userBean.getUserName());
            object.put("userTag",userBean.getUserTag());
            object.put("headUrl",userBean.getHeadUrl());
            object.put("cmtId",cmtId);
            object.put("repText",repText);
            object.put("repTime", TimeUtils.formatDate4(currentTime));
            object.put("repUnix",currentTime);
            object.put("repType",repType);
            object.put("preUserId",preUserId);
            object.put("preMame",preMame);
            object.put("preText",preText);

            jsonObject.put("head",headObject);
            jsonObject.put("message",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitWrapper.getInstance().cerate(RepliesApi.class).addReplies(RetrofitWrapper.BASE_URL+"replies/addReplies",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.replyFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)){
                            callback.replyFailed();
                            return;
                        }
                        try {
                            JSONObject object  =  new JSONObject(s);
                            // Only the flag is checked; the reply body is not decoded, so
                            // replySuccess carries no data and a caller that needs the new reply
                            // must query again.
                            if ("1".equals(object.optString("flag",""))){
                                callback.replySuccess();
                            }else {
                                // Any other flag shows a short toast with fixed text and also
                                // calls replyFailed.
                                ToastUtils.showShortSafe("评论失败");
                                callback.replyFailed();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; neither replySuccess nor replyFailed
                            // is called for it.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Results of queryByCmtId: havaData for flag "1" (the list may be empty), noData for other
     * flags, error for a transport failure, a blank body or malformed JSON.
     */
    public  interface RepliesListCallback {
        void havaData(List<ReplyBean> repliesBeanList);

        void noData();

        void error();
    }

    /**
     * Result of addReplies; a success signal without data.
     */
    public  interface ReplyCallback {
        void replySuccess();

        void replyFailed();
    }
}
