/*
 * Builds JSON search requests for an info list category, posts them to the search endpoint through
 * Retrofit, and turns the replies into InfolistBean lists delivered through RequestCallback. Each
 * request wraps a shared head object and a message built from the current user and paging fields.
 * The call runs on a new thread and its result is observed on the Android main thread.
 * requestInfolist records the category in a field that parserJson reads when the reply arrives, so
 * parsed beans are tagged with the category of the most recent requestInfolist call.
 * requestStickList parses its own replies inline and does not tag beans.
 */
package com.ralvotix.hk.app.ui.infolist.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.InfolistBeanDao;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.local.DaoManager;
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

public class InfolistModel {
    private InfolistBeanDao mDao;
    /**
     * Head sent with every request, built once in the constructor with a token, a client name and
     * a version.
     */
    public JSONObject headObject;
    private UserModel mUserModel;

    /**
     * Raw category name from the latest requestInfolist call, kept before any normalization so the
     * hot check and bean tagging see the name the caller passed.
     */
    private String classfiy = "";

    public InfolistModel() {
        mDao = DaoManager.getInstance().getDaoSession().getInfolistBeanDao();
        mUserModel = new UserModel();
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
     * Requests one page of 15 items for a category, passing pageNo through as given. A flag of "1"
     * goes to havaData and any other flag to noData. A blank or malformed reply, or a failed call,
     * goes to error.
     */
    public void requestInfolist(String classfiyName, String pageNo, InfolistConstract.RequestCallback callback) {
        classfiy = classfiyName;

        // The latest and hot categories are sent with an empty codeName, so the search is not
        // filtered by category; for example, "熱點" becomes "".
        if ("最新".equals(classfiyName) || "熱點".equals(classfiyName) || "热点".equals(classfiyName)) {
            classfiyName = "";

        }
        // The traditional form of the video category is sent as its simplified form.
        if ("視頻".equals(classfiyName)) {
            classfiyName = "视频";
        }
        UserBean bean = UserModel.queryUser();
        JSONObject root = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("userId", bean.getUserId());
            message.put("userName", bean.getUserName());
            message.put("userTag", bean.getUserTag());
            message.put("headUrl", bean.getHeadUrl());
            message.put("codeName", classfiyName);
            message.put("pageNo", pageNo);
            message.put("pageSize", "15");
            message.put("titleLength", "50");
            message.put("order", "desc");
            // Checks classfiy rather than classfiyName because the latter has already been blanked
            // for hot categories. Hot requests sort by opinionValue and add hotData; all others
            // sort by pubTime, both in descending order.
            if ("熱點".equals(classfiy) || "热点".equals(classfiy)) {
                message.put("fieldName", "opinionValue");
                message.put("hotData", "ok");
            } else {
                message.put("fieldName", "pubTime");
            }

            root.put("head", headObject);
            root.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), root.toString());
        RetrofitWrapper.getInstance().cerate(SearchApi.class)
                .doSearch(RetrofitWrapper.BASE_URL + "search", body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is dropped, and callers get an empty message.
                        callback.error("");
                    }

                    @Override
                    public void onNext(String s) {
                        parserJson(s, pageNo, callback);
                    }
                });
    }

    /**
     * 请求置顶的新闻列表
     *
     * @param classfiyName
     * @param callback
     */
    public void requestStickList(String classfiyName, String pageNo, InfolistConstract.RequestCallback callback) {
        // Unlike requestInfolist, no category is blanked here and classfiy is not updated; only
        // the video name is normalized.
        if ("視頻".equals(classfiyName)) {
            classfiyName = "视频";
        }
        UserBean bean = UserModel.queryUser();
        JSONObject root = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("userId", bean.getUserId());
            message.put("userName", bean.getUserName());
            message.put("userTag", bean.getUserTag());
            message.put("headUrl", bean.getHeadUrl());
            message.put("codeName", classfiyName);
            message.put("pageNo", pageNo);
            // Pinned requests ask for 3 items flagged isHome "1", newest first.
            message.put("pageSize", "3");
            message.put("isHome", "1");
            message.put("fieldName", "pubTime");
            message.put("order", "desc");

            root.put("head", headObject);
            root.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), root.toString());
        RetrofitWrapper.getInstance().cerate(SearchApi.class)
                .doSearch(RetrofitWrapper.BASE_URL + "search", body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.error("");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            // A flag of "1" yields havaData even when message is missing or empty,
                            // giving an empty list; any other flag yields noData.
                            if ("1".equals(flag)) {
                                List<InfolistBean> beans = new ArrayList<>();
                                JSONArray array = object.optJSONArray("message");
                                // The null check in the loop condition treats a missing message
                                // array as zero items.
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    InfolistBean bean = new Gson().fromJson(array.optJSONObject(i).toString(), InfolistBean.class);
                                    beans.add(bean);
                                }
                                callback.havaData(beans);
                            } else {
                                callback.noData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Parses a list reply and tags each bean with the stored category so cached rows can be found
     * with queryInfolist. A blank reply, or one that is not valid JSON, is reported as an error.
     */
    private void parserJson(String s, String pageNo, InfolistConstract.RequestCallback callback) {
        if (StringUtils.isSpace(s)) {
            callback.error("");
            return;
        }
        try {
            JSONObject object = new JSONObject(s);
            String flag = object.optString("flag", "");
            // Only a flag of exactly "1" counts as success, and an empty array still goes to
            // havaData as an empty list.
            if ("1".equals(flag)) {
                List<InfolistBean> beans = new ArrayList<>();
                JSONArray array = object.optJSONArray("message");
                for (int i = 0; array != null && i < array.length(); i++) {
                    InfolistBean bean = new Gson().fromJson(array.optJSONObject(i).toString(), InfolistBean.class);
                    // For example, a "熱點" request tags each bean "熱點", not the blank codeName that
                    // was sent, which matches the name queryInfolist filters on.
                    bean.setClassfiyName(classfiy);
                    beans.add(bean);
                }
                callback.havaData(beans);
            } else {
                callback.noData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.error("");
        }
    }
}
