/*
 * Sends the current user's point and coin requests to the server and keeps a local, per-user log
 * of point actions. Every request method puts the user's id, name, tag and avatar URL, together
 * with the shared headObject, into a {head, message} JSON body. It posts that body through the
 * Retrofit API on an IO thread and parses the reply on the Android main thread. A reply counts as
 * successful only when its flag field is the string "1". Results reach the caller through the
 * IntegralConstract callbacks, or only as toasts for coin changes. addRecord writes to the local
 * log, and recordIsHasTo and recordisExceedTime query it by action type, info type and user id.
 */
package com.ralvotix.hk.app.ui.integral.mvp;

import android.text.TextUtils;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.bean.IncomeBean;
import com.ralvotix.hk.app.bean.IntegralRecordBean;
import com.ralvotix.hk.app.bean.IntegralRecordBeanDao;
import com.ralvotix.hk.app.bean.QuestionBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.local.DaoManager;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.IntegralApi;
import com.ralvotix.hk.app.ui.user.UserModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MVP的model层，积分、美币相关的网络请求和本地记录在此执行
 */

public class IntegralModel {

    /**
     * User read once in the constructor. It is final, so every request and local query keeps using
     * this same user's fields for the life of the model.
     */
    private final UserBean mUserBean;
    /**
     * Token, client tag and version header. It is placed as the head of every request body, and
     * because it is a public shared object, any change to it affects all later requests from this
     * model.
     */
    public JSONObject headObject;
    /**
     * greenDAO access to the local integral record table, used by addRecord, recordIsHasTo and
     * recordisExceedTime.
     */
    private IntegralRecordBeanDao dao;

