/*
 * Sends the invitation, list, sign-day and wake-status requests of the current user to the server
 * and turns the JSON replies into callback calls. Each public method builds a body from the shared
 * head object and a message made of user fields and arguments, posts it through RetrofitWrapper's
 * ApprenticeshipApi on the IO scheduler and handles the reply on the Android main thread. A reply
 * counts as success only when its flag field equals the string "1"; blank replies end with no
 * callback. Methods that read mUserBean see the user as loaded when the model was constructed.
 */
package com.ralvotix.hk.app.ui.recruit.mvp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.Constant;
import com.ralvotix.hk.app.bean.IntegralRecordBeanDao;
import com.ralvotix.hk.app.bean.PrenticeBean;
import com.ralvotix.hk.app.bean.SignBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.local.DaoManager;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.ApprenticeshipApi;
import com.ralvotix.hk.app.ui.task.mvp.TaskConstract;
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

public class RecruitModel {
    /**
     * Snapshot of the current user taken in the constructor; createBaseUserInfo, requestSaveShiTu
     * and findShiTu read it, while the wake methods read the id from UserModel.getUserId() at call
     * time instead.
     */
    private UserBean mUserBean;
    /**
     * Sent as the "head" member of every request body of this instance; the same object is placed
     * in each body and serialized with it, so a change to it affects all later requests.
     */
    public JSONObject headObject;
    private IntegralRecordBeanDao dao;

