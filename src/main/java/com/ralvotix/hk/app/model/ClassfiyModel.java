/*
 * Loads the current user's category preferences from the server. requestClassfiy reads the stored
 * user and wraps its id, name, tag, head URL and an agg value in a message beside the fixed head.
 * It posts this to the classfiy endpoint on an IO thread and passes each response, on the main
 * thread, to parserJson. parserJson turns the returned string arrays into a ClassfiyNewBean of
 * likes and dislikes tagged with that user id, or reports noData.
 */
package com.ralvotix.hk.app.model;

import com.fenghj.android.utilslibrary.StringUtils;
import com.ralvotix.hk.app.bean.ClassfiyNewBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.ClassfiyApi;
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

public class ClassfiyModel {


    /**
     * Token, client and version header built once by the constructor and sent with every request
     * from this instance.
     */
    public JSONObject headObject;


    public interface ClassfiyCallback {
        void havaData(ClassfiyNewBean classfiyBean);

        void noData();
    }

    public ClassfiyModel() {
        try {
            headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void requestClassfiy(final ClassfiyCallback callback) {
        // The user is read at call time and declared final so the observer can later tag the
        // result with this same user id.
        final UserBean userBean = UserModel.queryUser();
        JSONObject request = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("userId", userBean.getUserId());
            message.put("userName", userBean.getUserName());
            message.put("userTag", userBean.getUserTag());
            message.put("headUrl", userBean.getHeadUrl());
            message.put("agg", "codeName");
            request.put("head", headObject);
            request.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody parseData = RequestBody.create(MediaType.parse("application/json"), request.toString());
        RetrofitWrapper.getInstance().cerate(ClassfiyApi.class).getClassify(RetrofitWrapper.BASE_URL + "classfiy", parseData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onError(Throwable e) {
                // Network or transport errors are reported the same way as an empty result.
                callback.noData();
            }

            @Override
            public void onNext(String s) {
                // Passes the user id captured when the request was built, not a fresh lookup.
                parserJson(s, userBean.getUserId(), callback);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void parserJson(String s, String userId, ClassfiyCallback callback) {
        if (StringUtils.isSpace(s)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            String flag = jsonObject.optString("flag", "");
            // Success needs a top-level flag of "1"; likes come from the message array and
            // dislikes from a separate top-level dislikes array.
            if ("1".equals(flag)) {

                JSONArray message = jsonObject.optJSONArray("message");
                List<String> likes = new ArrayList<>();
                // A missing array yields an empty list rather than null, so
                // {"flag":"1","message":["a"]} gives likes [a] and dislikes [].
                if (message != null)
                    for (int i = 0; i < message.length(); i++) {
                        likes.add(message.getString(i));
                    }

                JSONArray dislikesJa = jsonObject.optJSONArray("dislikes");
                List<String> dislikes = new ArrayList<>();
                if (dislikesJa != null)
                    for (int i = 0; i < dislikesJa.length(); i++) {
                        dislikes.add(dislikesJa.getString(i));
                    }

                ClassfiyNewBean classfiyBean = new ClassfiyNewBean();
                classfiyBean.setUserId(userId);
                classfiyBean.setLikes(likes);
                classfiyBean.setDislikes(dislikes);
                callback.havaData(classfiyBean);
            } else {
                callback.noData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
