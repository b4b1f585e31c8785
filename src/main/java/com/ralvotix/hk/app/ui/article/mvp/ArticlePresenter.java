/*
 * Drives the article screen. Most requests share one JSON envelope made of the shared head object
 * and a message built from the stored user, and are posted through the Retrofit wrapper. RxJava
 * runs the work on the io scheduler and delivers replies on the Android main thread, where a
 * "flag" of "1" marks success and a "message" array carries the data, parsed with Gson. Focus,
 * like, comment and integral actions are handed to model classes, and their callbacks are
 * forwarded to the View. The fetched article body is wrapped into a complete HTML page, sized by
 * the saved font setting, before it reaches the View.
 */
package com.ralvotix.hk.app.ui.article.mvp;

import android.text.TextUtils;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.google.gson.Gson;
import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.ArticleBean;
import com.ralvotix.hk.app.bean.CommentBean;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.CollectsApi;
import com.ralvotix.hk.app.data.remote.api.SearchApi;
import com.ralvotix.hk.app.data.remote.api.UserActionsApi;
import com.ralvotix.hk.app.model.HongKongModel;
import com.ralvotix.hk.app.ui.integral.mvp.IntegralConstract;
import com.ralvotix.hk.app.ui.integral.mvp.IntegralModel;
import com.ralvotix.hk.app.ui.media.mvp.MediaConstract;
import com.ralvotix.hk.app.ui.media.mvp.MediaModel;
import com.ralvotix.hk.app.ui.parise.PariseConstract;
import com.ralvotix.hk.app.ui.parise.PariseModel;
import com.ralvotix.hk.app.ui.recruit.mvp.RecruitModel;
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

/**
 * Keeps the shared head object, two model instances and the user read at construction. Every
 * request method starts work that completes asynchronously and reports back through getView().
 */
public class ArticlePresenter extends BasePresenterImp<ArticleConstract.View> implements ArticleConstract.Presenter{

    /**
     * Placed under "head" in every envelope this class builds itself. The same instance is reused,
     * so any change to it shows up in all later requests from this presenter.
     */
    public JSONObject headObject;

    /**
     * Used only by requestAddFocus and requestDeleteFocus.
     */
    private MediaModel mModel = new MediaModel();
    /**
     * Serves the comment list queries and comment posting.
     */
    private HongKongModel mHongKongModel = new HongKongModel();
    /**
     * Read once in the constructor. Each message object takes userId, userName, userTag and
     * headUrl from this instance.
     */
    private UserBean userBean;

    /**
     * Builds headObject once, so the request methods can attach it without rebuilding it.
     */
    public ArticlePresenter(){
        userBean = UserModel.queryUser();
        try {
            headObject = new JSONObject();
            // Sets the token, client and version keys that accompany every envelope built in this
            // class.
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches for one article by uuid and codeName, adding mediaNameZh. The reply goes through
     * parserJson and getContent, which ends in View.showArticle.
     */
    @Override
    public void requestArticle(String uuid, String codeName, String mediaNameZh) {
        JSONObject messageObject = null;

        // The finished body has the shape {"head": headObject, "message": {...}}. If a put throws,
        // the catch only logs, so a partly built envelope is still sent.
        JSONObject base_object = new JSONObject();
        try {
            messageObject = new JSONObject();
            messageObject.put("userId", userBean.getUserId());
            messageObject.put("userName",userBean.getUserName());
            messageObject.put("userTag", userBean.getUserTag());
            messageObject.put("headUrl", userBean.getHeadUrl());
            messageObject.put("uuid", uuid);
            messageObject.put("codeName", codeName);
            messageObject.put("mediaNameZh", mediaNameZh);

            base_object.put("head", headObject);
            base_object.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every request here is posted as an application/json body made from the envelope's string
        // form.
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, base_object.toString());

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets onNext and onError touch the View directly.
        RetrofitWrapper.getInstance()
                .cerate(SearchApi.class)
                .doSearch(RetrofitWrapper.BASE_URL + "search", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The "网络异常" toast appears only while a View is attached. Otherwise the
                        // failure passes silently.
                        if (getView() != null) {
                            ToastUtils.showShortSafe("网络异常");
                        }
                    }

                    @Override
                    public void onNext(String jsonResult) {
                        // Parsing and HTML building run on the main thread, because observeOn has
                        // already switched threads.
                        parserJson(jsonResult);
                    }
                });
    }

