/*
 * Loads one page of history items for the stored user and turns the server reply into a callback.
 * requestInfolist builds a JSON body with a head block and a message block that names the user,
 * the page and a page size of 15. It posts the body on a new thread and handles the reply on the
 * Android main thread. parserJson then reports havaData, noData or error to the callback.
 */
package com.ralvotix.hk.app.ui.history.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.UserActionsApi;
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

public class HistoryModel {

    /**
     * 请求历史记录集合数据
     */
    public void requestInfolist(String pageNo, HistoryConstract.RequestCallback callback) {

        // The user read here supplies the userId, userName, userTag and headUrl fields of the
        // message block.
        UserBean bean = UserModel.queryUser();

        JSONObject requestJson = new JSONObject();

        try {

            JSONObject headJson = new JSONObject();
            headJson.put("token", "YOUR_API_TOKEN");
            headJson.put("client", "HongKongFocus");
            headJson.put("version", "V1.2");

            JSONObject messageJson = new JSONObject();

            messageJson.put("userId", bean.getUserId());
            messageJson.put("userName", bean.getUserName());
            messageJson.put("userTag", bean.getUserTag());
            messageJson.put("headUrl", bean.getHeadUrl());
            messageJson.put("pageNo", pageNo);
            // The page size is fixed at 15, and pageNo is sent as the caller's string.
            messageJson.put("pageSize", "15");

            requestJson.put("head", headJson);
            requestJson.put("message", messageJson);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        // subscribeOn runs the call off the main thread, and observeOn delivers every callback,
        // and so each view update, on the UI thread.
        RetrofitWrapper.getInstance().cerate(UserActionsApi.class).queryReadHistory(RetrofitWrapper.BASE_URL + "userActions/queryById", body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.error("");
            }

            @Override
            public void onNext(String s) {
                parserJson(s, callback);
            }
        });
    }

    private void parserJson(String s, HistoryConstract.RequestCallback callback) {

        // A blank response is reported as an error, like a failed request.
        if (StringUtils.isSpace(s)) {
            callback.error("");
            return;
        }

        try {
            JSONObject responseJson = new JSONObject(s);

            // Only a flag of "1" counts as success. A missing flag defaults to "" and, like any
            // other value, is reported as noData.
            if ("1".equals(responseJson.optString("flag", ""))) {

                List<InfolistBean> infolistBeans = new ArrayList<>();

                JSONArray jsonArray = responseJson.optJSONArray("message");
                // A missing or non-array message gives an empty list, which still goes to havaData
                // rather than noData.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    // Each element is turned back into a string and mapped by Gson onto
                    // InfolistBean, with a new Gson created for each item.
                    infolistBeans.add(new Gson().fromJson(jsonArray.optJSONObject(i).toString(), InfolistBean.class));
                }

                callback.havaData(infolistBeans);

            } else {
                callback.noData();
            }

        } catch (JSONException e) {
            // A response that fails to parse is reported as an error too.
            e.printStackTrace();
            callback.error("");
        }



    }

}
