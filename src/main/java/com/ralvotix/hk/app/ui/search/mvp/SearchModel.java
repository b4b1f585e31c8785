/*
 * Builds a JSON search request from the stored user, the keyword and a page number, posts it to
 * the search endpoint, and turns the reply into a list of InfolistBean. The network call runs on a
 * new thread and its result comes back on the main thread. There parserJson reports either a list
 * or no data through the caller's callback. The user and the request head are both read once, in
 * the constructor, and reused for every request.
 */
package com.ralvotix.hk.app.ui.search.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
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

public class SearchModel {

    private UserBean mUserBean;
    /**
     * Head object sent unchanged as the "head" part of every request from this model.
     */
    public JSONObject headObject;

    public SearchModel() {
        // The user is read once here, so every later request sends the same user fields.
        mUserBean = UserModel.queryUser();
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
     * Each call sends one page request with a fixed page size of "15", highlight set to "true" and
     * an empty codeName; the page number is sent as the string it was given.
     */
    public void requestInfolist(String keyword, String pageno, SearchConstract.RequestCallback callback) {
        JSONObject json = new JSONObject();
        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put("userId", mUserBean.getUserId());
            messageObject.put("userName", mUserBean.getUserName());
            messageObject.put("userTag", mUserBean.getUserTag());
            messageObject.put("headUrl", mUserBean.getHeadUrl());
            messageObject.put("codeName", "");
            messageObject.put("pageNo", pageno);
            messageObject.put("pageSize", "15");
            messageObject.put("keyword", keyword);
            messageObject.put("highlight", "true");
            json.put("head", headObject);
            json.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());

        // The reply is handled on the main thread, so the callbacks can update views directly.
        RetrofitWrapper.getInstance().cerate(SearchApi.class).doSearch(RetrofitWrapper.BASE_URL + "search", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure reaches the view as no data, the same as a blank or
                        // rejected reply.
                        callback.noData();
                    }

                    @Override
                    public void onNext(String s) {
                        parserJson(s, callback);
                    }
                });

    }

    private void parserJson(String json, SearchConstract.RequestCallback callback) {
        // A blank reply is reported as no data, like a failed request.
        if (StringUtils.isSpace(json)) {
            callback.noData();
            return;
        }
        List<InfolistBean> list_back = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString("flag", "");
            // Only a flag of "1" counts as a result; a missing flag reads as "" and, like any
            // other value, gives noData.
            if ("1".equals(code)) {
                list_back = new ArrayList<>();
                JSONArray list_json = jsonObject.optJSONArray("message");
                // With flag "1" but no message array, an empty list is still reported through
                // havaData. Example: {"flag":"1","message":[{},{}]} gives two beans, while
                // {"flag":"1"} gives none.
                if (list_json != null) {
                    for (int i = 0; i < list_json.length(); i++) {
                        JSONObject object = list_json.optJSONObject(i);
                        // Each array element is mapped to an InfolistBean by Gson from its JSON
                        // text.
                        InfolistBean bean = new Gson().fromJson(object.toString(), InfolistBean.class);
                        list_back.add(bean);
                    }
                }
                callback.havaData(list_back);
            } else {
                callback.noData();
            }
        } catch (JSONException e) {
            // Malformed JSON is reported as no data too.
            e.printStackTrace();
            callback.noData();
        }
    }
}