    /**
     * Adds the article to the user's collection. On a reply with flag "1" the View is told through
     * addSuccess.
     */
    @Override
    public void requestAddCollect(String uuid) {
        // Read once, so collectTime (the formatted date) and collectUnix (milliseconds) describe
        // the same instant.
        long currentTime = System.currentTimeMillis();
        JSONObject messageObject = null;

        JSONObject base_object = new JSONObject();
        try {
            messageObject = new JSONObject();
            messageObject.put("userId", userBean.getUserId());
            messageObject.put("userName",userBean.getUserName());
            messageObject.put("userTag", userBean.getUserTag());
            messageObject.put("headUrl", userBean.getHeadUrl());
            messageObject.put("uuid", uuid);
            messageObject.put("collectTime", TimeUtils.formatDate4(currentTime));
            messageObject.put("collectUnix", currentTime);

            base_object.put("head", headObject);
            base_object.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, base_object.toString());

        RetrofitWrapper.getInstance()
                .cerate(CollectsApi.class)
                .addCollects(RetrofitWrapper.BASE_URL + "collects/addCollects" , requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("收藏失败");
                    }

                    @Override
                    public void onNext(String result) {
                        // An empty or whitespace-only reply counts as failure and shows the same
                        // toast as a network error.
                        if (StringUtils.isSpace(result)) {
                            ToastUtils.showShortSafe("收藏失败");
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String flag = jsonObject.optString("flag", "");
                            // Only the exact string "1" counts as success. A missing flag falls
                            // back to "" and takes the failure toast.
                            if ("1".equals(flag)) {
                                getView().addSuccess();
                            } else {
                                ToastUtils.showShortSafe("收藏失败");
                            }
                        } catch (JSONException e) {
                            // A reply that isn't valid JSON is only logged. No toast appears and
                            // the View is not told.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Removes the article from the collection. It mirrors requestAddCollect, without the time
     * fields.
     */
    @Override
    public void requestDeleteCollect(String uuid) {
        JSONObject messageObject = null;

        JSONObject base_object = new JSONObject();
        try {
            messageObject = new JSONObject();
            messageObject.put("userId", userBean.getUserId());
            messageObject.put("userName",userBean.getUserName());
            messageObject.put("userTag", userBean.getUserTag());
            messageObject.put("headUrl", userBean.getHeadUrl());
            messageObject.put("uuid", uuid);

            base_object.put("head", headObject);
            base_object.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, base_object.toString());

        RetrofitWrapper.getInstance()
                .cerate(CollectsApi.class)
                .deleteCollects(RetrofitWrapper.BASE_URL + "collects/deleteCollects", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("取消收藏失败");
                    }

                    @Override
                    public void onNext(String result) {
                        if (StringUtils.isSpace(result)) {
                            ToastUtils.showShortSafe("取消收藏失败");
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String flag = jsonObject.optString("flag", "");
                            if ("1".equals(flag)) {
                                getView().deleteSuccess();
                            } else {
                                ToastUtils.showShortSafe("取消收藏失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Records a like action for the article, with isLike "1", readTime "0" and the keywords as a
     * JSON array. The reply is neither read nor reported.
     */
    @Override
    public void requestUserActions(String uuid, String codeName, String titleZh, List<String> keywordsZh) {
        // Serves as both createTime (formatted) and createUnix (milliseconds), so the two always
        // agree.
        long currentTime = System.currentTimeMillis();
        JSONObject messageObject = null;

        JSONObject base_object = new JSONObject();
        try {
            messageObject = new JSONObject();
            messageObject.put("userId", userBean.getUserId());
            messageObject.put("userName",userBean.getUserName());
            messageObject.put("userTag", userBean.getUserTag());
            messageObject.put("headUrl", userBean.getHeadUrl());
            messageObject.put("uuid", uuid);
            messageObject.put("codeName", codeName);
            messageObject.put("titleZh", titleZh);
            messageObject.put("createTime", TimeUtils.formatDate4(currentTime));
            messageObject.put("createUnix", currentTime);
            messageObject.put("isLike", "1");
            messageObject.put("readTime", "0");
            messageObject.put("keywordsZh", new JSONArray(keywordsZh));

            base_object.put("head", headObject);
            base_object.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, base_object.toString());

        // Both subscribe lambdas are empty. The error lambda still matters, because in RxJava 1 a
        // subscribe call without an error handler raises OnErrorNotImplementedException when the
        // request fails.
        RetrofitWrapper.getInstance()
                .cerate(UserActionsApi.class)
                .adduserActions(RetrofitWrapper.BASE_URL + "userActions/adduserActions", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                }, e -> {});
    }

    /**
     * Passes "" as the model's second argument. Only the add callbacks reach the View, as
     * changeAdd(true) or changeAdd(false); the delete callbacks do nothing here.
     */
    @Override
    public void requestAddFocus(String mediaName) {
        mModel.requestAddFocus(mediaName, "", new MediaConstract.FocusCallback() {

            @Override
            public void addSuccessed() {
                getView().changeAdd(true);
            }

            @Override
            public void addFailed() {
                getView().changeAdd(false);
            }

            @Override
            public void deleteFailed() {

            }

            @Override
            public void deleteSuccessed() {

            }
        });
    }

    /**
     * The reverse of requestAddFocus. Only the delete callbacks reach the View, as changeDelete,
     * and the add callbacks are ignored.
     */
    @Override
    public void requestDeleteFocus(String mediaName) {
        mModel.requestDeleteFocus(mediaName, "", new MediaConstract.FocusCallback() {
            @Override
            public void deleteSuccessed() {
                getView().changeDelete(true);
            }

            @Override
            public void deleteFailed() {
                getView().changeDelete(false);
            }

            @Override
            public void addFailed() {

            }

            @Override
            public void addSuccessed() {

            }
        });
    }

    /**
     * Uses the same search endpoint as requestArticle, but queries by keyword: page "1", size "4",
     * highlight "false" and an empty codeName. Network errors, blank replies and bad JSON are all
     * dropped silently.
     */
    @Override
    public void requestRelativeList(String keyword) {
        JSONObject messageObject = null;

        JSONObject base_object = new JSONObject();
        try {
            messageObject = new JSONObject();
            messageObject.put("userId", userBean.getUserId());
            messageObject.put("userName",userBean.getUserName());
            messageObject.put("userTag", userBean.getUserTag());
            messageObject.put("headUrl", userBean.getHeadUrl());
            messageObject.put("codeName","");
            messageObject.put("pageNo", "1");
            messageObject.put("pageSize", "4");
            messageObject.put("keyword", keyword);
            messageObject.put("highlight", "false");

            base_object.put("head", headObject);
            base_object.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, base_object.toString());

        RetrofitWrapper.getInstance()
                .cerate(SearchApi.class)
                .doSearch(RetrofitWrapper.BASE_URL + "search", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(String jsonResult) {
                        if (StringUtils.isSpace(jsonResult)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            String flag = jsonObject.optString("flag", "");
                            if ("1".equals(flag)) {
                                Gson gson = new Gson();
                                List<InfolistBean> infolistBeans = new ArrayList<>();
                                JSONArray messageArray = jsonObject.optJSONArray("message");
                                // The null check inside the loop condition means a missing
                                // "message" array leaves the list empty. showRelativeList is still
                                // called with that empty list whenever flag is "1".
                                for (int i = 0; messageArray != null && i < messageArray.length(); i++) {
                                    infolistBeans.add(gson.fromJson(messageArray.optJSONObject(i).toString(), InfolistBean.class));
                                }
                                getView().showRelativeList(infolistBeans);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates a new PariseModel for each call. Success triggers showAddLike, and failure is
     * ignored, so the View gets no signal that the like failed.
     */
    @Override
    public void requestAddLikes(String uuid) {
        new PariseModel().doArticleAddLike(uuid, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                getView().showAddLike();
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Like requestAddLikes: only success reaches the View, through showDeleteLike.
     */
    @Override
    public void requestDeleteLikes(String uuid) {
        new PariseModel().doArticleDeleteLike(uuid, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                getView().showDeleteLike();
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Always passes "1" as the second argument to queryByUuid, so the View's list is replaced
     * rather than extended.
     */
    @Override
    public void requestCommentRefresh(String uuid) {
        mHongKongModel.queryByUuid(uuid, "1", new HongKongModel.CommentListCallback() {
            @Override
            public void havaData(List<CommentBean> list) {
                getView().showCommentList(list);
            }

            @Override
            public void noData() {
                // A "no data" result and an error both map to showCommentNoData, so the View
                // cannot tell an empty list from a failed request.
                getView().showCommentNoData();
            }

            @Override
            public void error() {
                getView().showCommentNoData();
            }
        });
    }

    /**
     * Passes num straight to queryByUuid in place of the "1" that refresh uses, so the caller
     * chooses what to load next. Results go to showMoreList rather than showCommentList.
     */
    @Override
    public void requestCommentMore(String uuid, String num) {
        mHongKongModel.queryByUuid(uuid, num, new HongKongModel.CommentListCallback() {
            @Override
            public void havaData(List<CommentBean> list) {
                getView().showMoreList(list);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }

            @Override
            public void error() {
                getView().showMoreNoData();
            }
        });
    }

    /**
     * uuid is final because the anonymous callback reads it when it calls requestAddIntegral.
     */
    @Override
    public void requestAddComments(final String uuid, String content) {
        mHongKongModel.addComments(uuid, content, new HongKongModel.CommentCallback() {
            @Override
            public void commentSuccess(CommentBean commentBean) {
                // Starts the integral request before the new comment is shown. Its result arrives
                // later and separately, through showAddIntegralSuccess. A failed comment triggers
                // neither.
                requestAddIntegral(uuid, "1", "1");
                getView().showAddComment(commentBean);
            }

            @Override
            public void commentFailed() {

            }
        });
    }

    /**
     * poi and layoutPoi pass through unchanged to showCommentAddLike, so the View can update the
     * right entry. Only commentId goes to the server.
     */
    @Override
    public void requestCommentAddLikes(String commentId, int poi, int layoutPoi) {
        new PariseModel().doCommentAddLike(commentId, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                getView().showCommentAddLike(poi, layoutPoi);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Mirrors requestCommentAddLikes. Success calls showCommentDeleteLike with the same two
     * indexes, and failure is ignored.
     */
    @Override
    public void requestCommentDeleteLikes(String commentId, int poi, int layoutPoi) {
        new PariseModel().doCommentDeleteLike(commentId, new PariseConstract.RequestCallback() {
            @Override
            public void successed() {
                getView().showCommentDeleteLike(poi, layoutPoi);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * requestJifenAdd receives newType before actionType, the reverse of this method's parameter
     * order. For example, a comment post passes actionType "1" and newType "1", which arrive in
     * that swapped order.
     */
    @Override
    public void requestAddIntegral(String uuid, String actionType, String newType) {
        new IntegralModel().requestJifenAdd(uuid, newType, actionType, new IntegralConstract.RequestCallback() {
            @Override
            public void successed(String title, int score) {
                getView().showAddIntegralSuccess(title, score);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Runs synchronously on a fresh IntegralModel and returns its answer unchanged.
     */
    @Override
    public boolean recordIsHasTo(String recordId, String actionType, String infoType) {
        return new IntegralModel().recordIsHasTo(recordId, actionType, infoType);
    }

    /**
     * Runs synchronously on a fresh IntegralModel with all four arguments passed unchanged.
     */
    @Override
    public boolean recordisExceedTime(String actionType, String infoType, int minCount, int maxCountChance) {
        return new IntegralModel().recordisExceedTime(actionType, infoType, minCount, maxCountChance);
    }

    /**
     * Delegates to RecruitModel.wakeSelf on a new instance.
     */
    @Override
    public void wakeUp() {
        new RecruitModel().wakeSelf();
    }

    /**
     * Uses only the first element of the "message" array. A blank reply, a flag other than "1" or
     * an empty or missing array ends here, with no toast and no View call.
     */
    private void parserJson(String json) {
        if (StringUtils.isSpace(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String flag = jsonObject.optString("flag", "");
            if ("1".equals(flag)) {
                JSONArray messageArray = jsonObject.optJSONArray("message");

                if (messageArray != null && messageArray.length() > 0) {
                    Gson gson = new Gson();

                    getContent(gson.fromJson(messageArray.optJSONObject(0).toString(), ArticleBean.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks CSS sizes from the saved "font_size" setting, builds the page around the article text
     * and hands both the bean and the page to the View.
     */
    private void getContent(ArticleBean bean){
        String fontSize, lineHeight;

        // The setting defaults to 1 when it is absent, which gives 17px text with a 26px line
        // height.
        int fontConfig = SPUtils.init().getInt("font_size", 1);

        // Each step from 0 to 3 adds 2px to the font and 2px to the line height; for example, 2
        // gives 19px and 28px. Any other value takes the default branch, which gives 21px text but
        // keeps a 26px line height.
        switch (fontConfig){
            case 0:
                fontSize = "15px";
                lineHeight = "24px";
                break;
            case 1:
                fontSize = "17px";
                lineHeight = "26px";
                break;
            case 2:
                fontSize = "19px";
                lineHeight = "28px";
                break;
            case 3:
                fontSize = "21px";
                lineHeight = "30px";
                break;
            default:
                fontSize = "21px";
                lineHeight = "26px";
                break;
        }

        // doZoom lets script change the font size of the div with id 'zoom' after loading. textZh
        // is inserted as it is, so its markup renders. The url goes through htmlEncode so its
        // characters can't break out of the href attribute; String.valueOf turns a null url into
        // the text "null".
        String html = "<!DOCTYPE  html>" +
                "<html>" +
                "<head>" +
                "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" +
                "<meta charset=\"utf-8\">" +
                "<script type=\"text/javascript\">" +
                "function doZoom(fontSize){" +
                " var divNode = document.getElementById('zoom');" +
                "divNode.style.fontSize = fontSize;" +
                "}" +
                "</script>" +
                "<style type=\"text/css\">" +
                "body {"+
                "padding:0px;"+
                " margin: 0px;"+
                " line-height: " + lineHeight + ";" +
                "font-family: KannadaSangamMN;"+
                " font-color: #333333;" +
                "word-wrap: break-word;"+
                " overflow: auto;" +
                " background: #FFFFFF;"+
                " text-indent: 0em;" +
                "}" +
                "img {" +
                "clear: both;" +
                " display: block;" +
                " margin:auto;" +
                " height:auto;" +
                " max-width: 100%;" +
                " width:expression(this.width > 100% ? '100%' : this.width+'px'); " +
                "}" +
                "a {" +
                "text-decoration: none;" +
                "}" +
                "* {" +
                "-webkit-tap-highlight-color: rgba(0,0,0,0);" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                "<div id='zoom' " +
                "style='color: #333333;"+
                "position: relative;" +
                "width: inherit;" +
                " font-size:" + fontSize + ";"+
                "padding-right:15px; padding-left: 15px;" +
                " position: relative;" +
                " width: inherit;'>" + "<p>" + bean.getTextZh() + "</p>" +
                "<p><a style='text-decoration : none'" +
                " href='" + TextUtils.htmlEncode(String.valueOf(bean.getUrl())) + "'>原文链接</a></p></div>"+
                "<div " +
                "style='color:#979797;"+
                "text-align:center;margin:10px;font-size:14px;'>本文仅供交流学习，版权归属原作者，若来源标注错误或侵犯到您的权益，烦请告知，我们将立即删除。</div>" +
                "</body>" +
                "</html>";
        // Runs on the main thread, because it is reached from the onNext of requestArticle.
        getView().showArticle(bean, html);
    }
}
