/*
 * Keeps the current user in one static cache backed by a shared-preferences entry, and talks to
 * the user endpoints of the remote API. Each request builds a JSON body with a "message" block,
 * and every request except isApprentice also adds this instance's headObject as "head". The body
 * is posted through RetrofitWrapper on an IO thread, and a response whose "flag" is "1" counts as
 * success; most successful answers replace the stored user through saveUser. queryUser is the
 * single read path. It returns the cached user, the stored one, or a new anonymous user with a
 * generated id. Being logged in means only that the stored user has a non-empty name, so the
 * registration paths blank the name while the login and update paths fill it.
 */
package com.ralvotix.hk.app.ui.user;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.Constant;
import com.ralvotix.hk.app.R;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.UsersApi;
import com.ralvotix.hk.app.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserModel {

    /**
     * Shared "head" block, filled once in the constructor with token, client and version entries
     * and attached by reference to each instance request.
     */
    public JSONObject headObject;

    /**
     * One Gson shared by the static cache methods and most response parsers.
     */
    private static Gson mGson = new Gson();

    /**
     * Name of the preferences file that holds the user as JSON under the key "user"; logout clears
     * the whole file.
     */
    private static final String SP_USER = "sp_user";

    /**
     * In-memory copy of the stored user; volatile makes a write from addUser's IO-thread handler
     * visible to readers on the main thread.
     */
    private static volatile UserBean mLocalUser;

    public UserModel() {
        try {
            headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLogin() {
        // Goes through queryUser, so an anonymous user, whose name is empty, counts as logged out.
        return !TextUtils.isEmpty(queryUser().getUserName());
    }

    public static void logout() {
        // Clears every key in the preferences file, then the cache, so the next queryUser builds a
        // fresh anonymous user from Utils.getAppUniqueUUID.
        SPUtils.getInstance(SP_USER).clear(true);
        mLocalUser = null;
    }

    private static void saveUser(UserBean userBean) {
        // A null user is ignored, leaving both the preferences entry and the cache unchanged.
        if (userBean != null) {
            String json = mGson.toJson(userBean);
            SPUtils.getInstance(SP_USER).put("user", json);
            mLocalUser = userBean;
        }
    }

    public static String getUserId() {
        // For an anonymous user this is the id generated in queryUser.
        return queryUser().getUserId();
    }

    public static UserBean queryUser() {
        // The cache comes first; preferences are read only when the cache is empty, for example
        // after a process start or a logout.
        if (mLocalUser != null) {
            return mLocalUser;
        }
        // An empty default means nothing has been saved since install or since the last logout.
        String json = SPUtils.getInstance(SP_USER).getString("user", "");
        if (!TextUtils.isEmpty(json)) {
            mLocalUser = mGson.fromJson(json, UserBean.class);
            return mLocalUser;
        } else {
            // The anonymous user is cached but not saved, so it lives only in memory and is
            // rebuilt after a process restart.
            mLocalUser = new UserBean();
            mLocalUser.setUserId(Utils.getAppUniqueUUID());
        }
        return mLocalUser;
    }

    /**
     * Registers userId with an empty name, tag and head url, and stamps the registration time both
     * formatted and as epoch milliseconds from one clock reading. On flag "1" the returned user is
     * saved with its name blanked, so the account stays logged out until a real login. Any other
     * flag changes nothing, and an error only prints a stack trace.
     */
    public void addUser(String userId) {

        long unix = System.currentTimeMillis();

        JSONObject object = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();

            messageObj.put("userId", userId);
            messageObj.put("userName", "");
            messageObj.put("userTag", "");
            messageObj.put("headUrl", "");
            messageObj.put("regTime", TimeUtils.formatDate4(unix));
            messageObj.put("regUnix", unix);

            object.put("head", headObject);
            object.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        RetrofitWrapper.getInstance().cerate(UsersApi.class).addUsers(RetrofitWrapper.BASE_URL + "users/addUsers", body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (!StringUtils.isSpace(response)) {
                        try {
                            JSONObject root = new JSONObject(response);
                            String flag = root.optString("flag", "");
                            if ("1".equals(flag)) {
                                UserBean bean = new Gson().fromJson(root.optJSONObject("message").toString(), UserBean.class);
                                bean.setUserName("");
                                saveUser(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, e -> e.printStackTrace());
    }

    /**
     * Looks up userId on the server; an empty id returns at once with no callback. On flag "1" the
     * callback receives the parsed user, and when isRegister is set that user is also saved with
     * its name blanked. With any other flag, register mode creates the id through addUser and
     * lookup mode reports findFailed; a network error reports findFailed in both modes.
     */
    public void findByUserId(String userId, boolean isRegister, UserConstract.FindUserCallback callback) {
        JSONObject object = new JSONObject();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", userId);

            object.put("head", headObject);
            object.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // Results are delivered on the main thread, so the callbacks may update views.
        RetrofitWrapper.getInstance().cerate(UsersApi.class).findByUserId(RetrofitWrapper.BASE_URL + "users/findByUserId", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.findFailed();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (!StringUtils.isSpace(s)) {
                            try {
                                JSONObject root = new JSONObject(s);
                                String flag = root.optString("flag", "");
                                if ("1".equals(flag)) {
                                    JSONObject messageJson = root.optJSONObject("message");
                                    UserBean userBean = mGson.fromJson(messageJson.toString(), UserBean.class);
                                    if (callback != null) {
                                        // The callback runs before the save and holds the same
                                        // object, so in register mode the later setUserName("")
                                        // also changes the user it received.
                                        callback.findSuccessed(userBean);
                                    }
                                    if (isRegister && userBean != null) {
                                        userBean.setUserName("");
                                        saveUser(userBean);
                                    }
                                } else if (isRegister) {
                                    // The server does not know the id, so register mode creates
                                    // it; addUser reports nothing back to this callback.
                                    addUser(userId);
                                } else if (callback != null) {
                                    callback.findFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Logs in with a phone number and code and sends the current local id along. On flag "1" the
     * returned user is saved and loginSuccessed runs; any other flag runs loginFailed, and a
     * network error runs loginFailed too. A non-empty "status" text from the server is shown as a
     * toast in either case; for example, flag "0" with some status text shows that text right
     * after loginFailed.
     */
    public void findUsers(String phoneNum, String code, UserConstract.LoginCallback callback) {
        UserBean localUser = queryUser();
        JSONObject object = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", localUser.getUserId());
            messageObj.put("phoneNum", phoneNum);
            // The code is sent in the "password" field.
            messageObj.put("password", code);

            object.put("head", headObject);
            object.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(UsersApi.class).findUsers(RetrofitWrapper.BASE_URL + "users/findUsers", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!StringUtils.isSpace(s)) {
                        try {
                            JSONObject root = new JSONObject(s);
                            String flag = root.optString("flag", "");
                            String status = root.optString("status", "");
                            if ("1".equals(flag)) {
                                JSONObject messageJson = root.optJSONObject("message");
                                UserBean userBean = mGson.fromJson(messageJson.toString(), UserBean.class);
                                // A user without a name would count as logged out, so the phone
                                // number takes its place and isLogin becomes true after the save.
                                if (TextUtils.isEmpty(userBean.getUserName())) {
                                    userBean.setUserName(userBean.getPhoneNum());
                                }

                                saveUser(userBean);

                                callback.loginSuccessed();
                            } else {
                                callback.loginFailed();
                            }

                            if (!TextUtils.isEmpty(status)) {
                                ToastUtils.showShort(status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, e -> callback.loginFailed());
    }

    /**
     * 更改用户数据
     *
     * @param phoneNum phoneNum 手机号
     * @param userName userName 用户名
     * @param headUrl  headUrl 头像地址
     * @param userSign userSign 用户签名
     * @param birthday birthday 生日
     * @param region   region 地区
     * @param gender   gender 性别
     */
    public void updateUsers(String phoneNum, String userName, String headUrl, String userSign, String birthday,
                            String region, String gender, UserConstract.UpdateCallback callback) {
        // Sends every profile field for the local user's id, including empty strings. On flag "1"
        // the server's copy of the user replaces the stored one and updateSuccessed runs; any
        // other flag, or a network error, runs updateFailed.
        UserBean localUser = queryUser();
        JSONObject object = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", localUser.getUserId());
            messageObj.put("phoneNum", phoneNum);
            messageObj.put("userName", userName);
            messageObj.put("headUrl", headUrl);
            messageObj.put("userTag", userSign);
            messageObj.put("birthday", birthday);
            messageObj.put("region", region);
            messageObj.put("gender", gender);

            object.put("head", headObject);
            object.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(UsersApi.class).updateUsers(RetrofitWrapper.BASE_URL + "users/updateUsers", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.updateFailed();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (!StringUtils.isSpace(s)) {
                            try {
                                JSONObject root = new JSONObject(s);
                                String flag = root.optString("flag", "");
                                if ("1".equals(flag)) {
                                    JSONObject messageJson = root.optJSONObject("message");
                                    UserBean userBean = new Gson().fromJson(messageJson.toString(), UserBean.class);
                                    // When the returned user has a name, this save is what makes
                                    // isLogin true after a platform login.
                                    saveUser(userBean);
                                    if (callback != null) {
                                        callback.updateSuccessed();
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.updateFailed();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Signs in through the ShareSDK platform named pfName and turns the result into a profile
     * update. A null name, or a name with no platform, reports updateFailed without updateStart.
     * Otherwise updateStart runs, any valid earlier authorization is removed, and showUser starts
     * the request whose listener forwards to updateUsers.
     */
    public void loginPlatform(String pfName, UserConstract.UpdateCallback callback) {
        if (pfName == null) {
            if (callback != null) {
                callback.updateFailed();
            }
            return;
        }
        Platform pf = ShareSDK.getPlatform(pfName);
        if (pf == null) {
            if (callback != null) {
                callback.updateFailed();
            }
            return;
        }
        if (callback != null) {
            callback.updateStart();
        }
        if (pf.isAuthValid()) {
            // Removing the stored account makes the platform authorize afresh instead of reusing
            // the earlier login.
            pf.removeAccount(true);
        }
        pf.SSOSetting(false);
        pf.setPlatformActionListener(new PlatformActionListener() {
            // action 8 is the user-info request started by showUser()
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action carries the profile. The platform's user name and icon
                // become userName and headUrl, every other field is sent empty, and the caller's
                // callback receives the server's answer.
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platformDb = platform.getDb();
                    updateUsers("", platformDb.getUserName(), platformDb.getUserIcon(), "", "", "", "", callback);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // The toast appears only for the user-info action, but updateFailed runs for an
                // error on any action; onCancel below follows the same split.
                if (action == Platform.ACTION_USER_INFOR) {
                    ToastUtils.showLong(R.string.user_login_failed);
                }
                throwable.printStackTrace();
                if (callback != null) {
                    callback.updateFailed();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    ToastUtils.showLong("取消登录");
                }
                if (callback != null) {
                    callback.updateFailed();
                }
            }
        });
        // Starts the flow; results arrive later on the listener set above.
        pf.showUser(null);
    }

    /**
     * Sends headUrl for the local user. On flag "1" the server's "newHeadUrl", or an empty string
     * when that field is absent, is written into the stored user and passed to uploadSuccessed;
     * any other flag, or a network error, runs uploadFailed.
     */
    public void updateHeadUrl(String headUrl, UserConstract.UploadCallback callback) {
        UserBean localUser = queryUser();
        JSONObject object = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", localUser.getUserId());
            messageObj.put("headUrl", headUrl);

            object.put("head", headObject);
            object.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(UsersApi.class).updateHeadUrl(RetrofitWrapper.BASE_URL + "users/updateHeadUrl", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.uploadFailed();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (!StringUtils.isSpace(s)) {
                            try {
                                JSONObject root = new JSONObject(s);
                                String flag = root.optString("flag", "");
                                if ("1".equals(flag)) {
                                    String newHeadUrl = root.optString("newHeadUrl", "");
                                    // Re-reads the user when the response arrives, so a user saved
                                    // while the request was running is the one that gets updated.
                                    UserBean localUser = UserModel.queryUser();
                                    localUser.setHeadUrl(newHeadUrl);
                                    UserModel.saveUser(localUser);
                                    if (callback != null) {
                                        callback.uploadSuccessed(newHeadUrl);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.uploadFailed();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether this user id is new and stores the answer in Constant.IS_NEW_USER. A
     * missing field counts as true, and a network error leaves the flag unchanged; the response is
     * handled on an IO thread.
     */
    public void isFirstOn() {
        UserBean localUser = queryUser();
        // An empty id sends nothing.
        if ("".equals(localUser.getUserId()))
            return;
        JSONObject object = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", localUser.getUserId());

            object.put("head", headObject);
            object.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(UsersApi.class).isFirstOn(RetrofitWrapper.BASE_URL + "users/isFirstOn", body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (!StringUtils.isSpace(s)) {
                            try {
                                JSONObject root = new JSONObject(s);
                                // For example, a body of {} sets IS_NEW_USER to true, while
                                // {"isFirstOn":false} sets it to false.
                                boolean firstOn = root.optBoolean("isFirstOn", true);
                                Constant.IS_NEW_USER = firstOn;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Works only for logged-in users. It fetches the "isApprentice" value, saves it into the user
     * object read at the start, and reports isApprenticeByDB to the callback. Unlike the other
     * requests, the body has no head and the path is not under users/. A network error shows a
     * toast and runs no callback.
     */
    public static void isApprentice(StatusCallback callback) {
        // Read before the login check; this same object, not a later re-read, is the one updated
        // and saved in the response.
        UserBean mUserBean = UserModel.queryUser();

        if (!isLogin()) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("userId", mUserBean.getUserId());
            messageObj.put("userName", mUserBean.getUserName());
            messageObj.put("userTag", mUserBean.getUserTag());
            messageObj.put("headUrl", mUserBean.getHeadUrl());

            object.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitWrapper.getInstance().cerate(UsersApi.class).isApprentice(RetrofitWrapper.BASE_URL + "isApprentice", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onNext(String s) {
                        if (!StringUtils.isSpace(s)) {
                            try {
                                JSONObject root = new JSONObject(s);
                                String flag = root.optString("flag", "");
                                if (flag.equals("1")) {
                                    String isApprentice = root.optString("isApprentice", "");
                                    mUserBean.setIsApprentice(isApprentice);
                                    saveUser(mUserBean);
                                    if (callback != null)
                                        callback.onApprentice(isApprenticeByDB());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * True only when logged in and the stored value is exactly "no"; a stored "yes", a blank
     * value, or an anonymous user all give false.
     */
    public static boolean isApprenticeByDB(){
        UserBean localUser = queryUser();
        if(isLogin()){
            if(!StringUtils.isSpace(localUser.getIsApprentice()) && localUser.getIsApprentice().equals("no")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Receives isApprenticeByDB's result on the main thread after a successful isApprentice call.
     */
    public interface StatusCallback {
        void onApprentice(boolean apprentice);
    }
}
