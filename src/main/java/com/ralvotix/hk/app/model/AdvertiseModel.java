/*
 * Fetches one advertisement from the server and hands it to the caller through FindCallback. The
 * constructor builds a fixed head object once. Each find call wraps that head with a message
 * asking for one ad and posts the JSON to the advertise/find endpoint on an IO thread. The parsed
 * ad or a failure is then delivered on the Android main thread.
 */
package com.ralvotix.hk.app.model;

import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.AdvertiseBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.AdvertiseApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertiseModel {

    /**
     * Request header of token, client and version, reused unchanged by every find call on this
     * instance.
     */
    public JSONObject headObject;

    public interface FindCallback {
        void findSuccess(AdvertiseBean advertiseBean);

        void findFailed();
    }

    public AdvertiseModel() {
        try {
            headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void find(final FindCallback callback) {
        JSONObject postData = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("adsNum", "1");
            postData.put("head", headObject);
            postData.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the serialized envelope, for example
        // {"head":{...},"message":{"adsNum":"1"}}, sent as application/json.
        RequestBody parseData = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        RetrofitWrapper.getInstance().cerate(AdvertiseApi.class).find(RetrofitWrapper.BASE_URL + "advertise/find", parseData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onError(Throwable e) {
                callback.findFailed();
            }

            @Override
            public void onNext(String s) {
                // An empty or whitespace-only response reports failure instead of being parsed.
                if (StringUtils.isSpace(s)) {
                    callback.findFailed();
                    return;
                }
                try {
                    // Malformed JSON counts as a failure too.
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a top-level flag of "1" means success, and a missing flag defaults to
                    // the empty string and so fails. On success the message object is mapped onto
                    // AdvertiseBean by Gson.
                    String flag = jsonObject.optString("flag", "");
                    if ("1".equals(flag)) {
                        JSONObject msgObj = jsonObject.optJSONObject("message");
                        AdvertiseBean bean = new Gson().fromJson(msgObj.toString(), AdvertiseBean.class);
                        callback.findSuccess(bean);
                    } else {
                        callback.findFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.findFailed();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


}