    /**
     * Needs a user from UserModel.queryUser, because every request and query method calls getters
     * on mUserBean.
     */
    public IntegralModel() {
        mUserBean = UserModel.queryUser();
        dao = DaoManager.getInstance().getDaoSession().getIntegralRecordBeanDao();
        // A JSONException here is only logged, and headObject keeps whichever keys were put before
        // it.
        try {
            //token，客户端标识，版本号
            headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值积分
     *
     * @param uuid         标识
     * @param newType      类型
     * @param actionType   活动标识
     * @param requestCallback 充值积分的回调
     */
    public void requestJifenAdd(final String uuid, String newType, String actionType, final IntegralConstract.RequestCallback requestCallback) {
        //构建请求体
        JSONObject requestBody = new JSONObject();
        // The body is {head: headObject, message: user fields plus uuid, newType and actionType}.
        // If a put throws, the exception is only logged and the partial body is still sent.
        JSONObject message;
        try {
            message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("userName", mUserBean.getUserName());
            message.put("userTag", mUserBean.getUserTag());
            message.put("headUrl", mUserBean.getHeadUrl());
            message.put("uuid", uuid);
            message.put("newType", newType);
            message.put("actionType", actionType);
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON string is sent as the raw request body with an application/json content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        // Posts to BASE_URL + "actionReward". subscribeOn keeps the network call on an IO thread,
        // and observeOn makes every callback below run on the main thread.
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .actionReward(RetrofitWrapper.BASE_URL + "actionReward", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or HTTP errors reach the caller as failed().
                        requestCallback.failed();
                    }

                    @Override
                    public void onNext(String s) {
                        // A null or blank reply returns here without any callback, so the caller
                        // hears nothing for it; the same holds in every request method below.
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            // Only flag "1" counts as success. Any other value calls failed(),
                            // including a missing flag, which reads as "".
                            if ("1".equals(flag)) {
                                JSONObject messageObject = object.optJSONObject("message");
                                String detail = messageObject.optString("detail", "");
                                if (!TextUtils.isEmpty(detail)) {
                                    // detail must hold a message and a number separated by one or
                                    // more spaces. For example, "reward 10" splits into ["reward",
                                    // "10"] and gives successed("reward", 10), and any tokens
                                    // after the second are ignored. A detail that is empty or has
                                    // no space produces no callback at all.
                                    if (detail.split(" +").length > 1) {
                                        requestCallback.successed(detail.split(" +")[0], Integer.parseInt(detail.split(" +")[1]));
                                    }
                                }
                            } else {
                                requestCallback.failed();
                            }
                        } catch (JSONException e) {
                            // A malformed JSON reply is only logged, and neither callback fires.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 消耗积分
     *
     * @param jifenMinusNum 消耗积分的数量
     * @param changeType    消耗积分的类型
     * @param requestCallback  消耗积分的回调
     */
    public void requestJifenMinusNum(int jifenMinusNum, String changeType, final IntegralConstract.RequestCallback requestCallback) {
        //构建请求体
        JSONObject requestBody = new JSONObject();
        // Same body shape as requestJifenAdd, but message carries the amount to deduct and its
        // changeType instead of uuid and types.
        JSONObject message;
        try {
            message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("userName", mUserBean.getUserName());
            message.put("userTag", mUserBean.getUserTag());
            message.put("headUrl", mUserBean.getHeadUrl());
            message.put("jifenMinusNum", jifenMinusNum);
            message.put("changeType", changeType);
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        // Posts to BASE_URL + "changeIntegralDaliy" with the same thread handling as
        // requestJifenAdd.
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .jifenMinusNum(RetrofitWrapper.BASE_URL + "changeIntegralDaliy", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On both failure paths the toast is shown here, before the caller's
                        // failed().
                        ToastUtils.showShortSafe("积分消耗失败");
                        requestCallback.failed();
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                // The reply is not read beyond its flag and gives no new balance,
                                // so success is reported as an empty message and 0. The balance is
                                // read separately by requestFindUserJifens.
                                requestCallback.successed("", 0);
                            } else {
                                ToastUtils.showShortSafe("积分消耗失败");
                                requestCallback.failed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加本地数据库产生记录
     *
     * @param integralRecordBean 需要添加的积分bean实体类
     */
    public void addRecord(IntegralRecordBean integralRecordBean) {
        // insertOrReplace overwrites a row with the same key instead of failing on a duplicate.
        // Any DAO exception is only logged, so a failed write is never reported to the caller.
        try {
            dao.insertOrReplace(integralRecordBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库查询当前用户的记录是否存在
     *
     * @param recodId    记录标识
     * @param actionType 查询条件 活动类型
     * @param infoType   查询条件 信息类型
     * @return Boolean
     */
    public boolean recordIsHasTo(String recodId, String actionType, String infoType) {
        // All four conditions must match, including the current user's id, so records of another
        // user, record id, action type or info type do not count.
        List<IntegralRecordBean> list = dao.queryBuilder().where(IntegralRecordBeanDao.Properties.InfoType.eq(infoType)
                , IntegralRecordBeanDao.Properties.RecodId.eq(recodId)
                , IntegralRecordBeanDao.Properties.ActionType.eq(actionType)
                , IntegralRecordBeanDao.Properties.UserId.eq(mUserBean.getUserId()))
                .list();
        // Returns true as soon as one matching row exists; extra duplicate rows change nothing.
        if (null != list && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当日记录是否超过最小次数
     *
     * @param actionType     查询条件 活动类型
     * @param infoType       查询条件 信息类型
     * @param minCount       最小的次数
     * @param maxCountChance 超过最小次数后的概率阈值（1-100）
     * @return Boolean 超过最小次数且随机数不小于阈值时返回true
     */
    public boolean recordisExceedTime(String actionType, String infoType, int minCount, int maxCountChance) {
        // Today's date is formatted as yyyy-MM-dd in the device's default time zone. It matches
        // only records whose Date property was stored in that same string form.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String format1 = format.format(date);
        // Counts today's records of this action and info type for the current user, and the count
        // must be strictly above minCount: with minCount 3, four records are needed. nextInt(100)
        // + 1 then yields 1 to 100, and the result is true when it is at least maxCountChance. So
        // maxCountChance 80 passes on 80..100, 21 chances in 100; 1 or less always passes, and
        // above 100 never does.
        List<IntegralRecordBean> list = dao.queryBuilder().where(IntegralRecordBeanDao.Properties.InfoType.eq(infoType)
                , IntegralRecordBeanDao.Properties.ActionType.eq(actionType)
                , IntegralRecordBeanDao.Properties.Date.eq(format1)
                , IntegralRecordBeanDao.Properties.UserId.eq(mUserBean.getUserId())).list();
        //当日记录数是否超过最小次数
        if (null != list && list.size() > minCount) {
            //取1-100的随机数与阈值比较
            return new Random().nextInt(100) + 1 >= maxCountChance;
        } else {
            // At or below minCount records the result is always false, whatever maxCountChance is.
            return false;
        }
    }

    /**
     * 获取用户积分
     *
     * @param requestJMCallBack 获取用户积分的回调
     */
    public void requestFindUserJifens(final IntegralConstract.RequestJMCallBack requestJMCallBack) {

        //构建请求体
        JSONObject requestBody = new JSONObject();
        // The body carries only the user fields and the shared head.
        JSONObject message;
        try {
            message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("userName", mUserBean.getUserName());
            message.put("userTag", mUserBean.getUserTag());
            message.put("headUrl", mUserBean.getHeadUrl());
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        // Posts to BASE_URL + "findIntegralDaliy"; the balance goes to requestJMCallBack on the
        // main thread.
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .findUserJifens(RetrofitWrapper.BASE_URL + "findIntegralDaliy", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Transport errors are swallowed, so a caller waiting on the balance gets no
                    // callback at all.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                // The point balance is read from NewFabulousList.integrals, and a
                                // missing integrals value reads as 0. A non-"1" flag also reports
                                // 0, so 0 alone does not tell an empty balance from a refused
                                // request.
                                JSONObject messageObject = object.optJSONObject("NewFabulousList");
                                int integrals = messageObject.optInt("integrals", 0);
                                requestJMCallBack.successed(integrals);
                            } else {
                                requestJMCallBack.successed(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取用户收益明细
     *
     * @param type    明细类型
     * @param pageNo  请求第几页数据
     * @param pageSize 请求多少条数据
     * @param callBack 获取用户收益明细的回调
     */
    public void requestFindJifenMeibiDetails(String type, int pageNo, int pageSize, final IntegralConstract.RequestIncomeCallBack callBack) {
        //构建请求体
        JSONObject requestBody = new JSONObject();
        // type, pageNo and pageSize are put exactly as given, with no range checks here.
        JSONObject message;
        try {
            message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("userName", mUserBean.getUserName());
            message.put("userTag", mUserBean.getUserTag());
            message.put("headUrl", mUserBean.getHeadUrl());
            message.put("type", type);
            message.put("pageNo", pageNo);
            message.put("pageSize", pageSize);
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .findJifenMeibiDetails(RetrofitWrapper.BASE_URL + "findJifenMeibiDetails", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors only show a toast. The callback is not called, so a
                        // caller waiting for a page gets no update.
                        ToastUtils.showShortSafe("明细查询失败");
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String  flag = object.optString("flag", "");
                            // The list is created before the flag check, so a non-"1" flag still
                            // delivers an empty list rather than no callback.
                            List<IncomeBean> list = new ArrayList<>();
                            if ("1".equals(flag)) {
                                JSONArray messageObject = object.optJSONArray("detailList");
                                // Each element of detailList becomes one IncomeBean, in array
                                // order. Missing string fields fall back to "" and a missing
                                // createTimeUnix falls back to 0.
                                for (int i = 0; i < messageObject.length(); i++) {
                                    IncomeBean incomeBean = new IncomeBean();
                                    JSONObject jsonObject = messageObject.optJSONObject(i);
                                    incomeBean.setChangeNum(jsonObject.optString("changeNum", ""));
                                    incomeBean.setTitle(jsonObject.optString("tile", ""));
                                    incomeBean.setCreateTime(jsonObject.optString("createTime", ""));
                                    incomeBean.setCreateTimeUnix(jsonObject.optLong("createTimeUnix", 0));
                                    incomeBean.setDetail(jsonObject.optString("detail", ""));
                                    list.add(incomeBean);
                                }
                                callBack.successed(list);
                            } else {
                                // Same call as the success branch, but with the still-empty list.
                                callBack.successed(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加美币数量
     *
     * @param money 添加美币数量
     * @param type  添加美币类型
     */
    public void requestMeibiAddNum(int money, String type) {
        //构建请求体
        JSONObject requestBody = new JSONObject();
        // Adds coins: meibiAddNum and changeType go to "changeUserMeibis", the same endpoint
        // requestMeibiMinusNum uses. The field name meibiAddNum, not the URL, is what separates
        // the two requests.
        JSONObject message;
        try {
            message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("userName", mUserBean.getUserName());
            message.put("userTag", mUserBean.getUserTag());
            message.put("headUrl", mUserBean.getHeadUrl());
            message.put("meibiAddNum", money);
            message.put("changeType", type);
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        // No callback is taken. The outcome is shown only as a toast, so callers cannot react to
        // success or failure.
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .meibiAddNum(RetrofitWrapper.BASE_URL + "changeUserMeibis", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("美币添加失败");

                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                ToastUtils.showShortSafe("美币添加成功");
                            } else {
                                ToastUtils.showShortSafe("美币添加失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 消耗美币数量
     *
     * @param money 消耗美币数量
     * @param type  消耗美币类型
     */
    public void requestMeibiMinusNum(int money, String type) {
        //构建请求体
        JSONObject requestBody = new JSONObject();
        // Counterpart of requestMeibiAddNum that sends meibiMinusNum in place of meibiAddNum, with
        // the same changeType field.
        JSONObject message;
        try {
            message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("userName", mUserBean.getUserName());
            message.put("userTag", mUserBean.getUserTag());
            message.put("headUrl", mUserBean.getHeadUrl());
            message.put("meibiMinusNum", money);
            message.put("changeType", type);
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        // Same endpoint as requestMeibiAddNum; here too the result is shown only through toasts.
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .meibiMinusNum(RetrofitWrapper.BASE_URL + "changeUserMeibis", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("美币消耗失败");

                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            // Success and failure differ only in the toast text shown.
                            if ("1".equals(flag)) {
                                ToastUtils.showShortSafe("美币消耗成功");
                            } else {
                                ToastUtils.showShortSafe("美币消耗失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取用户美币数量
     *
     * @param requestJMCallBack 获取用户美币的回调
     */
    public void requestFindUserMeibis(final IntegralConstract.RequestJMCallBack requestJMCallBack) {
        //构建请求体
        JSONObject requestBody = new JSONObject();
        JSONObject message;
        try {
            message = new JSONObject();
            message.put("userId", mUserBean.getUserId());
            message.put("userName", mUserBean.getUserName());
            message.put("userTag", mUserBean.getUserTag());
            message.put("headUrl", mUserBean.getHeadUrl());
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        // Posts to BASE_URL + "findUserMeibis". As in requestFindUserJifens, transport errors
        // produce no callback.
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .findUserMeibis(RetrofitWrapper.BASE_URL + "findUserMeibis", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                // The coin balance is read from message.meibiNum, a different key
                                // path from the point balance. A missing value or a non-"1" flag
                                // reports 0.
                                JSONObject messageObject = object.optJSONObject("message");
                                int meibiNum = messageObject.optInt("meibiNum", 0);
                                requestJMCallBack.successed(meibiNum);
                            } else {
                                requestJMCallBack.successed(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取问题列表
     *
     * @param callBack 获取问题列表的回调
     */
    public void requestQuestionList(final IntegralConstract.RequestQuestionCallBack callBack) {
        //构建请求体
        JSONObject requestBody = new JSONObject();
        // This request sends an empty message object, so only the shared head goes with it.
        JSONObject message;
        try {
            message = new JSONObject();
            requestBody.put("head", headObject);
            requestBody.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        RetrofitWrapper.getInstance().cerate(IntegralApi.class)
                .FAQL(RetrofitWrapper.BASE_URL + "FAQL", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isSpace(s)) {
                            return;
                        }
                        try {
                            // Both lists start empty and are passed to the callback whatever the
                            // flag, so a non-"1" reply yields successed with two empty lists.
                            List<QuestionBean.ClassBean> list = new ArrayList<>();
                            List<QuestionBean.ListBean> questionList = new ArrayList<>();

                            JSONObject object = new JSONObject(s);
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                JSONArray array = object.optJSONArray("message");
                                // Each element of message is one category: its title goes into the
                                // class list, and its list array is flattened into questionList.
                                for (int i = 0; i < array.length(); i++) {
                                    QuestionBean.ClassBean bean = new QuestionBean.ClassBean();
                                    JSONObject object1 = array.optJSONObject(i);
                                    String title = object1.optString("title", "");
                                    bean.setTitle(title);
                                    list.add(bean);
                                    JSONArray array1 = object1.optJSONArray("list");

                                    for (int j = 0; j < array1.length(); j++) {
                                        QuestionBean.ListBean questionBean = new QuestionBean.ListBean();
                                        // The first question of each category is marked top, which
                                        // records in the flat list where each category begins.
                                        // Example: category A with two questions and B with one
                                        // give classList [A, B] and questionList [A1 top, A2, B1
                                        // top].
                                        if (j == 0) {
                                            questionBean.setTop(true);
                                        } else {
                                            questionBean.setTop(false);
                                        }
                                        JSONObject object2 = array1.optJSONObject(j);
                                        // Each question copies its category's title from object1;
                                        // the question's own heading is stored as littleTitle.
                                        questionBean.setTitle(object1.optString("title", ""));
                                        questionBean.setLittleTitle(object2.optString("littleTitle", ""));
                                        questionBean.setText(object2.optString("text", ""));
                                        questionList.add(questionBean);
                                    }
                                }
                            }
                            // Called only after every category is parsed, on the main thread.
                            callBack.successed(list, questionList);
                        } catch (JSONException e) {
                            // A JSON error part way through drops everything parsed so far, and
                            // the callback is not called.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
