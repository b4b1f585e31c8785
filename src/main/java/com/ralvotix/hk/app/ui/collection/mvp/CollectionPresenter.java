/*
 * Connects the saved-items view to CollectionModel and handles deletion itself. Refresh always
 * asks the model for page "1", while load-more passes on the page string chosen by the fragment.
 * Both report an error the same way as an empty reply, so the view sees only data or no data.
 * requestDeleteCollect builds its own JSON request, reusing the head built in the constructor. It
 * posts the request to collects/deleteCollects, and a reply flag of "1" makes the view drop the
 * item by uuid.
 */
package com.ralvotix.hk.app.ui.collection.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.ralvotix.hk.app.base.BasePresenterImp;
import com.ralvotix.hk.app.bean.InfolistBean;
import com.ralvotix.hk.app.bean.UserBean;
import com.ralvotix.hk.app.data.remote.RetrofitWrapper;
import com.ralvotix.hk.app.data.remote.api.CollectsApi;
import com.ralvotix.hk.app.ui.user.UserModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionPresenter extends BasePresenterImp<CollectionConstract.View> implements CollectionConstract.Presenter {

    private CollectionModel mCollectionModel;
    /**
     * Built once per presenter with the same token, client and version fields that CollectionModel
     * puts in its list requests, and placed into every delete request.
     */
    public JSONObject headObject;

    public CollectionPresenter() {
        mCollectionModel = new CollectionModel();
        // If building the head fails, the failure is only logged, and later requests carry
        // whatever fields were put before it.
        try {
            headObject = new JSONObject();
            headObject.put("token", "YOUR_API_TOKEN");
            headObject.put("client", "HongKongFocus");
            headObject.put("version", "V1.2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestRefresh() {
        // Page "1" matches the fragment's reset of pageNo to 1 before each refresh.
        mCollectionModel.requestInfolist("1", new CollectionConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> list) {
                getView().showRefreshList(list);
            }

            @Override
            public void noData() {
                getView().showRefreshNoData();
            }

            // A failed refresh is shown the same way as no data.
            @Override
            public void error(String msg) {
                getView().showRefreshNoData();
            }
        });
    }

    @Override
    public void requestMore(String pageNo) {
        // pageNo arrives already increased by the fragment, so this presenter keeps no page state
        // of its own.
        mCollectionModel.requestInfolist(pageNo, new CollectionConstract.RequestCallback() {
            @Override
            public void havaData(List<InfolistBean> list) {
                getView().showMoreList(list);
            }

            @Override
            public void noData() {
                getView().showMoreNoData();
            }

            // As with refresh, a failed load-more is shown the same way as no data.
            @Override
            public void error(String msg) {
                getView().showMoreNoData();
            }
        });
    }

    /**
     * On success the view removes the rows of uuid, wherever they are by then; on a failure a
     * toast appears and the list stays unchanged.
     */
    @Override
    public void requestDeleteCollect(String uuid, int poi) {
        JSONObject requestObject = new JSONObject();

        // The stored user identifies whose saved item is deleted; the item itself is named only by
        // uuid.
        UserBean userBean = UserModel.queryUser();
        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put("userId", userBean.getUserId());
            messageObject.put("userName", userBean.getUserName());
            messageObject.put("userTag", userBean.getUserTag());
            messageObject.put("headUrl", userBean.getHeadUrl());
            messageObject.put("uuid", uuid);

            // The same head object is placed in every delete request this presenter sends.
            requestObject.put("head", headObject);
            requestObject.put("message", messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestObject.toString());

        // The request runs on a new thread and its reply comes back on the main thread, so the
        // toasts and view calls below run on the UI thread.
        RetrofitWrapper.getInstance()
                .cerate(CollectsApi.class)
                .deleteCollects(RetrofitWrapper.BASE_URL + "collects/deleteCollects", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("取消收藏失败");
                    }

                    @Override
                    public void onNext(String s) {
                        // A blank reply is treated as a failed delete.
                        if (StringUtils.isSpace(s)) {
                            ToastUtils.showShortSafe("取消收藏失败");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only flag "1" counts as success, and a missing flag reads as "",
                            // which shows the failure toast.
                            String flag = object.optString("flag", "");
                            if ("1".equals(flag)) {
                                // The uuid comes from the method argument, not from the reply, so
                                // the view removes the item that was asked for.
                                getView().deleteSuccess(uuid);
                            } else {
                                ToastUtils.showShortSafe("取消收藏失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
}
