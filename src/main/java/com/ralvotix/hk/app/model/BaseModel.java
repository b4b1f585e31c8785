/*
 * Base for request models: each instance builds the shared JSON head, caches the current user, and
 * offers helpers that turn user fields and JSON envelopes into request bodies.
 */
package com.ralvotix.hk.app.model;

import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.ui.user.UserModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {
    public static String mLocCity = "南京";
    public String TAG = this.getClass().getSimpleName();
    protected static int mPageSize = 10;
    protected UserModel mUserModel = new UserModel();
    /**
     * Field initializers run in order, so mUserModel exists before this lookup; the user is read
     * once at construction and not refreshed later.
     */
    protected UserBean mUserBean = mUserModel.queryUser();
    protected JSONObject mPubHeadData; //Head请求
    public static Gson mGson = new Gson();

    public BaseModel() {
        super();
        try {
            mPubHeadData = new JSONObject();
            mPubHeadData.put("token", "YOUR_API_TOKEN");
            mPubHeadData.put("client", "HongKongFocus");
            mPubHeadData.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the cached user's id, name, tag and head URL into a new object, the same four user
     * fields ClassfiyModel puts in its request message.
     */
    protected JSONObject createBaseUserInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("userId", mUserBean.getUserId());
        info.put("userName", mUserBean.getUserName());
        info.put("userTag", mUserBean.getUserTag());
        info.put("headUrl", mUserBean.getHeadUrl());
        return info;
    }

    protected RequestBody createRequest(JSONObject postData) {
        return RequestBody.create(MediaType.parse("application/json"), postData.toString());
    }
}
