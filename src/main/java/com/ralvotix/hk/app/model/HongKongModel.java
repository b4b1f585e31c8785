/*
 * Builds JSON requests for the backend's feed, comment and like endpoints, posts them through the
 * shared Retrofit service, and turns each reply into calls on a small callback interface. Every
 * request wraps a "message" object of parameters next to the "head" object built once in the
 * constructor, so all requests from one instance send the same head. Work runs on the IO scheduler
 * and results arrive on the Android main thread, so callbacks may update views directly. A reply
 * counts as success only when its "flag" string is "1"; other flags go to noData or commentFailed,
 * and transport errors and empty bodies go to the failure callback.
 */
package com.ralvotix.hk.app.model;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.LikesBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.bean.UserDynamicBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.HongKongApi;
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

public class HongKongModel {
    /**
     * Request header shared by every request this instance builds; it is public and mutable, so a
     * change made through it shows up in all later requests.
     */
    public JSONObject headObject;

    public HongKongModel() {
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
     * 首页 关注
     * @param pageno
     */
    public void queryByUserId(String userId,String pageno,final ListCallback listCallback){
        // Request shape is {"head":headObject,"message":{"userId","pageNo","pageSize"}}, with page
        // number and size sent as strings and the page size fixed at "15".
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object  = new JSONObject();
            object.put("userId",userId);
            object.put("pageNo",pageno);
            object.put("pageSize","15");

            jsonObject.put("head",headObject);
            jsonObject.put("message",object);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole envelope is serialized to one JSON string and sent as an application/json
        // body. The endpoint URL is built here from BASE_URL plus a path, so the API method itself
        // takes the URL as an argument.
        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // subscribeOn moves the network call off the caller's thread, and observeOn brings onNext
        // and onError back to the main thread before any callback runs.
        RetrofitWrapper.getInstance().cerate(HongKongApi.class).queryByUserId(RetrofitWrapper.BASE_URL+"hongkong/queryByUserId",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or HTTP failure never reaches the parser; the caller just gets
                        // error with no detail.
                        listCallback.error();
                    }

                    @Override
                    public void onNext(String s) {
                        // Only null or an exactly empty string is rejected here. A whitespace-only
                        // body passes on to parserListJson, where building the JSONObject throws
                        // and the JSONException path reports error.
                        if (s == null ||"".equals(s)){
                            listCallback.error();
                            return;
                        }

                        // All remaining outcomes (havaData, noData, error) are decided inside
                        // parserListJson.
                        parserListJson(s,listCallback);
                    }
                });
    }

    /**
     * 首页 关注
     * @param pageno
     */
    public void queryTopicByUserId(String userId,String pageno,final ListCallback listCallback){
        // Same envelope as queryByUserId plus a keywordsZh field. Its replies go through the same
        // parserListJson, so this endpoint must return the same comment-with-items shape.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object  = new JSONObject();
            object.put("userId",userId);
            object.put("pageNo",pageno);
            object.put("pageSize","15");
            object.put("keywordsZh","15");

            jsonObject.put("head",headObject);
            jsonObject.put("message",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Reuses the queryByUserId API method with a different path; this works because the URL is
        // passed in per call.
        RetrofitWrapper.getInstance().cerate(HongKongApi.class).queryByUserId(RetrofitWrapper.BASE_URL+"topic/queryByUserId",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listCallback.error();
                    }

                    @Override
                    public void onNext(String s) {
                        if (s == null ||"".equals(s)){
                            listCallback.error();
                            return;
                        }

                        parserListJson(s,listCallback);
                    }
                });
    }


    /**
     * Flattens the reply into one UserDynamicBean per comment and linked item pair. A comment
     * whose uuid.message holds three items yields three entries sharing the same CommentBean, and
     * a comment with an empty or absent array yields none. Only flag "1" counts as success; any
     * other flag, including a missing one, reports noData. A JSONException is logged and reported
     * as error.
     */
    private void parserListJson(String s, ListCallback listCallback) {
        List<UserDynamicBean> dataList  = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(s);
            if ("1".equals(object.optString("flag",""))){
                    JSONArray groupArray = object.optJSONArray("message");
                    // If "message" is missing or not an array, the loop ends at once and havaData
                    // still runs with an empty list, so a flag of "1" never yields noData.
                    for (int i=0;groupArray!=null && i<groupArray.length();i++){
                        JSONObject groupObject = groupArray.optJSONObject(i);

                        CommentBean mainBean= new CommentBean();
                        mainBean.setId(groupObject.optString("id",""));
                        mainBean.setCmtText(groupObject.optString("cmtText",""));
                        mainBean.setCmtTime(groupObject.optString("cmtTime",""));
                        // optLong and optInt fall back to 0 when a field is absent or not numeric;
                        // the string fields fall back to "".
                        mainBean.setCmtUnix(groupObject.optLong("cmtUnix"));
                        mainBean.setLikeCount(groupObject.optInt("likeCount"));
                        mainBean.setLikeStatus(groupObject.optString("likeStatus",""));
                        mainBean.setRepCount(groupObject.optInt("repCount"));
                        mainBean.setUserId(groupObject.optString("userId",""));
                        mainBean.setUserName(groupObject.optString("userName",""));
                        mainBean.setUserTag(groupObject.optString("userTag",""));
                        mainBean.setHeadUrl(groupObject.optString("headUrl",""));
                        JSONObject uuidObject = groupObject.optJSONObject("uuid");

                        JSONArray resultArray = uuidObject.optJSONArray("message");
                        for (int j=0;resultArray != null && j<resultArray.length();j++){
                            JSONObject resultObject = resultArray.optJSONObject(j);

                            InfolistBean extraBean = new InfolistBean();
                            extraBean.setUuid(resultObject.optString("uuid",""));
                            extraBean.setTitleZh(resultObject.optString("titleZh",""));
                            // headUrl is assigned to the public field directly; the other
                            // InfolistBean fields go through setters.
                            extraBean.headUrl = resultObject.optString("headUrl","");
                            extraBean.setVideoPic(resultObject.optString("videoPic",""));

                            JSONArray littleUrlsArray = resultObject.optJSONArray("littleUrls");
                            List<String> littleList  = new ArrayList<String>();
                            for (int k=0;littleUrlsArray!=null && k<littleUrlsArray.length();k++){
                                // Each littleUrls element is turned into text with toString, so a
                                // numeric entry becomes its decimal string. A missing array leaves
                                // the list empty rather than null.
                                littleList.add(littleUrlsArray.get(k).toString());
                            }
                            extraBean.setLittleUrls(littleList);

                            dataList.add(new UserDynamicBean(mainBean,extraBean));
                        }
                    }
                // Called once after the whole reply is parsed, with all pairs in server order,
                // comments first and then their items.
                listCallback.havaData(dataList);
            }else {
               listCallback.noData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listCallback.error();
        }
    }

    /**
     * 添加评论
     * @param uuid
     * @param text
     */
    public void addComments(String uuid,String text,final CommentCallback callback){

        // The current user from UserModel.queryUser supplies the author fields. The timestamp is
        // read once so cmtTime (formatted text) and cmtUnix (milliseconds) describe the same
        // instant.
        UserBean userBean = UserModel.queryUser();
        long unix = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object  = new JSONObject();

            object.put("userId",userBean.getUserId());
            object.put("userName",userBean.getUserName());
            object.put("userTag",userBean.getUserTag());
            object.put("headUrl",userBean.getHeadUrl());
            object.put("uuid",uuid);
            object.put("cmtText",text);
            object.put("cmtTime",TimeUtils.formatDate4(unix));
            object.put("cmtUnix",unix);
            object.put("idPass","1");

            jsonObject.put("head",headObject);
            jsonObject.put("message",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitWrapper.getInstance().cerate(HongKongApi.class).addComments(RetrofitWrapper.BASE_URL+"hongkong/addComments",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                            callback.commentFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)){
                            callback.commentFailed();
                            return;
                        }
                        // A non-blank body that is not valid JSON is only logged here; neither
                        // commentSuccess nor commentFailed is called for it.
                        try {
                            JSONObject object  =  new JSONObject(s);
                            if ("1".equals(object.optString("flag",""))){
                                // On success the reply's "message" object is mapped by Gson onto a
                                // CommentBean. The caller therefore receives the comment as the
                                // server returns it, not the fields built above.
                                JSONObject message = object.optJSONObject("message");
                                CommentBean bean = new Gson().fromJson(message.toString(),CommentBean.class);
                                callback.commentSuccess(bean);
                            }else {
                                // Any flag other than "1" shows a short toast with fixed text and
                                // also calls commentFailed, so the caller need not show its own
                                // message.
                                ToastUtils.showShortSafe("评论失败");
                                callback.commentFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Fetches one page of comments for the item uuid, ten per page, sending the current user's
     * identity with the request. Page number and size are sent as strings.
     */
    public void queryByUuid(String uuid,String pageNo,final CommentListCallback callback){

        UserBean userBean = UserModel.queryUser();

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object  = new JSONObject();

            object.put("userId",userBean.getUserId());
            object.put("userId",userBean.getUserId());
            object.put("userName",userBean.getUserName());
            object.put("userTag",userBean.getUserTag());
            object.put("headUrl",userBean.getHeadUrl());
            object.put("uuid",uuid);
            object.put("pageNo",pageNo);
            object.put("pageSize","10");

            jsonObject.put("head",headObject);
            jsonObject.put("message",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitWrapper.getInstance().cerate(HongKongApi.class).queryByUuid(RetrofitWrapper.BASE_URL+"hongkong/queryByUuid",body)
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
                            if ("1".equals(object.optString("flag",""))){
                                // On success the list sits at message.Comments.content. Each
                                // element is decoded by Gson into a CommentBean in server order,
                                // and a missing content array gives havaData an empty list.
                                JSONArray group  = object.optJSONObject("message").optJSONObject("Comments").optJSONArray("content");
                                List<CommentBean> commentBeanList =new ArrayList<CommentBean>();
                                Gson gson = new Gson();
                                for (int i=0;group!=null && i<group.length();i++){
                                    CommentBean bean = gson.fromJson(group.optJSONObject(i).toString(),CommentBean.class);
                                    commentBeanList.add(bean);
                                }

                                callback.havaData(commentBeanList);
                            }else {
                                callback.noData();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only logged; no callback runs for it.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Results of queryByUuid: havaData for flag "1" (the list may be empty), noData for any other
     * flag, error for a transport failure or a blank body.
     */
    public interface  CommentListCallback{
        void havaData(List<CommentBean> commentBeanList);

        void noData();

        void error();
    }

    /**
     * Convenience overload that sends an empty uuid field and forwards the rest unchanged.
     */
    public void queryByCmtId(String pageNo,String PageSize,String cmtId,final LikesListCallback callback){
        queryByCmtId(pageNo,PageSize,"",cmtId,callback);
    }

    /**
     * Fetches one page of likes for the comment cmtId. The caller chooses the page size, sent as a
     * string like pageNo, unlike the fixed sizes used elsewhere in this class.
     */
    public void queryByCmtId( String pageNo,String PageSize,String uuid,String cmtId, final LikesListCallback callback){

        UserBean userBean = UserModel.queryUser();

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object  = new JSONObject();

            object.put("userId",userBean.getUserId());
            object.put("userName",userBean.getUserName());
            object.put("userTag",userBean.getUserTag());
            object.put("headUrl",userBean.getHeadUrl());
            object.put("uuid",uuid);
            object.put("cmtId",cmtId);
            object.put("pageNo",pageNo);
            object.put("pageSize",PageSize);

            jsonObject.put("head",headObject);
            jsonObject.put("message",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitWrapper.getInstance().cerate(HongKongApi.class).queryByCmtId(RetrofitWrapper.BASE_URL+"hongkong/queryByCmtId",body)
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
                        //解析 json
                        if ( StringUtils.isSpace(s)){
                            callback.error();
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("flag",""))){
                                // Success replies nest data at message.Likes: totalElements (0 if
                                // absent) and a content array decoded into LikesBean objects. Both
                                // go to havaData, so a caller can compare the total with the items
                                // loaded so far.
                                JSONObject group  = object.optJSONObject("message").optJSONObject("Likes");
                                int totalElements = group.optInt("totalElements",0);
                                JSONArray array = group.optJSONArray("content");
                                List<LikesBean> contentBeanList =new ArrayList<LikesBean>();
                                Gson gson = new Gson();
                                for (int i=0;array!=null && i<array.length();i++){
                                    LikesBean bean = gson.fromJson(array.optJSONObject(i).toString(),LikesBean.class);
                                    contentBeanList.add(bean);
                                }

                                callback.havaData(contentBeanList,totalElements);
                            }else {
                                callback.noData();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Results of queryByCmtId; havaData also carries the server's total like count alongside the
     * page.
     */
    public  interface LikesListCallback{

        void havaData(List<LikesBean> likesBeanList,int totalElements);

        void noData();

        void error();
    }

    /**
     * Results of queryByUserId and queryTopicByUserId, as produced by parserListJson.
     */
    public  interface ListCallback{

        void havaData(List<UserDynamicBean> userDynamicBeanList);

        void noData();

        void error();
    }


    /**
     * Result of addComments; commentSuccess carries the comment decoded from the server reply.
     */
    public  interface CommentCallback{

        void commentSuccess(CommentBean commentBean);

        void commentFailed();
    }
}