    /**
     * Loads the user and builds the head once, so constructing a model is the moment the user
     * snapshot is taken.
     */
    public RecruitModel() {
        mUserBean=UserModel.queryUser();
        dao = DaoManager.getInstance().getDaoSession().getIntegralRecordBeanDao();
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
     * 复用方法，用当前用户对象对一些基础字段进行赋值
     */
    @NonNull
    private JSONObject createBaseUserInfo() throws JSONException {
        // Returns a new object on each call, so each request adds its own keys without touching
        // the others; the four values come from the user snapshot.
        JSONObject object = new JSONObject();
        object.put("userId", mUserBean.getUserId());
        object.put("userName", mUserBean.getUserName());
        object.put("userTag", mUserBean.getUserTag());
        object.put("headUrl", mUserBean.getHeadUrl());
        return object;
    }

    /**
     * 查询邀请码
     */
    public void requestSearchInvitationCode(final RecruitConstract.RequestCallbackSearch callback) {
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject  message = createBaseUserInfo();
            // In this query invitationCode carries the literal "ok"; the code itself is read from
            // the reply's message object below.
            message.put("invitationCode", "ok");
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is serialized to a string and posted with the application/json media type; the
        // full URL, BASE_URL plus the endpoint path, is passed with each call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        // subscribeOn moves the network call to the IO scheduler and observeOn delivers onNext and
        // onError on the main thread, so callbacks and toasts run on the UI thread.
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).searchInvitationCode(
                RetrofitWrapper.BASE_URL + "users/searchInvitationCode", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Transport errors are swallowed here: the caller gets neither successed nor
                    // failed for this request.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String responBody) {
                        // A reply that StringUtils.isSpace treats as blank returns early, again
                        // without any callback.
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject responso = new JSONObject(responBody);
                            String state = responso.optString("flag", "");
                            // flag must equal "1" exactly; a missing flag reads as "" and, like
                            // "0" or any other value, leads to failed.
                            if ("1".equals(state)) {
                                JSONObject message = responso.optJSONObject("message");
                                // A missing invitationCode becomes "", so successed can receive an
                                // empty code.
                                String inviteCode = message.optString("invitationCode","");
                                callback.successed(inviteCode);
                            }else{
                                callback.failed();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sends codeString as the invitation code together with the user's name, tag, id and head URL
     * under meitu-prefixed keys, which is why createBaseUserInfo and its plain keys are not used
     * here.
     */
    public void requestSaveShiTu(String codeString, final RecruitConstract.RequestCallbackSubmitCode callback) {
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject  message =new JSONObject();
            message.put("invitationCode",codeString);
            message.put("meituUserName",mUserBean.getUserName());
            message.put("meituUserTag",mUserBean.getUserTag());
            message.put("meituId",mUserBean.getUserId());
            message.put("meituHeadUrl",mUserBean.getHeadUrl());
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).saveShiTu(
                RetrofitWrapper.BASE_URL + "saveShiTu", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the invitation code query, a transport error here reports failed.
                        callback.failed();
                    }

                    @Override
                    public void onNext(String responBody) {
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject responso = new JSONObject(responBody);
                            String state = responso.optString("flag", "");
                            if ("1".equals(state)) {
                                // On success a fixed toast is shown before successed runs; any
                                // other flag shows the server's status text, empty when status is
                                // missing, before failed.
                                ToastUtils.showShortSafe("拜师成功");
                                callback.successed();
                            }else{
                                ToastUtils.showShortSafe(responso.optString("status",""));
                                callback.failed();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 师徒列表
     */
    public void findShiTu(int pageNo,int pageSize,final RecruitConstract.RequestCallbackMeiTuList callback) {
        // pageNo and pageSize go to the server unchanged, with the user's fields under
        // meishi-prefixed keys; the reply holds a count and one page of entries.
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("meishiId", mUserBean.getUserId());
            message.put("meishiHeadUrl", mUserBean.getHeadUrl());
            message.put("meishiUserTag", mUserBean.getUserTag());
            message.put("meishiUserName", mUserBean.getUserName());
            message.put("pageNo",pageNo);
            message.put("pageSize",pageSize);
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).findShiTu(
                RetrofitWrapper.BASE_URL + "findShiTu", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.failed();
                    }

                    @Override
                    public void onNext(String responBody) {
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(responBody);
                            String state = response.optString("flag", "");
                            if ("1".equals(state)) {
                                // The count comes from its own meituNum field, not from the list
                                // length, and defaults to 0 when absent.
                                int meituNum = response.optInt("meituNum",0);
                                JSONArray array = response.optJSONArray("meituList");
                                List<PrenticeBean>beanList=new ArrayList<>();
                                // A missing or empty meituList still ends in successed, with an
                                // empty list and the server's count.
                                if(array!=null&&array.length()>0){
                                    for(int i=0;i<array.length();i++){
                                        PrenticeBean prenticeBean=new PrenticeBean();
                                        // getJSONObject throws JSONException when an element is
                                        // not an object; the catch below then drops the whole page
                                        // and neither callback runs.
                                        JSONObject object = array.getJSONObject(i);
                                        prenticeBean.setMeituUserName(object.optString("meituUserName",""));
                                        prenticeBean.setMeituId(object.optString("meituId",""));
                                        prenticeBean.setMeituHeadUrl(object.optString("meituHeadUrl",""));
                                        prenticeBean.setMeituUserTag(object.optString("meituUserTag",""));
                                        prenticeBean.setCreateTime(object.optString("createTime",""));
                                        prenticeBean.setWakeStatus(object.optString("wakeStatus",""));
                                        // Absent text fields become "" and an absent
                                        // createTimeUnix becomes 0, so each bean has every field
                                        // set.
                                        prenticeBean.setCreateTimeUnix(object.optLong("createTimeUnix",0));
                                        beanList.add(prenticeBean);
                                    }
                                }
                                callback.successed(meituNum,beanList);
                            }else{
                                callback.failed();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改签到（积分）
     */
    public void changeSignDaies(int signDaies,final TaskConstract.RequestCallback callback) {
        // Sends the new signDaies value with the base user fields; on success the reply's
        // message.detail is split into a text part and a number that are passed to successed.
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject message = createBaseUserInfo();
            message.put("signDaies", signDaies); 
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).changeSignDaies(RetrofitWrapper.BASE_URL + "changeSignDaies", requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.failed();
                    }

                    @Override
                    public void onNext(String responBody) {
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(responBody);
                            String state = response.optString("flag", "");
                            if ("1".equals(state)) {
                                JSONObject message = response.optJSONObject("message");
                                String detail = message.optString("detail", "");
                                // split(" +") splits on runs of spaces. An empty detail, or one
                                // made only of spaces (which splits to a zero-length array), shows
                                // the failure toast and returns with no callback.
                                if(TextUtils.isEmpty(detail)||detail.split(" +").length<=0){
                                    ToastUtils.showShortSafe("积分增加失败");
                                    return;
                                }
                                // For detail "abc 5" the split gives ["abc", "5"], so successed
                                // receives "abc" and 5; the split is repeated for each part.
                                callback.successed(detail.split(" +")[0],Integer.parseInt(detail.split(" +")[1]));
                            } else {
                                // Here failed runs before the toast, which shows status or the
                                // fixed fallback text when status is absent.
                                callback.failed();
                                ToastUtils.showShortSafe(response.optString("status","签到失败"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // Unlike most handlers in this class, a parse error here also reports
                            // failed, as it does in findSignDaies.
                            callback.failed();
                        }
                    }
                });
    }

    /**
     * 查询签到天数
     */
    public void findSignDaies(final TaskConstract.RequestCallback callback) {
        // Sends only the base user fields; the reply's message is copied field by field into a
        // SignBean, with absent fields defaulting to "", 0 or false.
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject message = createBaseUserInfo();
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).findSignDaies(RetrofitWrapper.BASE_URL + "findSignDaies", requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.failed();
                    }

                    @Override
                    public void onNext(String responBody) {
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(responBody);
                            String state = response.optString("flag", "");
                            if ("1".equals(state)) {
                                JSONObject message = response.optJSONObject("message");
                                SignBean signBean=new SignBean();
                                signBean.setCreateTime(message.optString("createTime",""));
                                signBean.setCreateTimeUnix(message.optLong("createTimeUnix",0));
                                signBean.setIsAwaken(message.optBoolean("isAwaken",false));
                                signBean.setSignDaies(message.optInt("signDaies",0));
                                signBean.setUnsignDaies(message.optInt("unsignDaies",0));
                                signBean.setIsToday(message.optString("isToday",""));
                                signBean.setIsYesterday(message.optString("isYesterday",""));
                                callback.successed(signBean);
                            } else {
                                callback.failed();
                            }
                        } catch (JSONException e1) {
                            callback.failed();
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 唤醒师徒
     */
    public void changeWakeStatus(String id,final TaskConstract.RequestCallback callback) {
        // Asks the server to set wakeStatus to "wakeup" for the entry whose meituId is id; the
        // sender's id comes from UserModel.getUserId() at call time, not from the snapshot.
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("userId", UserModel.getUserId());
            message.put("meituId", id);
            message.put("wakeStatus", "wakeup");
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).changeWakeStatus(RetrofitWrapper.BASE_URL + "changeWakeStatus", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors report failed.
                        callback.failed();
                    }

                    @Override
                    public void onNext(String responBody) {
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(responBody);
                            String state = response.optString("flag", "");
                            if ("1".equals(state)) {
                                // The status text is toasted after both outcomes, with the same
                                // fallback text in each branch; successed and failed each run
                                // before their toast.
                                callback.successed();
                                ToastUtils.showShortSafe(response.optString("status","唤醒失败"));
                            } else {
                                callback.failed();
                                ToastUtils.showShortSafe(response.optString("status","唤醒失败"));
                            }
                        } catch (JSONException e1) {
                            // Invalid JSON is only printed here, so neither callback runs.
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 自我唤醒
     */
    public void wakeSelf() {
        // Posts to the changeWakeStatus endpoint with wakeStatus "false" and no meituId; it takes
        // no callback, and its only local effect is clearing Constant.need_wake_up.
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("userId", UserModel.getUserId());
            message.put("wakeStatus", "false");
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).changeWakeStatus(RetrofitWrapper.BASE_URL + "changeWakeStatus", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so need_wake_up keeps its value.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String responBody) {
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(responBody);
                            String state = response.optString("flag", "");
                            if ("1".equals(state)) {
                                // Only a flag of "1" clears this global flag; blank replies, other
                                // flags and parse errors leave it as it was.
                                Constant.need_wake_up = false;
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查询是否被唤醒过
     */
    public void wakeStatus(final TaskConstract.RequestCallback callback) {
        // Reads the current user's wake status. It reuses the API's changeWakeStatus method with
        // the wakeStatus URL, which is possible because the URL is passed per call.
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject  message = new JSONObject();
            message.put("userId", UserModel.getUserId());
            requestJson.put("head", headObject);
            requestJson.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        RetrofitWrapper.getInstance().cerate(ApprenticeshipApi.class).changeWakeStatus(RetrofitWrapper.BASE_URL + "wakeStatus", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        callback.failed();
                    }
                    @Override
                    public void onNext(String responBody) {
                        if (StringUtils.isSpace(responBody)) {
                            return;
                        }
                        try {
                            JSONObject responso = new JSONObject(responBody);
                            String state = responso.optString("flag", "");
                            if ("1".equals(state)) {
                                // successed runs only when message.wakeStatus is exactly "wakeup";
                                // with flag "1" and any other status neither callback runs.
                                boolean isClick=responso.optJSONObject("message").optString("wakeStatus","").equals("wakeup");
                                if(isClick){
                                    callback.successed();
                                }
                            }else{
                                callback.failed();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
}
