/*
 * Loads the current user's follow list and fans list, page by page. The constructor caches the
 * stored user and builds a fixed head. queryById and preUserId each wrap that head with the user
 * id, the page number and a page size of 15, post to their focus endpoint on an IO thread, and
 * parse the reply on the main thread. Followed media and followed users are merged into one
 * FocusListBean list tagged by type, while fans are mapped directly to FansBean with Gson. The
 * callbacks separate three outcomes: data, no data and transport error.
 */
package com.ralvotix.hk.app.model;

import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.FansBean;
import com.ralvotix.hk.app.bean.FocusListBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.FocusApi;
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

public class FocusModel {

    public JSONObject headObject;
    /**
     * Read once in the constructor, so both requests use the user stored at that time.
     */
    private UserBean mUserBean;


    /**
     * Callback for the follow list: havaData gets the merged media and user entries, noData covers
     * a non-success flag or an empty page, and error covers a failed request.
     */
    public interface RequestListCallback {
        void havaData(List<FocusListBean> beans);

        void noData();

        void error();
    }

    /**
     * Callback for the fans list, with the same three outcomes as RequestListCallback.
     */
    public interface RequestFansCallback {
        void havaData(List<FansBean> beans);

        void noData();

        void error();
    }


    public FocusModel() {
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
     * 加载关注用户
     *
     * @param pageNo
     * @param callback
     */
    public void queryById(String pageNo, final RequestListCallback callback) {
        JSONObject request = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            // pageNo is passed through as given and the page size is fixed at the string "15", so
            // callers step pageNo to move through the results.
            message.put("pageNo", pageNo);
            message.put("pageSize", "15");
            request.put("head", headObject);
            request.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody parseData = RequestBody.create(MediaType.parse("application/json"), request.toString());
        RetrofitWrapper.getInstance().cerate(FocusApi.class).queryById(RetrofitWrapper.BASE_URL + "focus/queryById", parseData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onError(Throwable e) {
                // Only transport failures reach error; server-side refusals come back as noData
                // through the parser.
                callback.error();
            }

            @Override
            public void onNext(String s) {
                parserJson(s, callback);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void parserJson(String s, RequestListCallback callback) {
        if (StringUtils.isSpace(s)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            String flag = jsonObject.optString("flag", "");
            // Two flags apply. The outer flag of "1" marks a successful call, and an inner message
            // flag of "-1" marks an empty page, which is reported as noData before any list is
            // built.
            if ("1".equals(flag)) {
                JSONObject messageJson = jsonObject.optJSONObject("message");
                String nodata = messageJson.optString("flag", "");
                if ("-1".equals(nodata)) {
                    callback.noData();
                    return;
                }
                List<FocusListBean> list = new ArrayList<>();

                // Media entries go first in the list, then user entries. Each is normalised to an
                // id, name and url, plus a type of "media" or "users", so callers can tell the two
                // kinds apart.
                JSONArray mediaData = messageJson.optJSONArray("mediaData");
                if (mediaData != null) {
                    for (int i = 0; i < mediaData.length(); i++) {
                        JSONObject mediaObj = mediaData.optJSONObject(i);
                        FocusListBean bean = new FocusListBean();
                        // Media entries use uuid, mediaNameZh and mediaUrl; optString turns
                        // missing keys into empty strings rather than nulls.
                        bean.setId(mediaObj.optString("uuid"));
                        bean.setName(mediaObj.optString("mediaNameZh"));
                        bean.setUrl(mediaObj.optString("mediaUrl"));
                        bean.setType("media");
                        list.add(bean);
                    }
                }

                JSONArray usersData = messageJson.optJSONArray("usersData");
                if (usersData != null) {
                    for (int i = 0; i < usersData.length(); i++) {
                        JSONObject userObj = usersData.optJSONObject(i);
                        FocusListBean bean = new FocusListBean();
                        // Users map userId, userName and headUrl onto the same three fields, so
                        // [{"userId":"7","userName":"a"}] gives a bean with id 7, name a, an empty
                        // url and type users.
                        bean.setId(userObj.optString("userId"));
                        bean.setName(userObj.optString("userName"));
                        bean.setUrl(userObj.optString("headUrl"));
                        bean.setType("users");
                        list.add(bean);
                    }
                }

                callback.havaData(list);
            } else {
                callback.noData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载粉丝
     *
     * @param pageNo
     * @param callback
     */
    public void preUserId(String pageNo, final RequestFansCallback callback) {
        JSONObject request = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("pageNo", pageNo);
            message.put("pageSize", "15");
            request.put("head", headObject);
            request.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody parseData = RequestBody.create(MediaType.parse("application/json"), request.toString());
        RetrofitWrapper.getInstance().cerate(FocusApi.class).preUserId(RetrofitWrapper.BASE_URL + "focus/preUserId", parseData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onError(Throwable e) {
                callback.error();
            }

            @Override
            public void onNext(String s) {
                parserFansJson(s, callback);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void parserFansJson(String s, RequestFansCallback callback) {
        if (StringUtils.isSpace(s)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            String flag = jsonObject.optString("flag", "");
            if ("1".equals(flag)) {
                List<FansBean> list = new ArrayList<>();
                // Unlike the follow list, fans arrive as a top-level message array with no inner
                // empty-page flag. Each element is converted to FansBean by Gson, so its keys must
                // match that bean's fields.
                JSONArray messageJson = jsonObject.optJSONArray("message");
                for (int i = 0; i < messageJson.length(); i++) {
                    JSONObject fanObj = messageJson.optJSONObject(i);
                    list.add(new Gson().fromJson(fanObj.toString(), FansBean.class));
                }
                callback.havaData(list);
            } else {
                callback.noData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
