/*
 * Fetches one page of the user's saved items from the server and reports the outcome through a
 * RequestCallback. requestInfolist builds a JSON body with a "head" part holding the client fields
 * and a "message" part holding the user's details, the page number and a fixed page size of 15. It
 * posts the body to collects/queryById. The network work runs on a new thread, and the reply is
 * handled on the Android main thread, so callbacks can touch views. parserJson turns the reply
 * into exactly one of havaData, noData or error.
 */
package com.ralvotix.hk.app.ui.collection.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.CollectsApi;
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

public class CollectionModel {


    /**
     * 查询收藏列表
     * @param pageNo 页码
     * @param callback 结果回调
     */
    public void requestInfolist(String pageNo, CollectionConstract.RequestCallback callback) {

        // The stored user supplies the identity fields of the message part.
        UserBean userBean = UserModel.queryUser();
        JSONObject requestJson = new JSONObject();
        // A JSONException here is only logged, and the request is still sent with whatever was put
        // before the failure.
        try {

            JSONObject headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");

            JSONObject messageObject = new JSONObject();
            messageObject.put("userId", userBean.getUserId());
            messageObject.put("userName", userBean.getUserName());
            messageObject.put("userTag", userBean.getUserTag());
            messageObject.put("headUrl", userBean.getHeadUrl());
            // The page number goes over the wire as a string, just as the presenter passed it;
            // pageSize is fixed at 15 rows.
            messageObject.put("pageNo", pageNo);
            messageObject.put("pageSize", "15");

            requestJson.put("head", headObject);
            requestJson.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());

        // subscribeOn moves the call off the main thread, and observeOn brings onNext and onError
        // back to it for the callback.
        RetrofitWrapper.getInstance()
                .cerate(CollectsApi.class)
                .queryCollects(RetrofitWrapper.BASE_URL + "collects/queryById", body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport failure reaches the caller as error with an empty message.
                        callback.error("");
                    }

                    @Override
                    public void onNext(String s) {
                        parserJson(s, callback);
                    }
                });
    }

    private void parserJson(String result, CollectionConstract.RequestCallback callback) {
        if (StringUtils.isSpace(result)) {
            // A blank reply is reported as an error, like a failed request.
            callback.error("");
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            // A missing flag reads as "", which falls through to noData.
            String flag = object.optString("flag", "");
            if ("1".equals(flag)) {
                List<InfolistBean> list = new ArrayList<>();
                JSONArray array = object.optJSONArray("message");
                // When flag is "1" but there is no "message" array, the loop does not run, and
                // havaData receives an empty list. For example, {"flag":"1"} gives havaData with
                // zero items.
                for (int i = 0; array != null && i < array.length(); i++) {
                    // Each array element is turned back into text and mapped onto InfolistBean by
                    // Gson.
                    list.add(new Gson().fromJson(array.optJSONObject(i).toString(), InfolistBean.class));
                }
                callback.havaData(list);
            } else {
                callback.noData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON is reported the same way as a failed request.
            callback.error("");
        }
    }

}
